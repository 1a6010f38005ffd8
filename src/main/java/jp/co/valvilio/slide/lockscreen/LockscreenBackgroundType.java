/*
 * Three background kinds, each paired with an integer code (0, 1 or 2) that getRawValue returns.
 */
package jp.co.valvilio.slide.lockscreen;

public enum LockscreenBackgroundType {
    lockscreen(0),
    homescreen(1),
    none(2);
    
    public int rawValue;

    LockscreenBackgroundType(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return this.rawValue;
    }
}
