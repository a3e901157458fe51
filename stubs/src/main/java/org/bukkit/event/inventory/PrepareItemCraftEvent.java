// Stand-in for Bukkit's PrepareItemCraftEvent.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/**
 * Bukkit's event also carries an inventory view and a repair flag, which this record lacks.
 */
public record PrepareItemCraftEvent(Recipe getRecipe, CraftingInventory getInventory) {
}
