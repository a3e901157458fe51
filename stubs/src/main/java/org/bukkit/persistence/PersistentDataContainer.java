// Stand-in for Bukkit's PersistentDataContainer: a map from key to value.
package org.bukkit.persistence;

import java.util.HashMap;

import org.bukkit.NamespacedKey;

public final class PersistentDataContainer extends HashMap<NamespacedKey, Object> {
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        put(key, value);
    }

    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().cast(get(key));
    }
}
