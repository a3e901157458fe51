// Stand-in for Bukkit's RecipeChoice.
package org.bukkit.inventory;

import java.util.function.Predicate;

public interface RecipeChoice extends Predicate<ItemStack> {
    /**
     * Holds a single item, where Bukkit's ExactChoice holds a list.
     */
    record ExactChoice(ItemStack item) implements RecipeChoice {
        @Override
        public boolean test(ItemStack other) {
            return other != null && item.getType() == other.getType() && item.getItemMeta().equals(other.getItemMeta());
        }
    }
}
