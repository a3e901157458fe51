// Stand-in for Bukkit's PersistentDataContainer.
package org.bukkit.persistence;

import java.util.Map;

import org.bukkit.NamespacedKey;

public record PersistentDataContainer(Map<Object, Object> values) {
    /**
     * Stores the value as given, skipping the conversion to a primitive type Bukkit does.
     */
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) { return type.complexType().cast(values.get(key)); }
}
