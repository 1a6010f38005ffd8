/*
 * Wraps the address search response: Gson maps the JSON "results" object to a
 * SlideResourcesSearchAddressStatus. Parceling puts that status into one Bundle as a nested
 * Parcelable, and the Parcel constructor casts it back out.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideResourcesSearchAddressResult implements Parcelable {
    
    @SerializedName("results")
    private SlideResourcesSearchAddressStatus results;
    
    /**
     * Nothing is set here, so results is null until Gson or setResults fills it.
     */
    public SlideResourcesSearchAddressResult() {
        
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

    public SlideResourcesSearchAddressResult(Parcel in) {
        // The Bundle needs this class loader to recreate the nested status object; a status
        // written as null reads back as null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());

        results = (SlideResourcesSearchAddressStatus) bundle.getParcelable("results");
    }

    public static final Parcelable.Creator<SlideResourcesSearchAddressResult> CREATOR =
            new Parcelable.Creator<SlideResourcesSearchAddressResult>() {
                @Override
                public SlideResourcesSearchAddressResult createFromParcel(Parcel in) {
                    return new SlideResourcesSearchAddressResult(in);
                }

                @Override
                public SlideResourcesSearchAddressResult[] newArray(int size) {
                    return new SlideResourcesSearchAddressResult[size];
                }
            };

    public SlideResourcesSearchAddressStatus getResults() {
        return results;
    }

    public void setResults(SlideResourcesSearchAddressStatus results) {
        this.results = results;
    }

}
