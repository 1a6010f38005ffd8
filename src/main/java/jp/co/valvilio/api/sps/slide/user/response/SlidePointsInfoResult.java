/*
 * Holds the slide points info that Gson reads from the JSON key "results" and lets it travel
 * between Android components as a Parcelable. The parcel form is one Bundle holding that object
 * under the same key "results". writeToParcel writes that Bundle, and the Parcel constructor
 * (reached through CREATOR) reads it back, so both must use the same key.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.SlidePointsInfo;

/**
 * Slide Points Info Result
 */
public class SlidePointsInfoResult implements Parcelable {

    /**
     * Stays null when the JSON has no "results" key or after setPointInfo(null); a null value
     * comes back as null after a parcel round trip.
     */
    @SerializedName("results")
    private SlidePointsInfo results;

    public SlidePointsInfoResult() {}

    /**
     * Retrieves an info about slide points.
     */
    public SlidePointsInfo getPointsInfo() {
        return this.results;
    }

    /**
     * Sets an info about slide points.
     *
     * @param results the info about slide points.
     */
    public void setPointInfo(SlidePointsInfo results) {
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
        b.putParcelable("results", results);
        out.writeBundle(b);
    }

    public static final Creator<SlidePointsInfoResult> CREATOR =
            new Creator<SlidePointsInfoResult>() {
                public SlidePointsInfoResult createFromParcel(Parcel in) {
                    return new SlidePointsInfoResult(in);
                }

                public SlidePointsInfoResult[] newArray(int size) {
                    return new SlidePointsInfoResult[size];
                }
            };

    public SlidePointsInfoResult(Parcel in) {
        // The class's own loader is given to the Bundle so it can rebuild the nested
        // SlidePointsInfo; getParcelable yields null if "results" is missing.
        Bundle b = in.readBundle(getClass().getClassLoader());
        results = b.getParcelable("results");
    }
}
