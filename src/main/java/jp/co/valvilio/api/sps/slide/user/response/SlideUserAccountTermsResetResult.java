/*
 * Wraps the terms-reset status that Gson deserializes from the JSON key "results", readable
 * through getAccountTermsResetStatus and replaceable through its setter. For Parcelable support,
 * writeToParcel stores the status in a Bundle under "results", and the Parcel constructor used by
 * CREATOR takes it out with the same key. An unset status travels as null.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlideUserAccountTermsResetStatus;

/**
 * Slide SlideUserAccountTermsResetResult
 */
public class SlideUserAccountTermsResetResult implements Parcelable {

    /**
     * Left null by the no-arg constructor; it gets a value only from Gson, the setter or a parcel.
     */
    @SerializedName("results")
    private SlideUserAccountTermsResetStatus results;

    public SlideUserAccountTermsResetResult() {}

    /**
     * Retrieves the status of Slide SlideUserAccountTermsResetStatus.
     */
    public SlideUserAccountTermsResetStatus getAccountTermsResetStatus() {
        return this.results;
    }

    /**
     * Sets the status of information of Slide SlideUserAccountTermsResetResult.
     *
     * @param results the status of information.
     */
    public void setAccountTermsResetStatus(SlideUserAccountTermsResetStatus results) {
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
        // Wrapping in a Bundle keeps reading keyed by name, so the layout is not tied to field
        // order.
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlideUserAccountTermsResetResult> CREATOR =
            new Creator<SlideUserAccountTermsResetResult>() {
                public SlideUserAccountTermsResetResult createFromParcel(Parcel in) {
                    return new SlideUserAccountTermsResetResult(in);
                }

                public SlideUserAccountTermsResetResult[] newArray(int size) {
                    return new SlideUserAccountTermsResetResult[size];
                }
            };

    public SlideUserAccountTermsResetResult(Parcel in) {
        // The class loader is needed to unparcel the nested SlideUserAccountTermsResetStatus; an
        // absent "results" entry yields null rather than an exception.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
