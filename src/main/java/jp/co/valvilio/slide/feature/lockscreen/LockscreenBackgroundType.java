/*
 * Three background choices, each with a fixed integer rawValue: 0, 1 or 2.
 */
package jp.co.valvilio.slide.feature.lockscreen;

public enum LockscreenBackgroundType {
    lockscreen(0),

    homescreen(1),

    none(2);

    public final int rawValue;

    LockscreenBackgroundType(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }
}
