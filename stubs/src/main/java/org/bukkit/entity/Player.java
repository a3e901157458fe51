// Stand-in for Bukkit's Player: a name, its offline-mode UUID and a SCALE attribute.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public record Player(String name, AttributeInstance scale) {
    public Player(String name) { this(name, new AttributeInstance()); }
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public AttributeInstance getAttribute(Attribute attribute) { return scale; }
    public void sendMessage(String message) { System.out.println(message); }
}
