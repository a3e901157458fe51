// Stand-in for Bukkit's CraftingInventory: the grid and the result slot.
package org.bukkit.inventory;

public final class CraftingInventory {
    private final ItemStack[] matrix;
    private ItemStack result;

    public CraftingInventory(ItemStack[] matrix, ItemStack result) {
        this.matrix = matrix;
        this.result = result;
    }

    public ItemStack[] getMatrix() {
        return matrix;
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack newResult) {
        result = newResult;
    }
}
