/*
 * Holds display settings for a geofence ad as five strings and five boolean flags. Gson fills them
 * from JSON through the field annotations, and Android components pass them along as a Parcelable.
 * Writing and reading go through a single Bundle keyed by the same strings as the JSON names, so
 * the order of the put calls is free. Each key used in writeToParcel must match the key read in
 * the Parcel constructor. No field is validated, so strings may be null and flags default to
 * false.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideGeofenceGeoAdAppearanceConf implements Parcelable {
    /**
     * Each SerializedName value is the JSON key Gson reads and writes for the field below.
     * Renaming the Java field is harmless, but changing the string stops it matching the incoming
     * JSON.
     */
    @SerializedName("notificationTitle")
    private String notificationTitle;
    @SerializedName("notificationSubTitle")
    private String notificationSubTitle;
    @SerializedName("showLockscreenTitle")
    private boolean showLockscreenTitle;
    @SerializedName("showLockscreenSubTitle")
    private boolean showLockscreenSubTitle;
    @SerializedName("showLockscreenIcon")
    private boolean showLockscreenIcon;
    @SerializedName("vibration")
    private boolean vibration;
    @SerializedName("mapIcon")
    private String mapIcon;
    @SerializedName("mapTitle")
    private String mapTitle;
    @SerializedName("mapButtonTitle")
    private String mapButtonTitle;
    @SerializedName("showMapButton")
    private boolean showMapButton;

    /**
     * Gson and callers building an instance by hand use this constructor. All strings start null
     * and all flags start false.
     */
    public SlideGeofenceGeoAdAppearanceConf() {
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationSubTitle() {
        return notificationSubTitle;
    }

    public void setNotificationSubTitle(String notificationSubTitle) {
        this.notificationSubTitle = notificationSubTitle;
    }

    public boolean getShowLockscreenTitle() {
        return showLockscreenTitle;
    }

    public void setShowLockscreenTitle(boolean showLockscreenTitle) {
        this.showLockscreenTitle = showLockscreenTitle;
    }

    public boolean getShowLockscreenSubTitle() {
        return showLockscreenSubTitle;
    }

    public void setShowLockscreenSubTitle(boolean showLockscreenSubTitle) {
        this.showLockscreenSubTitle = showLockscreenSubTitle;
    }

    public boolean getShowLockscreenIcon() {
        return showLockscreenIcon;
    }

    public void setShowLockscreenIcon(boolean showLockscreenIcon) {
        this.showLockscreenIcon = showLockscreenIcon;
    }

    public boolean getVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public String getMapIcon() {
        return mapIcon;
    }

    public void setMapIcon(String mapIcon) {
        this.mapIcon = mapIcon;
    }

    public String getMapTitle() {
        return mapTitle;
    }

    public void setMapTitle(String mapTitle) {
        this.mapTitle = mapTitle;
    }

    public String getMapButtonTitle() {
        return mapButtonTitle;
    }

    public void setMapButtonTitle(String mapButtonTitle) {
        this.mapButtonTitle = mapButtonTitle;
    }

    public boolean getShowMapButton() {
        return showMapButton;
    }

    public void setShowMapButton(boolean showMapButton) {
        this.showMapButton = showMapButton;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Wrapping every field in one Bundle lets the reader look values up by key instead of
        // relying on write order.
        Bundle bundle = new Bundle();
        bundle.putString("notificationTitle", notificationTitle);
        bundle.putString("notificationSubTitle", notificationSubTitle);
        bundle.putBoolean("showLockscreenTitle", showLockscreenTitle);
        bundle.putBoolean("showLockscreenSubTitle", showLockscreenSubTitle);
        bundle.putBoolean("showLockscreenIcon", showLockscreenIcon);
        bundle.putBoolean("vibration", vibration);
        bundle.putString("mapIcon", mapIcon);
        bundle.putString("mapTitle", mapTitle);
        bundle.putString("mapButtonTitle", mapButtonTitle);
        bundle.putBoolean("showMapButton", showMapButton);
        // The whole object becomes a single Bundle entry in the parcel, so the Parcel constructor
        // must read exactly one Bundle back.
        out.writeBundle(bundle);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances.
     * createFromParcel defers to the Parcel constructor, and newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<SlideGeofenceGeoAdAppearanceConf> CREATOR = new Parcelable.Creator<SlideGeofenceGeoAdAppearanceConf>() {
        public SlideGeofenceGeoAdAppearanceConf createFromParcel(Parcel in) {
            return new SlideGeofenceGeoAdAppearanceConf(in);
        }

        public SlideGeofenceGeoAdAppearanceConf[] newArray(int size) {
            return new SlideGeofenceGeoAdAppearanceConf[size];
        }
    };

    public SlideGeofenceGeoAdAppearanceConf(Parcel in) {
        // This class's loader is passed so the Bundle can unmarshal its contents. A key missing
        // from the Bundle yields null for strings and false for booleans, so a mismatch between
        // writer and reader keys fails silently rather than throwing.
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
        showMapButton = bundle.getBoolean("showMapButton");
    }
}
