/*
 * Wraps the interests response: the JSON object under "results" becomes a
 * SlideResourceInterestsStatus, which in turn holds the genre tree. Parceling nests that status as
 * a Parcelable inside one Bundle, so the whole tree goes through a single writeBundle call.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideResourceInterestsResult implements Parcelable {

    @SerializedName("results")
    private SlideResourceInterestsStatus results;

    /**
     * Leaves results null until Gson or the setter fills it, and a null status is written into the
     * parcel as null.
     */
    public SlideResourceInterestsResult() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();

        bundle.putParcelable("results", results);

        parcel.writeBundle(bundle);
    }

    public SlideResourceInterestsResult(Parcel in) {
        // The Bundle needs a class loader that can see the nested status class to recreate it; the
        // cast matches what writeToParcel stored under this key.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        results = (SlideResourceInterestsStatus) bundle.getParcelable("results");
    }

    public static final Parcelable.Creator<SlideResourceInterestsResult> CREATOR =
            new Parcelable.Creator<SlideResourceInterestsResult>() {
                @Override
                public SlideResourceInterestsResult createFromParcel(Parcel in) {
                    return new SlideResourceInterestsResult(in);
                }

                @Override
                public SlideResourceInterestsResult[] newArray(int size) {
                    return new SlideResourceInterestsResult[size];
                }
            };

    public SlideResourceInterestsStatus getResourceInterestsStatus() {
        return results;
    }

    public void setResourceInterestsStatus(SlideResourceInterestsStatus results) {
        this.results = results;
    }

}
