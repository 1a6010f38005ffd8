/*
 * Carries the shared result fields of a user API call: a numeric code, a success flag, a message
 * and a code-status string. Gson maps them from JSON, and Android components can pass them as a
 * Parcelable. Unlike the account classes, it stores and parcels each field as is, with no type
 * conversion. SlideUserAccountRegisterStatus reuses these fields, the parceling and the Parcel
 * constructor, and adds only its own CREATOR.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideBaseUserResponseCodeStatus implements Parcelable {

    /**
     * Protected so subclasses can read them directly. Fields absent from the JSON stay at 0, false
     * or null.
     */
    @SerializedName("code")
    protected int code;
    @SerializedName("status")
    protected boolean status;
    @SerializedName("message")
    protected String message;
    @SerializedName("codeStatus")
    protected String codeStatus;

    public SlideBaseUserResponseCodeStatus() {}

    public int getCode() {
        return code;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Keys match the JSON names. The Parcel constructor must read back these same four keys.
        Bundle data = new Bundle();
        data.putInt("code", this.code);
        data.putBoolean("status", this.status);
        data.putString("message", this.message);
        data.putString("codeStatus", this.codeStatus);
        dest.writeBundle(data);
    }

    public static final Creator<SlideBaseUserResponseCodeStatus> CREATOR = new Creator<SlideBaseUserResponseCodeStatus>() {
        public SlideBaseUserResponseCodeStatus[] newArray(int size) {
            return new SlideBaseUserResponseCodeStatus[size];
        }

        public SlideBaseUserResponseCodeStatus createFromParcel(android.os.Parcel source) {
            return new SlideBaseUserResponseCodeStatus(source);
        }
    };

    public SlideBaseUserResponseCodeStatus(android.os.Parcel in) {
        // A key missing from the Bundle yields 0 for code, false for status and null for the two
        // strings.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.code = data.getInt("code");
        this.status = data.getBoolean("status");
        this.message = data.getString("message");
        this.codeStatus = data.getString("codeStatus");
    }
}
