// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import net.kyori.adventure.text.TextComponent;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public final class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
        this.meta = type == Material.POTION ? new PotionMeta() : new ItemMeta();
    }

    public Material getType() { return type; }
    public ItemMeta getItemMeta() { return meta.clone(); }

    public void setItemMeta(ItemMeta itemMeta) { meta = itemMeta.clone(); }

    /**
     * Gives the plain display name or type, unlike Bukkit's detailed ItemStack text.
     */
    @Override
    public String toString() {
        return meta.displayName() instanceof TextComponent name ? name.content() : type.name();
    }
}
