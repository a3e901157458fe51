/*
 * Builds the plugin's stature potions and registers their three shaped crafting recipes. Each
 * potion carries its enum constant name under a persistent data key, and identify reads that tag
 * back, so create and identify must agree on the key. Growth and diminution demand an exact copy
 * of a shifting potion from create, which ties their recipes to the shifting result.
 */
package games.dmg.spigotheights;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;

public final class PotionRecipes {
    /**
     * In each shape the middle letter is the centre slot, crafting matrix index 4, which the
     * listener checks for the shifting recipe.
     */
    static final String[] SHIFTING_SHAPE = {"ACA", "AWA", "ACA"};
    static final String[] GROWTH_SHAPE = {"GAG", "ASA", "GRG"};
    static final String[] DIMINUTION_SHAPE = {"GAG", "ASA", "GFG"};

    private final JavaPlugin plugin;
    /**
     * Namespaced by the plugin, so the tag only matches potions this plugin created.
     */
    private final NamespacedKey potionKindKey;

    public PotionRecipes(JavaPlugin plugin) {
        this.plugin = plugin;
        this.potionKindKey = new NamespacedKey(plugin, "stature_potion");
    }

    public void register() {
        registerShifting();
        registerGrowth();
        registerDiminution();
    }

    public ItemStack create(StaturePotion kind) {
        ItemStack item = new ItemStack(Material.POTION);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.displayName(Component.text(kind.displayName(), NamedTextColor.LIGHT_PURPLE));
        meta.getPersistentDataContainer().set(potionKindKey, PersistentDataType.STRING, kind.name());
        meta.setColor(color(kind));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Returns null for anything other than a tagged potion, including a tag that names no current
     * constant.
     */
    public StaturePotion identify(ItemStack item) {
        if (item == null || item.getType() != Material.POTION || !(item.getItemMeta() instanceof PotionMeta meta)) {
            return null;
        }
        String value = meta.getPersistentDataContainer().get(potionKindKey, PersistentDataType.STRING);
        if (value == null) {
            return null;
        }
        try {
            return StaturePotion.valueOf(value);
        } catch (IllegalArgumentException ignored) {
            return null;
        }
    }

    /**
     * Checks the base potion type only; the material is not tested here.
     */
    public boolean isAwkwardPotion(ItemStack item) {
        return item != null
                && item.getItemMeta() instanceof PotionMeta meta
                && meta.getBasePotionType() == PotionType.AWKWARD;
    }

    /**
     * Builds a fresh key on each call; keys compare by namespace and name, so the listener's
     * equals check still matches the registered recipe.
     */
    public NamespacedKey shiftingKey() {
        return new NamespacedKey(plugin, "shifting_stature");
    }

    private void registerShifting() {
        ShapedRecipe recipe = new ShapedRecipe(shiftingKey(), create(StaturePotion.SHIFTING));
        recipe.shape(SHIFTING_SHAPE);
        recipe.setIngredient('A', Material.AMETHYST_SHARD);
        recipe.setIngredient('C', Material.CHORUS_FRUIT);
        // Any potion fits here; the listener clears the result unless it is awkward.
        recipe.setIngredient('W', Material.POTION);
        plugin.getServer().addRecipe(recipe);
    }

    private void registerGrowth() {
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, "growth"), create(StaturePotion.GROWTH));
        recipe.shape(GROWTH_SHAPE);
        recipe.setIngredient('G', Material.GOLD_INGOT);
        recipe.setIngredient('A', Material.AMETHYST_SHARD);
        // ExactChoice compares against a whole stack, so only a shifting potion whose meta matches
        // what create produces counts.
        recipe.setIngredient('S', new RecipeChoice.ExactChoice(create(StaturePotion.SHIFTING)));
        recipe.setIngredient('R', Material.RABBIT_FOOT);
        plugin.getServer().addRecipe(recipe);
    }

    private void registerDiminution() {
        ShapedRecipe recipe = new ShapedRecipe(new NamespacedKey(plugin, "diminution"), create(StaturePotion.DIMINUTION));
        recipe.shape(DIMINUTION_SHAPE);
        recipe.setIngredient('G', Material.GOLD_INGOT);
        recipe.setIngredient('A', Material.AMETHYST_SHARD);
        recipe.setIngredient('S', new RecipeChoice.ExactChoice(create(StaturePotion.SHIFTING)));
        recipe.setIngredient('F', Material.FERMENTED_SPIDER_EYE);
        plugin.getServer().addRecipe(recipe);
    }

    /**
     * The switch covers every constant, so adding one without a colour fails to compile.
     */
    private static Color color(StaturePotion kind) {
        return switch (kind) {
            case SHIFTING -> Color.PURPLE;
            case GROWTH -> Color.LIME;
            case DIMINUTION -> Color.FUCHSIA;
        };
    }
}
