package jp.co.valvilio.slide.common.tracking;

/**
 * Holds tracking settings as public fields; nothing here sets or checks their values.
 */
public class LocationTracking {

    public LocationInfo locationInfo;
    public int intervalMillis;
    public int attemptCount;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }


}
