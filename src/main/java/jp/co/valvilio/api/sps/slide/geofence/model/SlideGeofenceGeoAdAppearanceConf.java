package jp.co.valvilio.api.sps.slide.geofence.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Geo ad appearance configuration.
 */
public class SlideGeofenceGeoAdAppearanceConf implements Parcelable {

    /**
     * The Notification title.
     */
    @SerializedName("notificationTitle")
    private String notificationTitle;
    /**
     * The Notification sub-title.
     */
    @SerializedName("notificationSubTitle")
    private String notificationSubTitle;
    /**
     * The Show lock screen title.
     */
    @SerializedName("showLockscreenTitle")
    private boolean showLockscreenTitle;
    /**
     * The Show lock screen sub-title.
     */
    @SerializedName("showLockscreenSubTitle")
    private boolean showLockscreenSubTitle;
    /**
     * The Show lock screen icon.
     */
    @SerializedName("showLockscreenIcon")
    private boolean showLockscreenIcon;
    /**
     * The Vibration.
     */
    @SerializedName("vibration")
    private boolean vibration;
    /**
     * The Map icon.
     */
    @SerializedName("mapIcon")
    private String mapIcon;
    /**
     * The Map title.
     */
    @SerializedName("mapTitle")
    private String mapTitle;
    /**
     * The Map button title.
     */
    @SerializedName("mapButtonTitle")
    private String mapButtonTitle;
    /**
     * The Show map button.
     */
    @SerializedName("showMapButton")
    private boolean showMapButton;

    /**
     * Gets map button title.
     *
     * @return map button title
     */
    public String getMapButtonTitle() {
        // Null unless set or filled from JSON. The no-arg constructor leaves every string null.
        return mapButtonTitle;
    }

    /**
     * Gets map icon.
     *
     * @return the map icon
     */
    public String getMapIcon() {
        return mapIcon;
    }

    /**
     * Gets map title.
     *
     * @return the map title
     */
    public String getMapTitle() {
        return mapTitle;
    }

    /**
     * Gets notification sub-title.
     *
     * @return the notification sub-title
     */
    public String getNotificationSubTitle() {
        return notificationSubTitle;
    }

    /**
     * Gets notification title.
     *
     * @return the notification title
     */
    public String getNotificationTitle() {
        return notificationTitle;
    }

    /**
     * Gets show lock screen icon.
     *
     * @return the show lock screen icon
     */
    public boolean getShowLockscreenIcon() {
        // The flag getters use "get" rather than "is". Each flag is false unless set or filled
        // from JSON.
        return showLockscreenIcon;
    }

    /**
     * Gets show lock screen sub-title.
     *
     * @return the show lock screen sub-title
     */
    public boolean getShowLockscreenSubTitle() {
        return showLockscreenSubTitle;
    }

    /**
     * Gets show lock screen title.
     *
     * @return the show lock screen title
     */
    public boolean getShowLockscreenTitle() {
        return showLockscreenTitle;
    }

    /**
     * Gets show map button.
     *
     * @return the show map button
     */
    public boolean getShowMapButton() {
        return showMapButton;
    }

    /**
     * Gets vibration.
     *
     * @return the vibration
     */
    public boolean getVibration() {
        return vibration;
    }

    /**
     * Sets map button title.
     *
     * @param mapButtonTitle the map button title
     */
    public void setMapButtonTitle(final String mapButtonTitle) {
        this.mapButtonTitle = mapButtonTitle;
    }

    /**
     * Sets map icon.
     *
     * @param mapIcon the map icon
     */
    public void setMapIcon(final String mapIcon) {
        this.mapIcon = mapIcon;
    }

    /**
     * Sets map title.
     *
     * @param mapTitle the map title
     */
    public void setMapTitle(final String mapTitle) {
        this.mapTitle = mapTitle;
    }

    /**
     * Sets notification sub-title.
     *
     * @param notificationSubTitle the notification sub-title
     */
    public void setNotificationSubTitle(final String notificationSubTitle) {
        this.notificationSubTitle = notificationSubTitle;
    }

    /**
     * Sets notification title.
     *
     * @param notificationTitle the notification title
     */
    public void setNotificationTitle(final String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    /**
     * Sets show lock screen icon.
     *
     * @param showLockscreenIcon the show lock screen icon
     */
    public void setShowLockscreenIcon(final boolean showLockscreenIcon) {
        this.showLockscreenIcon = showLockscreenIcon;
    }

    /**
     * Sets show lock screen sub-title.
     *
     * @param showLockscreenSubTitle the show lock screen sub-title
     */
    public void setShowLockscreenSubTitle(final boolean showLockscreenSubTitle) {
        this.showLockscreenSubTitle = showLockscreenSubTitle;
    }

    /**
     * Sets show lock screen title.
     *
     * @param showLockscreenTitle the show lock screen title
     */
    public void setShowLockscreenTitle(final boolean showLockscreenTitle) {
        this.showLockscreenTitle = showLockscreenTitle;
    }

    /**
     * Sets show map button.
     *
     * @param showMapButton the show map button
     */
    public void setShowMapButton(final boolean showMapButton) {
        this.showMapButton = showMapButton;
    }

    /**
     * Sets vibration.
     *
     * @param vibration the vibration
     */
    public void setVibration(final boolean vibration) {
        this.vibration = vibration;
    }

    /**
     * Override that it outputs a value of an object in a Parcelable
     *
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Override it to make the object holding data so that Parcelable and return them to an external process.
     *
     * @param out The Parcel object to write values to
     * @param flags Additional flags about how the object should be written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        // Every field goes into one Bundle keyed by name, so write order does not matter. Each key
        // must match the one read in the Parcel constructor.
        bundle.putString("notificationTitle", notificationTitle);
        bundle.putString("notificationSubTitle", notificationSubTitle);
        // Booleans are always written. A bundle missing one of these keys reads it back as false.
        bundle.putBoolean("showLockscreenTitle", showLockscreenTitle);
        bundle.putBoolean("showLockscreenSubTitle", showLockscreenSubTitle);
        bundle.putBoolean("showLockscreenIcon", showLockscreenIcon);
        bundle.putBoolean("vibration", vibration);
        // Null strings are stored as null and read back as null.
        bundle.putString("mapIcon", mapIcon);
        bundle.putString("mapTitle", mapTitle);
        bundle.putString("mapButtonTitle", mapButtonTitle);
        bundle.putBoolean("showMapButton", showMapButton);
        out.writeBundle(bundle);
    }

    /**
     * Creates list of Parcelable objects.
     */
    public static final Parcelable.Creator<SlideGeofenceGeoAdAppearanceConf> CREATOR = new Creator<SlideGeofenceGeoAdAppearanceConf>() {
        @Override
        public SlideGeofenceGeoAdAppearanceConf createFromParcel(final Parcel source) {
            // Delegates to the Parcel constructor, which reads the single bundle written above.
            return new SlideGeofenceGeoAdAppearanceConf(source);
        }

        @Override
        public SlideGeofenceGeoAdAppearanceConf[] newArray(final int size) {
            // Android uses this when a typed array of this class is unmarshalled.
            return new SlideGeofenceGeoAdAppearanceConf[size];
        }
    };

    /**
     * Instantiates a new SlideGeofenceGeoAdAppearanceConf.
     *
     * @param in the Parcel object to pass values.
     */
    public SlideGeofenceGeoAdAppearanceConf(Parcel in) {
        // The class loader is taken from the runtime class. An absent key gives null for strings
        // and false for booleans.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        notificationTitle = bundle.getString("notificationTitle");
        notificationSubTitle = bundle.getString("notificationSubTitle");
        showLockscreenTitle = bundle.getBoolean("showLockscreenTitle");
        showLockscreenSubTitle = bundle.getBoolean("showLockscreenSubTitle");
        showLockscreenIcon = bundle.getBoolean("showLockscreenIcon");
        vibration = bundle.getBoolean("vibration");
        mapIcon = bundle.getString("mapIcon");
        mapTitle = bundle.getString("mapTitle");
        mapButtonTitle = bundle.getString("mapButtonTitle");
        // Each key here must match its counterpart in writeToParcel, or the value silently falls
        // back to its default.
        showMapButton = bundle.getBoolean("showMapButton");
    }

    /**
     * Instantiates a new SlideGeofenceGeoAdAppearanceConf.
     */
    public SlideGeofenceGeoAdAppearanceConf() {
        // All strings start null and all flags start false.
        super();
    }
}
