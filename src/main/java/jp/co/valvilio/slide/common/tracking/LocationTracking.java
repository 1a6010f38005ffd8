/*
 * Holds location tracking settings. A LocationInfo reference, an interval in milliseconds and an
 * attempt count are public fields, while the fine and coarse permission results sit behind getters
 * and setters.
 */
package jp.co.valvilio.slide.common.tracking;

public class LocationTracking {

    /**
     * Nothing here assigns this, so getLocationInfo returns null until other code stores a value.
     */
    public LocationInfo locationInfo;
    public int intervalMillis;
    public int attemptCount;
    /** PackageManager permission results for fine and coarse location, set by SlideApp.setupLocation. */
    private int permissionFineLocation;
    private int permissionCoarseLocation;

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public int getPermissionFineLocation() {
        return permissionFineLocation;
    }

    public void setPermissionFineLocation(int permission) {
        permissionFineLocation = permission;
    }

    public int getPermissionCoarseLocation() {
        return permissionCoarseLocation;
    }

    public void setPermissionCoarseLocation(int permission) {
        permissionCoarseLocation = permission;
    }


}
