// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;

    public void init(Server owner, File folder) {
        server = owner;
        dataFolder = folder;
    }

    public void onEnable() { }

    @Override
    public String getName() { return dataFolder.getName(); }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public File getDataFolder() { return dataFolder; }

    /**
     * Rereads the file each call; Bukkit caches it until reloadConfig.
     */
    public FileConfiguration getConfig() {
        try {
            return new FileConfiguration(new Yaml().load(Files.readString(new File(dataFolder, "config.yml").toPath())));
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            if (!file.exists()) {
                Files.copy(defaults, file.toPath());
            }
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
