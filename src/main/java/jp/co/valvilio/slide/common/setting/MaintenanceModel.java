/*
 * Holds server maintenance status: maintenance and serverDown flags, a title, a message and an
 * announcement URL. Gson fills these from the JSON keys given in @SerializedName, and the object
 * travels between Android components as a Parcelable. writeToParcel puts all five fields into one
 * Bundle, and the Parcel constructor reads them back by the same keys, so the key strings in both
 * places must stay in step.
 */
package jp.co.valvilio.slide.common.setting;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaintenanceModel implements Parcelable {

    @SerializedName("announcementUrl")
    private String announcementUrl;

    @SerializedName("maintenance")
    private boolean maintenance;

    @SerializedName("message")
    private String message;

    @SerializedName("serverDown")
    private boolean serverDown;

    @SerializedName("title")
    private String title;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray
     * returns a typed MaintenanceModel array.
     */
    public static final Creator<MaintenanceModel> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new MaintenanceModel(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MaintenanceModel[size];
        }
    };

    /**
     * No-argument constructor for Gson; fields stay false or null until set.
     */
    public MaintenanceModel() {}

    public MaintenanceModel(Parcel src) {
        // Keys missing from the Bundle read as false for the flags and null for the strings.
        Bundle data = src.readBundle(getClass().getClassLoader());
        serverDown = data.getBoolean("serverDown");
        maintenance = data.getBoolean("maintenance");
        message = data.getString("message");
        announcementUrl = data.getString("announcementUrl");
        title = data.getString("title");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putBoolean("serverDown", serverDown);
        data.putBoolean("maintenance", maintenance);
        data.putString("message", message);
        data.putString("announcementUrl", announcementUrl);
        data.putString("title", title);
        dest.writeBundle(data);
    }

    public String getAnnouncementUrl() {
        return announcementUrl;
    }

    public boolean getMaintenanceStatus() {
        return maintenance;
    }

    public String getMessage() {
        return message;
    }

    public boolean getServerDown() {
        return serverDown;
    }

    public String getTitle() {
        return title;
    }

}
