// Stand-in for Bukkit's ShapedRecipe: a key, a result, a shape and its ingredients.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public final class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, RecipeChoice> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public void shape(String... shape) {
        rows = shape;
    }

    public void setIngredient(char key, Material ingredient) {
        ingredients.put(key, item -> item != null && item.getType() == ingredient);
    }

    public void setIngredient(char key, RecipeChoice ingredient) {
        ingredients.put(key, ingredient);
    }

    public String[] getShape() {
        return rows;
    }

    public Map<Character, RecipeChoice> getChoiceMap() {
        return ingredients;
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    @Override
    public ItemStack getResult() {
        return result;
    }
}
