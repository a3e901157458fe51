package games.dmg.spigotheights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpigotHeightsTest {
    private static final String SHIFTING = "craft Alex AMETHYST_SHARD CHORUS_FRUIT AMETHYST_SHARD AMETHYST_SHARD"
            + " POTION:AWKWARD AMETHYST_SHARD AMETHYST_SHARD CHORUS_FRUIT AMETHYST_SHARD";
    private static final String GROWTH = "craft Alex GOLD_INGOT AMETHYST_SHARD GOLD_INGOT AMETHYST_SHARD held"
            + " AMETHYST_SHARD GOLD_INGOT RABBIT_FOOT GOLD_INGOT";
    private static final String DIMINUTION = GROWTH.replace("RABBIT_FOOT", "FERMENTED_SPIDER_EYE");

    @TempDir
    private File folder;
    private Server server;
    private JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        plugin = server.loadPlugin();
    }

    private String drink(String craft) throws Exception {
        server.perform(SHIFTING);
        server.perform(craft);
        return server.perform("drink Alex");
    }

    @Test
    void startWritesTheDefaultConfig() {
        assertTrue(new File(folder, "SpigotHeights/config.yml").isFile());
    }

    @Test
    void editedConfigChangesTheSteps() throws Exception {
        Files.writeString(new File(folder, "SpigotHeights/config.yml").toPath(),
                "minimum: 0.3\nmaximum: 3.0\nadjustment-step: 0.5\nrandom-step-count: 0\n");
        start();
        assertEquals("Alex: scale 0.3, hand nothing", drink("join Alex"));
        assertEquals("Alex: scale 0.8, hand nothing", drink(GROWTH));
    }

    @Test
    void craftsShiftingOnlyFromAnAwkwardPotion() throws Exception {
        assertEquals("Alex: scale 1.0, hand nothing", server.perform(SHIFTING.replace("AWKWARD", "WATER")));
        assertEquals("Alex: scale 1.0, hand Potion of Shifting Stature", server.perform(SHIFTING));
    }

    @Test
    void craftsGrowthFromAShiftingPotion() throws Exception {
        assertEquals("Alex: scale 1.0, hand nothing", server.perform(GROWTH.replace("held", "POTION")));
        server.perform(SHIFTING);
        assertEquals("Alex: scale 1.0, hand Potion of Growth", server.perform(GROWTH));
    }

    @Test
    void craftsDiminutionFromAShiftingPotion() throws Exception {
        server.perform(SHIFTING);
        assertEquals("Alex: scale 1.0, hand Potion of Diminution", server.perform(DIMINUTION));
    }

    @Test
    void drinkingShiftingPicksAStep() throws Exception {
        assertTrue(drink("join Alex").matches("Alex: scale (0.5|0.75|1.0|1.25|1.5|1.75|2.0), hand nothing"));
    }

    @Test
    void drinkingGrowthAddsAStepAndTellsThePlayer() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out));
        String result = drink(GROWTH);
        System.setOut(console);
        assertEquals("Alex: scale 1.25, hand nothing", result);
        assertEquals("Your scale is now 1.25.", out.toString().trim());
    }

    @Test
    void drinkingDiminutionTakesAStep() throws Exception {
        assertEquals("Alex: scale 0.75, hand nothing", drink(DIMINUTION));
    }

    @Test
    void joinAppliesTheScaleSavedBeforeARestart() throws Exception {
        drink(GROWTH);
        start();
        assertEquals("Alex: scale 1.25, hand nothing", server.perform("join Alex"));
    }

    @Test
    void respawnAppliesTheSavedScaleOnTheNextTick() throws Exception {
        drink(DIMINUTION);
        assertEquals("Alex: scale 0.75, hand nothing", server.perform("respawn Alex"));
    }

    @Test
    void heightMathKeepsScalesInRange() {
        HeightSettings settings = new HeightSettings(0.5D, 2.0D, 0.25D, 6);
        assertEquals(2.0D, HeightMath.grow(1.9D, settings));
        assertEquals(0.5D, HeightMath.shrink(0.6D, settings));
        assertEquals(2.0D, HeightMath.randomScale(settings, bound -> bound - 1));
        assertThrows(IllegalArgumentException.class, () -> HeightMath.randomScale(settings, bound -> bound));
        assertThrows(IllegalArgumentException.class, () -> HeightMath.randomScale(settings, bound -> -1));
        assertEquals(1.0D, HeightMath.safeStoredScale(null, settings));
        assertEquals(1.0D, HeightMath.safeStoredScale(Double.NaN, settings));
        assertEquals(1.0D, HeightMath.safeStoredScale(Double.POSITIVE_INFINITY, settings));
        assertEquals(0.5D, HeightMath.safeStoredScale(0.1D, settings));
        assertEquals(1.5D, HeightMath.safeStoredScale(null, new HeightSettings(1.5D, 2.0D, 0.25D, 6)));
    }

    @Test
    void identifyIgnoresOtherItems() {
        PotionRecipes potions = new PotionRecipes(plugin);
        ItemStack potion = new ItemStack(Material.POTION);
        assertNull(potions.identify(new ItemStack(Material.GOLD_INGOT)));
        assertNull(potions.identify(potion));
        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(plugin, "stature_potion"), PersistentDataType.STRING, "GIANT");
        potion.setItemMeta(meta);
        assertNull(potions.identify(potion));
    }

    @Test
    void shiftingRecipeInASmallGridGivesNothing() throws Exception {
        PotionRecipes potions = new PotionRecipes(plugin);
        ShapedRecipe recipe = new ShapedRecipe(potions.shiftingKey(), potions.create(StaturePotion.SHIFTING));
        CraftingInventory inventory = new CraftingInventory(new ItemStack[4], recipe);
        server.fire(new PrepareItemCraftEvent(inventory));
        assertNull(inventory.getResult());
    }

    @Test
    void cancelledDrinkChangesNothing() throws Exception {
        Player player = new Player("Alex");
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, new PotionRecipes(plugin).create(StaturePotion.GROWTH));
        event.setCancelled(true);
        server.fire(event);
        assertEquals("Alex: scale 1.0, hand nothing", server.perform("join Alex"));
    }

    @Test
    void failedSaveLeavesTheStoredScale() {
        HeightStore store = new HeightStore(folder);
        UUID player = UUID.randomUUID();
        assertThrows(IOException.class, () -> store.save(player, 1.5D));
        assertNull(store.find(player));
    }
}
