// Stand-in for Bukkit's PersistentDataType: the type a stored value is read back as.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {
    PersistentDataType<String, String> STRING = () -> String.class;

    Class<C> getComplexType();
}
