/*
 * Holds an ad's status values, an int limit, an int acquired and a float rate, together with a
 * nested SlideAdGlobalCounter and SlideAdUserAction, all read by Gson from same-named JSON keys.
 * For parcelling, the three numbers and both nested objects go into one Bundle under the JSON
 * names, and the Parcel constructor reads them back by key.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdStatus implements Parcelable {

    public static final Creator<SlideAdStatus> CREATOR = new Creator<SlideAdStatus>() {

        @Override
        public SlideAdStatus createFromParcel(Parcel parcel) {
            return new SlideAdStatus(parcel);
        }

        @Override
        public SlideAdStatus[] newArray(int i) {
            return new SlideAdStatus[i];
        }
    };

    @SerializedName("limit")
    private int limit;

    @SerializedName("acquired")
    private int acquired;

    @SerializedName("rate")
    private float rate;

    /**
     * Parcelled by the Bundle as a nested Parcelable, so SlideAdGlobalCounter must implement
     * Parcelable for putParcelable to accept it.
     */
    @SerializedName("globalCounter")
    private SlideAdGlobalCounter globalCounter;

    @SerializedName("userAction")
    private SlideAdUserAction userAction;

    public SlideAdStatus() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putInt("limit", limit);
        bundle.putInt("acquired", acquired);
        // Keys here must match the constructor's reads one for one, since values are found by key,
        // not by position.
        bundle.putFloat("rate", rate);
        bundle.putParcelable("globalCounter", globalCounter);
        bundle.putParcelable("userAction", userAction);

        parcel.writeBundle(bundle);
    }

    public SlideAdStatus(Parcel parcel) {

        // The class loader handed to the Bundle lets it recreate the two nested objects; a key
        // missing from the Bundle gives 0 for the numbers and null for the objects.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        limit = bundle.getInt("limit");
        acquired = bundle.getInt("acquired");
        rate = bundle.getFloat("rate");
        globalCounter = bundle.getParcelable("globalCounter");
        userAction = bundle.getParcelable("userAction");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public int getAcquired() {

        return acquired;
    }

    public SlideAdGlobalCounter getGlobalCounter() {

        return globalCounter;
    }

    public int getLimit() {

        return limit;
    }

    public float getRate() {

        return rate;
    }

    public SlideAdUserAction getUserAction() {

        return userAction;
    }

    public void setAcquired(int acquired) {

        this.acquired = acquired;
    }

    public void setGlobalCounter(SlideAdGlobalCounter globalCounter) {

        this.globalCounter = globalCounter;
    }

    public void setLimit(int limit) {

        this.limit = limit;
    }

    public void setRate(float rate) {

        this.rate = rate;
    }

    public void setUserAction(SlideAdUserAction userAction) {

        this.userAction = userAction;
    }
}
