/*
 * Reacts to player events to set the scale attribute: crafting of the shifting potion is filtered,
 * drinking a tagged potion changes scale and saves it, and joins and respawns reapply the stored
 * scale. Stored values pass through HeightMath.safeStoredScale, so missing or bad entries become a
 * clamped 1.0.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Keyed;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.java.JavaPlugin;

public final class StatureListener implements Listener {
    private final JavaPlugin plugin;
    private final HeightSettings settings;
    private final HeightStore store;
    private final PotionRecipes potions;

    public StatureListener(JavaPlugin plugin, HeightSettings settings, HeightStore store, PotionRecipes potions) {
        this.plugin = plugin;
        this.settings = settings;
        this.store = store;
        this.potions = potions;
    }

    @EventHandler
    public void onCraftPrepare(PrepareItemCraftEvent event) {
        Recipe recipe = event.getRecipe();
        // Only the shifting recipe is filtered; non-keyed recipes and all others pass untouched.
        if (!(recipe instanceof Keyed keyed) || !keyed.getKey().equals(potions.shiftingKey())) {
            return;
        }

        // The centre slot of the grid must hold an awkward potion.
        ItemStack[] matrix = event.getInventory().getMatrix();
        // A short matrix or a non-awkward centre clears the result, so nothing can be taken.
        if (matrix.length < 5 || !potions.isAwkwardPotion(matrix[4])) {
            event.getInventory().setResult(null);
        }
    }

    /**
     * MONITOR with ignoreCancelled runs after other handlers and skips drinks they cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onConsume(PlayerItemConsumeEvent event) {
        StaturePotion kind = potions.identify(event.getItem());
        if (kind == null) {
            return;
        }

        Player player = event.getPlayer();
        // Read before the switch; only growth and diminution step from it, while shifting ignores
        // it.
        double current = currentScale(player);
        double scale = switch (kind) {
            // nextInt(bound) yields 0 to bound-1, within the range randomScale checks.
            case SHIFTING -> HeightMath.randomScale(settings, bound -> ThreadLocalRandom.current().nextInt(bound));
            case GROWTH -> HeightMath.grow(current, settings);
            case DIMINUTION -> HeightMath.shrink(current, settings);
        };
        applyAndSave(player, scale);
        player.sendMessage("Your scale is now " + scale + ".");
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        apply(event.getPlayer(), HeightMath.safeStoredScale(store.find(event.getPlayer().getUniqueId()), settings));
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        // Deferred to the next tick so the scale is set after the respawn has finished.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            Player player = event.getPlayer();
            apply(player, HeightMath.safeStoredScale(store.find(player.getUniqueId()), settings));
        });
    }

    /**
     * Sets the attribute first; if saving fails the error is logged, and the player keeps the new
     * scale this session while the store keeps its old value.
     */
    private void applyAndSave(Player player, double scale) {
        apply(player, scale);
        try {
            store.save(player.getUniqueId(), scale);
        } catch (IOException exception) {
            plugin.getLogger().severe("Could not save scale for " + player.getUniqueId() + ": " + exception.getMessage());
        }
    }

    /**
     * Does nothing when the player has no scale attribute.
     */
    private static void apply(Player player, double scale) {
        AttributeInstance attribute = player.getAttribute(Attribute.SCALE);
        if (attribute != null) {
            attribute.setBaseValue(scale);
        }
    }

    private static double currentScale(Player player) {
        AttributeInstance attribute = player.getAttribute(Attribute.SCALE);
        return attribute == null ? 1.0D : attribute.getBaseValue();
    }
}
