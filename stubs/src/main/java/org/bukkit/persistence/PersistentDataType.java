// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

/**
 * Holds only the complex type, without Bukkit's primitive type and conversions.
 */
public record PersistentDataType<P, C>(Class<C> complexType) {
    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);
}
