// Stand-in for Bukkit's PotionMeta.
package org.bukkit.inventory.meta;

import org.bukkit.Color;
import org.bukkit.potion.PotionType;

public final class PotionMeta extends ItemMeta {
    public void setColor(Color newColor) {
        color = newColor;
    }

    public PotionType getBasePotionType() {
        return basePotionType;
    }

    public void setBasePotionType(PotionType type) {
        basePotionType = type;
    }
}
