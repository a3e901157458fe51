// Stand-in for Bukkit's CraftingInventory: the result in slot 0, then the grid.
package org.bukkit.inventory;

import java.util.Arrays;

public record CraftingInventory(ItemStack[] contents) {
    public ItemStack[] getMatrix() { return Arrays.copyOfRange(contents, 1, contents.length); }
    public ItemStack getResult() { return contents[0]; }
    public void setResult(ItemStack result) { contents[0] = result; }
}
