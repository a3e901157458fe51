// Stand-in for Bukkit's ItemMeta, its fields and persistent data in one map.
package org.bukkit.inventory.meta;

import java.util.HashMap;

import net.kyori.adventure.text.Component;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta extends HashMap<Object, Object> {
    public Component displayName() { return (Component) get("displayName"); }
    public void displayName(Component name) { put("displayName", name); }
    public PersistentDataContainer getPersistentDataContainer() { return new PersistentDataContainer(this); }

    @Override
    public ItemMeta clone() { return (ItemMeta) super.clone(); }
}
