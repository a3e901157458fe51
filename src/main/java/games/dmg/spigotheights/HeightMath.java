/*
 * Pure scale arithmetic on a HeightSettings range: random picks on a step grid, step-wise growth
 * and shrinkage, and recovery of stored values, all rounded to six decimals.
 */
package games.dmg.spigotheights;

import java.util.function.IntUnaryOperator;

public final class HeightMath {
    private HeightMath() {
    }

    /**
     * Picks one of randomStepCount()+1 grid points; with minimum 0.5, step 0.25 and 4 steps,
     * indexes 0 to 4 give 0.5, 0.75, 1.0, 1.25 or 1.5.
     */
    public static double randomScale(HeightSettings settings, IntUnaryOperator randomIndex) {
        int outcomes = settings.randomStepCount() + 1;
        int index = randomIndex.applyAsInt(outcomes);
        if (index < 0 || index >= outcomes) {
            throw new IllegalArgumentException("random index is outside the requested bound");
        }
        return normalize(settings.minimum() + (index * settings.adjustmentStep()));
    }

    public static double grow(double current, HeightSettings settings) {
        return clamp(current + settings.adjustmentStep(), settings);
    }

    public static double shrink(double current, HeightSettings settings) {
        return clamp(current - settings.adjustmentStep(), settings);
    }

    /**
     * Null, NaN or infinite stored values fall back to 1.0, itself clamped into range.
     */
    public static double safeStoredScale(Double stored, HeightSettings settings) {
        if (stored == null || !Double.isFinite(stored)) {
            return clamp(1.0D, settings);
        }
        return clamp(stored, settings);
    }

    public static double clamp(double value, HeightSettings settings) {
        return normalize(Math.max(settings.minimum(), Math.min(settings.maximum(), value)));
    }

    // Rounds to six decimal places to drop floating-point noise.
    private static double normalize(double value) {
        return Math.rint(value * 1_000_000.0D) / 1_000_000.0D;
    }
}
