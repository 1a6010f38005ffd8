/*
 * Wraps the point grant status that Gson reads from a response's "results" JSON field into a
 * differently named field, and makes it Parcelable. writeToParcel stores the status in a Bundle
 * under "results", and the parcel constructor reads that same key back. The key and the order of
 * writes must stay in step between the two.
 */
package jp.co.valvilio.api.sps.slide.ads.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdPointGrantStatus;

/**
 * Slide ad point grant status result class.
 */
public class SlideAdPointGrantStatusResult implements Parcelable {

    /**
     * Gson binds the JSON key "results" here whatever the field is called, so the field can be
     * renamed but the annotation must not change.
     */
    @SerializedName("results")
    private SlideAdPointGrantStatus adPointGrantStatus;

    /**
     * Constructor.
     */
    public SlideAdPointGrantStatusResult() {
        super();
    }

    /**
     * Gets the ad point status.
     *
     * @return {@link SlideAdPointGrantStatus} instance.
     */
    public SlideAdPointGrantStatus getAdPointGrantStatus() {
        return adPointGrantStatus;
    }

    /**
     * Sets the ad point grant status instance.
     *
     * @param status {@link SlideAdPointGrantStatus} instance.
     */
    public void setAdPointGrantStatus(final SlideAdPointGrantStatus status) {
        this.adPointGrantStatus = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", this.adPointGrantStatus);
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideAdPointGrantStatusResult> CREATOR = new Parcelable.Creator<SlideAdPointGrantStatusResult>() {
        @Override
        public SlideAdPointGrantStatusResult createFromParcel(Parcel source) {
            return new SlideAdPointGrantStatusResult(source);
        }

        @Override
        public SlideAdPointGrantStatusResult[] newArray(int size) {
            return new SlideAdPointGrantStatusResult[size];
        }
    };

    @SuppressWarnings("ConstantConditions")
    public SlideAdPointGrantStatusResult(Parcel source) {
        // Loading with this class's loader lets the Bundle resolve the nested status type when it
        // is unpacked.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        this.adPointGrantStatus = bundle.getParcelable("results");
    }
}
