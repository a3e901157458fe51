// Stand-in for Bukkit's JavaPlugin: the server hands it itself and its data folder before onEnable.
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

    public final void init(Server owner, File folder) {
        server = owner;
        dataFolder = folder;
    }

    public void onEnable() {
    }

    @Override
    public final String getName() {
        return dataFolder.getName();
    }

    public final Server getServer() {
        return server;
    }

    public final Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public final File getDataFolder() {
        return dataFolder;
    }

    public final FileConfiguration getConfig() {
        try (InputStream in = Files.newInputStream(new File(dataFolder, "config.yml").toPath())) {
            return new FileConfiguration(new Yaml().load(in));
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public final void saveDefaultConfig() {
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
