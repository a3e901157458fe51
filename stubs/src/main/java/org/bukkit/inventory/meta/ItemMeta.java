// Stand-in for Bukkit's ItemMeta, holding PotionMeta's fields too.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.Color;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionType;

public class ItemMeta implements Cloneable {
    Color color;
    PotionType basePotionType;
    private Component displayName;
    private PersistentDataContainer container = new PersistentDataContainer();

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component name) {
        displayName = name;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.container = (PersistentDataContainer) container.clone();
            return copy;
        } catch (CloneNotSupportedException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private List<Object> state() {
        return Arrays.asList(getClass(), displayName, container, color, basePotionType);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && state().equals(meta.state());
    }

    @Override
    public int hashCode() {
        return state().hashCode();
    }
}
