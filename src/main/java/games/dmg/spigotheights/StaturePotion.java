/*
 * Names the three stature potions; constant names are written into item tags, so renaming one
 * makes old potions unidentifiable.
 */
package games.dmg.spigotheights;

public enum StaturePotion {
    SHIFTING("Potion of Shifting Stature"),
    GROWTH("Potion of Growth"),
    DIMINUTION("Potion of Diminution");

    private final String displayName;

    StaturePotion(String displayName) {
        this.displayName = displayName;
    }

    public String displayName() {
        return displayName;
    }
}
