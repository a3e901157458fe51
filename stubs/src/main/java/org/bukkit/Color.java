// Stand-in for Bukkit's Color: an RGB value with the named colours the plug-in uses.
package org.bukkit;

public record Color(int asRGB) {
    public static final Color PURPLE = new Color(0x800080);
    public static final Color LIME = new Color(0x00FF00);
    public static final Color FUCHSIA = new Color(0xFF00FF);
}
