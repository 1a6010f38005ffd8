/*
 * Wraps the "results" object of a resource-interests response, so Gson can fill it from JSON and
 * Android components can pass it as a Parcelable. The single field goes into a Bundle under the
 * same key as its JSON name. writeToParcel and the Parcel constructor must use that same key, and
 * CREATOR sends unparceling to the Parcel constructor.
 */
package jp.co.valvilio.api.sps.slide.resource.response;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.resource.model.SlideResourceInterestsStatus;

public class SlideResourceInterestsResult implements Parcelable {
    @SerializedName("results")
    private SlideResourceInterestsStatus results;

    public SlideResourceInterestsResult() {}

    public SlideResourceInterestsStatus getResourceInterestsStatus() {
        return results;
    }

    public void setResourceInterestsStatus(SlideResourceInterestsStatus results) {
        this.results = results;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putParcelable("results", this.results);
        dest.writeBundle(data);
    }

    public static final Creator<SlideResourceInterestsResult> CREATOR = new Creator<SlideResourceInterestsResult>() {
        public SlideResourceInterestsResult[] newArray(int size) {
            return new SlideResourceInterestsResult[size];
        }

        public SlideResourceInterestsResult createFromParcel(android.os.Parcel source) {
            return new SlideResourceInterestsResult(source);
        }
    };

    public SlideResourceInterestsResult(android.os.Parcel in) {
        // Passing this class's loader lets the Bundle rebuild the nested Parcelable. If the Bundle
        // has no "results" entry, or a null was written, the field comes back null.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.results = data.getParcelable("results");
    }
}
