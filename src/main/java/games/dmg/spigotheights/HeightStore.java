/*
 * Keeps each player's scale in a properties file keyed by UUID string; the file is read once on
 * construction and rewritten whole on each save.
 */
package games.dmg.spigotheights;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

public final class HeightStore {
    private final File file;
    private final Properties heights = new Properties();

    public HeightStore(File file) {
        this.file = file;
        if (file.isFile()) {
            try (FileReader reader = new FileReader(file)) {
                heights.load(reader);
            } catch (IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    public Double find(UUID player) {
        String value = heights.getProperty(player.toString());
        // Null means no saved scale; a malformed stored number throws NumberFormatException.
        return value == null ? null : Double.valueOf(value);
    }

    public void save(UUID player, double scale) throws IOException {
        // Saving from a copy keeps memory unchanged if the write fails.
        Properties updated = (Properties) heights.clone();
        updated.setProperty(player.toString(), Double.toString(scale));
        try (FileWriter writer = new FileWriter(file)) {
            updated.store(writer, null);
        }
        heights.putAll(updated);
    }
}
