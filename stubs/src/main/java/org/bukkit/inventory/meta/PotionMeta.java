// Stand-in for Bukkit's PotionMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionType;

/**
 * An interface in Bukkit, not a class.
 */
public final class PotionMeta extends ItemMeta {
    public void setColor(Color color) { put("color", color); }
    public PotionType getBasePotionType() { return (PotionType) get("basePotionType"); }
    public void setBasePotionType(PotionType type) { put("basePotionType", type); }
}
