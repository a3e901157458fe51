// Stand-in for Bukkit's Material: the items of the plug-in's recipes.
package org.bukkit;

public enum Material {
    POTION, AMETHYST_SHARD, CHORUS_FRUIT, GOLD_INGOT, RABBIT_FOOT, FERMENTED_SPIDER_EYE
}
