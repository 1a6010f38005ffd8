package jp.co.valvilio.slide.common.tracking;

import android.location.Location;

/**
 * Getters read the one static Location shared by all instances, copy the value into the matching
 * instance field, and return -1 when no location is set.
 */
public class LocationInfo {

    public static Location location;
    public float accuracy;
    public double latitude, longitude, altitude;
    public long timestamp;
    public float speed;

    public static Location getLocation() {
        return location;
    }

    /**
     * Sets the shared location
     */
    public static void setLocation(Location locationInput) {
        // Replaces the location for every LocationInfo instance at once; passing null makes every
        // getter return -1.
        LocationInfo.location = locationInput;
    }

    /**
     * Gets to the horizontal accuracy of the location of this user
     */

    public float getAccuracy() {
        if (location != null) {
            accuracy = location.getAccuracy();
        } else {
            accuracy = -1;
        }
        return accuracy;
    }

    /**
     * Gets to the altitude of this user
     */

    public double getAltitude() {
        if (location != null) {
            altitude = location.getAltitude();
        } else {
            altitude = -1;
        }
        return altitude;
    }

    /**
     * Gets latitude of location of this user
     */

    public double getLatitude() {
        if (location != null) {
            latitude = location.getLatitude();
        } else {
            latitude = -1;
        }
        return latitude;
    }

    /**
     * Gets longitude of location of this user
     */

    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        } else {
            longitude = -1;
        }
        return longitude;
    }

    /**
     * Gets speed of location of this user
     */

    public float getSpeed() {
        if (location != null) {
            speed = location.getSpeed();
        } else {
            speed = -1;
        }
        return speed;
    }

    /**
     * Gets to the time stamp of location of the user
     */

    public long getTimestamp() {
        if (location != null) {
            // Location.getTime() is UTC time in milliseconds since the epoch.
            timestamp = location.getTime();
        } else {
            timestamp = -1;
        }
        return timestamp;
    }
}
