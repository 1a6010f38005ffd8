/*
 * Wraps the account "me" status that Gson maps from the JSON key "results", and makes it a
 * Parcelable so it can cross Android component boundaries. Parcelling puts that one value into a
 * Bundle under "results". writeToParcel and the Parcel constructor must agree on that key, or the
 * reader gets null.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountMeStatus;

/**
 * Slide SlideUserAccountMeResult
 */
public class SlideUserAccountMeResult implements Parcelable {

    /**
     * Null until Gson fills it from "results" or setUserAccountMeStatus is called; the no-arg
     * constructor leaves it unset.
     */
    @SerializedName("results")
    private SlideUserAccountMeStatus results;

    public SlideUserAccountMeResult() {}

    /**
     * Retrieves the status of Slide SlideUserAccountMeStatus.
     */
    public SlideUserAccountMeStatus getUserAccountMeStatus() {
        return this.results;
    }

    /**
     * Sets the status of information of Slide SlideUserAccountMeStatus.
     *
     * @param results The status of information of Slide SlideUserAccountMeStatus.
     */
    public void setUserAccountMeStatus(SlideUserAccountMeStatus results) {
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
        // Using a Bundle keyed by name lets the reader look the value up by key instead of relying
        // on byte order.
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountMeResult> CREATOR =
            new Creator<SlideUserAccountMeResult>() {
                public SlideUserAccountMeResult createFromParcel(Parcel in) {
                    return new SlideUserAccountMeResult(in);
                }

                public SlideUserAccountMeResult[] newArray(int size) {
                    return new SlideUserAccountMeResult[size];
                }
            };

    public SlideUserAccountMeResult(Parcel in) {
        // A loader is supplied because the Bundle must create a SlideUserAccountMeStatus while
        // unparcelling; without it the nested class may not be found.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
