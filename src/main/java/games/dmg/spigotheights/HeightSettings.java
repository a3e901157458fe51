/*
 * Scale limits, step size and random step count built from the config.
 */
package games.dmg.spigotheights;

public record HeightSettings(double minimum, double maximum, double adjustmentStep, int randomStepCount) {
}
