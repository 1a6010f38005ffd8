/*
 * Carries the user account status that Gson fills from the JSON key "results", with getUserStatus
 * and setUserStatus as its accessors. Parcelling wraps that single object in a Bundle under
 * "results". Because writeToParcel and the Parcel constructor share only that key, adding a field
 * here means putting it in that Bundle too.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountStatusStatus;

/**
 * Slide SlideUserAccountStatusResult
 */
public class SlideUserAccountStatusResult implements Parcelable {

    /**
     * Null when the response lacks "results" or when set to null; callers of getUserStatus should
     * expect null.
     */
    @SerializedName("results")
    private SlideUserAccountStatusStatus results;

    public SlideUserAccountStatusResult() {}

    /**
     * Retrieves the status of information of SlideUserAccountStatusStatus.
     */
    public SlideUserAccountStatusStatus getUserStatus() {
        return this.results;
    }

    /**
     * Sets the status information of Slide SlideUserAccountStatusStatus.
     *
     * @param results the state of information of SlideUserAccountStatusStatus.
     */
    public void setUserStatus(SlideUserAccountStatusStatus results) {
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
        // The nested status is stored whole under "results", and its own writeToParcel governs how
        // its fields are written.
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountStatusResult> CREATOR =
            new Creator<SlideUserAccountStatusResult>() {
                public SlideUserAccountStatusResult createFromParcel(Parcel in) {
                    return new SlideUserAccountStatusResult(in);
                }

                public SlideUserAccountStatusResult[] newArray(int size) {
                    return new SlideUserAccountStatusResult[size];
                }
            };

    public SlideUserAccountStatusResult(Parcel in) {
        // Passing this class's loader lets the Bundle find and build SlideUserAccountStatusStatus;
        // if "results" was never stored, the field ends up null.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
