// Stand-in for Bukkit's ShapedRecipe.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapedRecipe(NamespacedKey getKey, ItemStack getResult, List<String> rows,
        Map<Character, RecipeChoice> getChoiceMap) implements Recipe, Keyed {
    public ShapedRecipe(NamespacedKey key, ItemStack result) { this(key, result, new ArrayList<>(), new HashMap<>()); }
    /**
     * Appends rows, where Bukkit replaces the shape and returns the recipe.
     */
    public void shape(String... shape) { rows.addAll(List.of(shape)); }
    public String[] getShape() { return rows.toArray(new String[0]); }
    public void setIngredient(char key, RecipeChoice choice) { getChoiceMap.put(key, choice); }
    public void setIngredient(char key, Material type) { setIngredient(key, item -> item != null && item.getType() == type); }
}
