/*
 * On enable, copies the default config if absent, builds HeightSettings from its four keys, opens
 * heights.properties in the data folder, registers the potion recipes and hands settings, store
 * and recipes to one StatureListener.
 */
package games.dmg.spigotheights;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

public final class SpigotHeights extends JavaPlugin {
    @Override
    public void onEnable() {
        saveDefaultConfig();
        HeightSettings settings = new HeightSettings(getConfig().getDouble("minimum"), getConfig().getDouble("maximum"),
                getConfig().getDouble("adjustment-step"), getConfig().getInt("random-step-count"));
        HeightStore store = new HeightStore(new File(getDataFolder(), "heights.properties"));
        PotionRecipes potions = new PotionRecipes(this);
        potions.register();
        getServer().getPluginManager().registerEvents(new StatureListener(this, settings, store, potions), this);
    }
}
