// Stand-in for Bukkit's FileConfiguration: the top-level values of a YAML file.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Number> values) {
    public double getDouble(String path) { return values.get(path).doubleValue(); }
    public int getInt(String path) { return values.get(path).intValue(); }
}
