/*
 * Holds app version rules from a settings response: latest and required versions as both int and
 * string, a message, and a blacklist of integers. Gson fills the fields, and the object travels
 * between components as a Parcelable through a single Bundle keyed by field name. getBlacklist
 * never returns null. getSeenKey builds a key from the required/latest version pair.
 */
package jp.co.valvilio.slide.common.setting;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;


public class VersionModel implements Parcelable {

    @SerializedName("blacklist")
    private ArrayList<Integer> blacklist = new ArrayList();
    @SerializedName("latestVersion")
    private int latestVersion;
    @SerializedName("latestVersionString")
    private String latestVersionString;
    @SerializedName("requiredVersion")
    private int requiredVersion;
    @SerializedName("requiredVersionString")
    private String requiredVersionString;
    @SerializedName("message")
    private String message;

    public static final Creator<VersionModel> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            return new VersionModel(in);
        }

        @Override
        public final Object[] newArray(int size) {
            return new VersionModel[size];
        }
    };

    public VersionModel() {}

    public VersionModel(Parcel src) {
        Bundle data = src.readBundle(getClass().getClassLoader());
        latestVersion = data.getInt("latestVersion");
        latestVersionString = data.getString("latestVersionString");
        requiredVersion = data.getInt("requiredVersion");
        requiredVersionString = data.getString("requiredVersionString");
        message = data.getString("message");
        // Null when the Bundle has no "blacklist" entry; getBlacklist covers that case.
        blacklist = data.getIntegerArrayList("blacklist");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("latestVersion", latestVersion);
        data.putString("latestVersionString", latestVersionString);
        data.putInt("requiredVersion", requiredVersion);
        data.putString("requiredVersionString", requiredVersionString);
        data.putString("message", message);
        data.putIntegerArrayList("blacklist", blacklist);
        dest.writeBundle(data);
    }

    public ArrayList<Integer> getBlacklist() {
        // Returns a new empty list in place of a null blacklist, so callers can iterate without a
        // null check.
        return blacklist == null ? new ArrayList<>() : blacklist;
    }

    public int getLatestVersionInt() {
        return latestVersion;
    }

    public String getLatestVersionString() {
        return latestVersionString;
    }

    public String getMessage() {
        return message;
    }

    public int getRequiredVersionInt() {
        return requiredVersion;
    }

    public String getRequiredVersionString() {
        return requiredVersionString;
    }

    // Key is truncated to at most 40 characters.
    public final String getSeenKey() {
        // Example: requiredVersionString "1.2", requiredVersion 12, latestVersionString "1.3.0"
        // and latestVersion 130 give "SEEN_1_2_v12_to_1_3_0_v130", which is 26 characters and so
        // is kept whole.
        StringBuilder key = new StringBuilder("SEEN").append("_");
        // replaceAll takes a regex, so the escaped "\\." matches only literal dots; a null version
        // string becomes "MISSING".
        key.append(requiredVersionString != null ? requiredVersionString.replaceAll("\\.", "_") : "MISSING");
        key.append("_v");
        key.append(requiredVersion);
        key.append("_to_");
        key.append(latestVersionString != null ? latestVersionString.replaceAll("\\.", "_") : "MISSING");
        key.append("_v");
        key.append(latestVersion);
        // Two version pairs that differ only after character 40 produce the same key.
        return key.toString().length() > 40 ? key.toString().substring(0, 40) : key.toString();
    }
}
