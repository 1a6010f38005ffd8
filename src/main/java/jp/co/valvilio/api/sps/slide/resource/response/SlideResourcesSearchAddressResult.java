/*
 * Wraps the "results" object of an address-search response. Gson fills it from JSON, and Android
 * components can pass it between them as a Parcelable. Parceling stores the one nested Parcelable
 * in a Bundle under "results", the same name as the JSON key. The writer and the Parcel
 * constructor must keep that key in step, and CREATOR leads unparceling back to the constructor.
 */
package jp.co.valvilio.api.sps.slide.resource.response;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.resource.model.SlideResourcesSearchAddressStatus;

public class SlideResourcesSearchAddressResult implements Parcelable {
    @SerializedName("results")
    private SlideResourcesSearchAddressStatus results;

    public SlideResourcesSearchAddressResult() {}

    public SlideResourcesSearchAddressStatus getResults() {
        return results;
    }

    public void setResults(SlideResourcesSearchAddressStatus results) {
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

    public static final Creator<SlideResourcesSearchAddressResult> CREATOR = new Creator<SlideResourcesSearchAddressResult>() {
        public SlideResourcesSearchAddressResult[] newArray(int size) {
            return new SlideResourcesSearchAddressResult[size];
        }

        public SlideResourcesSearchAddressResult createFromParcel(android.os.Parcel source) {
            return new SlideResourcesSearchAddressResult(source);
        }
    };

    public SlideResourcesSearchAddressResult(android.os.Parcel in) {
        // The class's own loader is handed to readBundle so the nested object can be rebuilt. A
        // missing "results" key gives null.
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.results = data.getParcelable("results");
    }
}
