/*
 * Holds a response's numeric code, boolean status, message text and code-status text, filled from
 * JSON by the serialized names and carried between Android components as a Parcelable. Values move
 * through plain getters and setters with no checks. writeToParcel packs all four fields into one
 * Bundle, and the Parcel constructor unpacks them by the same keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SlideBaseUserResponseCodeStatus implements Parcelable {

    /**
     * The same string serves as the JSON name here and as the Bundle key in writeToParcel and in
     * the Parcel constructor.
     */
    @SerializedName("code")
    public int code;

    @SerializedName("status")
    public boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("codeStatus")
    public String codeStatus;

    /**
     * Constructor.
     */
    @SuppressWarnings("WeakerAccess")
    public SlideBaseUserResponseCodeStatus() {
        super();
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get response code.
     *
     * @return Code.
     */
    public int getCode() {
        return code;
    }

    /**
     * Get response code status.
     *
     * @return Code status.
     */
    public String getCodeStatus() {
        return codeStatus;
    }

    /**
     * Get message.
     *
     * @return Message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get status.
     *
     * @return Status.
     */
    public boolean getStatus() {
        return status;
    }

    /**
     * Set response code.
     *
     * @param c Code
     */
    public void setCode(final int c) {
        code = c;
    }

    /**
     * Set response code status.
     *
     * @param s Code status.
     */
    public void setCodeStatus(final String s) {
        codeStatus = s;
    }

    /**
     * Set message.
     *
     * @param m Message.
     */
    public void setMessage(final String m) {
        message = m;
    }

    /**
     * Set status.
     *
     * @param b Status.
     */
    public void setStatus(final boolean b) {
        status = b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // Wrapping the fields in a Bundle lets the reader look them up by key rather than by
        // position, so only the key strings must match the constructor below.
        Bundle bundle = new Bundle();
        bundle.putInt("code", code);
        bundle.putBoolean("status", status);
        bundle.putString("message", message);
        bundle.putString("codeStatus", codeStatus);
        dest.writeBundle(bundle);
    }

    /**
     * Constructor with bundle data
     *
     * @param bundle Parcel.
     */
    public SlideBaseUserResponseCodeStatus(Parcel bundle) {
        super();
        // The class loader is passed so the Bundle can unpack its values; a key absent from the
        // Bundle reads as 0, false or null.
        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        code = b.getInt("code");
        status = b.getBoolean("status");
        message = b.getString("message");
        codeStatus = b.getString("codeStatus");
    }

    /**
     * Android uses this creator to rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<SlideBaseUserResponseCodeStatus> CREATOR = new Creator<SlideBaseUserResponseCodeStatus>() {
        public SlideBaseUserResponseCodeStatus createFromParcel(Parcel in) {
            return new SlideBaseUserResponseCodeStatus(in);
        }

        public SlideBaseUserResponseCodeStatus[] newArray(int size) {
            return new SlideBaseUserResponseCodeStatus[size];
        }
    };

}
