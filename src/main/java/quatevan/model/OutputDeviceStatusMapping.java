/*
 * Maps OutputDeviceStatus constants to small integer case numbers by ordinal, in an array sized to
 * the enum's length at runtime.
 */
package quatevan.model;

import com.iab.omid.library.rakuten.adsession.OutputDeviceStatus;

public abstract class OutputDeviceStatusMapping {
    public static final int[] $SwitchMap$com$iab$omid$library$rakuten$adsession$OutputDeviceStatus = new int[OutputDeviceStatus.values().length];

    static {
        // NOT_DETECTED gets 1 and every other entry stays 0. A NoSuchFieldError is swallowed so
        // that the class still loads.
        try {
            $SwitchMap$com$iab$omid$library$rakuten$adsession$OutputDeviceStatus[OutputDeviceStatus.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant not present in the runtime version of the enum
        }
    }
}
