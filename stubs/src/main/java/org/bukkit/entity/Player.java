// Stand-in for Bukkit's Player: an offline-mode UUID and a SCALE attribute.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public final class Player {
    private final AttributeInstance scale = new AttributeInstance();
    private final UUID uniqueId;

    public Player(String name) {
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attribute == Attribute.SCALE ? scale : null;
    }

    public void sendMessage(String message) {
        System.out.println(message);
    }
}
