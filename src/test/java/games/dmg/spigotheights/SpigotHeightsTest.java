/*
 * Drives the plugin through the stub server's text commands, checking each player's reported scale
 * and held item, and tests HeightMath, PotionRecipes and HeightStore directly. Calling start again
 * inside a test restarts the server over the same temp folder.
 */
package games.dmg.spigotheights;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class SpigotHeightsTest {
    /**
     * Words after the player fill the 3x3 grid row by row; POTION:AWKWARD is an awkward-base
     * potion.
     */
    private static final String SHIFTING = "craft Al AMETHYST_SHARD CHORUS_FRUIT AMETHYST_SHARD AMETHYST_SHARD"
            + " POTION:AWKWARD AMETHYST_SHARD AMETHYST_SHARD CHORUS_FRUIT AMETHYST_SHARD";
    /**
     * The word held puts Al's current item, the shifting potion after SHIFTING, in the centre
     * slot.
     */
    private static final String GROWTH = "craft Al GOLD_INGOT AMETHYST_SHARD GOLD_INGOT AMETHYST_SHARD held"
            + " AMETHYST_SHARD GOLD_INGOT RABBIT_FOOT GOLD_INGOT";
    private static final String DIMINUTION = GROWTH.replace("RABBIT_FOOT", "FERMENTED_SPIDER_EYE");

    @TempDir
    private File folder;
    private Server server;
    private PotionRecipes potions;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        potions = new PotionRecipes(server.loadPlugin(folder));
    }

    /**
     * Crafts shifting, then the given potion, then drinks; passing "join Al" instead just joins
     * and drinks shifting.
     */
    private String drink(String potion) throws Exception {
        server.perform(SHIFTING);
        server.perform(potion);
        return server.perform("drink Al");
    }

    @Test
    void craftsEachPotionFromItsGridOnly() throws Exception {
        // A water base, or a plain potion in the centre, matches no recipe and leaves the hand
        // empty.
        assertEquals("Al: scale 1.0, hand null", server.perform(SHIFTING.replace("AWKWARD", "WATER")));
        assertEquals("Al: scale 1.0, hand null", server.perform(GROWTH.replace("held", "POTION")));
        assertEquals("Al: scale 1.0, hand Potion of Shifting Stature", server.perform(SHIFTING));
        assertEquals("Al: scale 1.0, hand Potion of Diminution", server.perform(DIMINUTION));
    }

    @Test
    void joinAfterARestartAndRespawnApplyTheSavedScale() throws Exception {
        drink(DIMINUTION);
        start();
        // The saved scale is reapplied on join and again after respawn resets it to 1.0.
        assertEquals("Al: scale 0.75, hand null", server.perform("join Al"));
        assertEquals("Al: scale 0.75, hand null", server.perform("respawn Al"));
    }

    @Test
    void drinkingTakesItsStepsFromTheEditedConfig() throws Exception {
        Files.writeString(folder.toPath().resolve("SpigotHeights/config.yml"),
                "minimum: 0.3\nmaximum: 3\nadjustment-step: 0.5\nrandom-step-count: 0");
        start();
        // Per the edited file, shifting yields the 0.3 minimum and growth adds the 0.5 step: 0.3 +
        // 0.5 = 0.8.
        assertEquals("Al: scale 0.3, hand null", drink("join Al"));
        assertEquals("Al: scale 0.8, hand null", drink(GROWTH));
    }

    @Test
    void scalesStayInRange() {
        HeightSettings settings = new HeightSettings(0.5D, 2.0D, 0.25D, 6);
        // Growing from 1.9 must stop at the 2.0 maximum instead of passing it.
        assertEquals(2.0D, HeightMath.grow(1.9D, settings));
        assertThrows(IllegalArgumentException.class, () -> HeightMath.randomScale(settings, bound -> bound));
        assertEquals(1.0D, HeightMath.safeStoredScale(Double.NaN, settings));
    }

    @Test
    void leavesOtherPotionsSmallGridsAndCancelledDrinksAlone() throws Exception {
        assertNull(potions.identify(new ItemStack(Material.POTION)));
        // Four matrix slots after the result slot form a small grid whose result must be cleared.
        CraftingInventory grid = new CraftingInventory(new ItemStack[5]);
        grid.setResult(potions.create(StaturePotion.SHIFTING));
        server.fire(new PrepareItemCraftEvent(new ShapedRecipe(potions.shiftingKey(), null), grid));
        assertNull(grid.getResult());
        PlayerItemConsumeEvent drink = new PlayerItemConsumeEvent(new Player("Al"), potions.create(StaturePotion.GROWTH));
        drink.setCancelled(true);
        server.fire(drink);
        assertEquals("Al: scale 1.0, hand null", server.perform("join Al"));
    }

    @Test
    void failedSaveStoresNothing() {
        // A directory as the file makes the write throw, so nothing may be stored.
        HeightStore store = new HeightStore(folder);
        var player = new Player("Al").getUniqueId();
        assertThrows(Exception.class, () -> store.save(player, 1.5D));
        assertNull(store.find(player));
    }
}
