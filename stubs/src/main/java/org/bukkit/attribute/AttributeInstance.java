// Stand-in for Bukkit's AttributeInstance.
package org.bukkit.attribute;

/**
 * Holds only a base value; the Bukkit class also has modifiers and a computed getValue.
 */
public final class AttributeInstance {
    private double baseValue = 1.0D;

    public double getBaseValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
}
