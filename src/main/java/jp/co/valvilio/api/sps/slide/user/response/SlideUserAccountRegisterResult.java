/*
 * Holds the account registration status that Gson reads from the JSON key "results" and exposes it
 * through getAccountRegisterStatus and setAccountRegisterStatus. As a Parcelable, it writes that
 * status into a Bundle under "results" and reads it back in the Parcel constructor that CREATOR
 * calls. The key string is the only link between the two sides.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountRegisterStatus;

/**
 * SlideUserAccountRegisterResult
 */
public class SlideUserAccountRegisterResult implements Parcelable {

    /**
     * May be null: Gson leaves it unset when "results" is absent, and null is also kept through
     * parcelling.
     */
    @SerializedName("results")
    private SlideUserAccountRegisterStatus results;

    public SlideUserAccountRegisterResult() {}

    /**
     * Retrieves the status  of information of SlideUserAccountRegisterStatus.
     */
    public SlideUserAccountRegisterStatus getAccountRegisterStatus() {
        return this.results;
    }

    /**
     * Sets the status of information of SlideUserAccountRegisterStatus.
     *
     * @param results the state of information of SlideUserAccountRegisterStatus.
     */
    public void setAccountRegisterStatus(SlideUserAccountRegisterStatus results) {
        this.results = results;
    }


    // -------------------------
    // implement Parcelable
    // -------------------------
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle b = new Bundle();
        // putParcelable needs the status type to be Parcelable; the whole object is stored as a
        // single Bundle entry rather than field by field.
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Parcelable.Creator<SlideUserAccountRegisterResult> CREATOR =
            new Parcelable.Creator<SlideUserAccountRegisterResult>() {
                public SlideUserAccountRegisterResult createFromParcel(Parcel in) {
                    return new SlideUserAccountRegisterResult(in);
                }

                public SlideUserAccountRegisterResult[] newArray(int size) {
                    return new SlideUserAccountRegisterResult[size];
                }
            };

    /**
     * Reads the Bundle written by writeToParcel; the class loader lets getParcelable recreate the
     * nested SlideUserAccountRegisterStatus, and a missing key gives null.
     */
    public SlideUserAccountRegisterResult(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
