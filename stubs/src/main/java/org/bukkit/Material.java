// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    POTION, AMETHYST_SHARD, CHORUS_FRUIT, GOLD_INGOT, RABBIT_FOOT, FERMENTED_SPIDER_EYE
}
