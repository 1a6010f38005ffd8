/*
 * Carries the logging status that the server returns under the JSON "results" key and passes it
 * between components as a Parcelable. Gson fills the field from the response. writeToParcel and
 * the Parcel constructor pack and unpack it through one Bundle under the same "results" key, so
 * both sides must keep that key and the single-bundle layout in step.
 */
package jp.co.valvilio.api.sps.slide.logging.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingStatus;

/**
 * Model class for slide logging result.
 */
public class SlideLoggingResult implements Parcelable {

    /**
     * JSON Key: logging status.
     */
    @SerializedName("results")
    private SlideLoggingStatus results;

    /**
     * Gson uses this no-argument constructor when it builds the object from JSON, and results
     * stays null until it is set.
     */
    public SlideLoggingResult() {}

    /**
     * Gets slide logging status.
     *
     * @return slide logging status
     */
    public SlideLoggingStatus getLoggingStatus() {
        return results;
    }

    /**
     * Sets slide logging status.
     *
     * @param results logging result
     */
    public void setLoggingStatus(SlideLoggingStatus results) {
        this.results = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    /**
     * Creator for SlideLoggingResult.
     */
    public static final Parcelable.Creator<SlideLoggingResult> CREATOR =
            new Parcelable.Creator<SlideLoggingResult>() {
        @Override
        public SlideLoggingResult createFromParcel(Parcel in) {
            return new SlideLoggingResult(in);
        }

        @Override
        public SlideLoggingResult[] newArray(int size) {
            return new SlideLoggingResult[size];
        }
    };

    public SlideLoggingResult(Parcel in) {
        // The class's own loader lets the Bundle resolve the nested SlideLoggingStatus, and a null
        // value written earlier is read back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
