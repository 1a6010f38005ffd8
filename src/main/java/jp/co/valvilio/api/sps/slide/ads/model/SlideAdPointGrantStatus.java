/*
 * Holds an ad id and a boolean that Gson reads from the JSON keys adId and status, the boolean
 * stored as pointsGrantable and reached through isPointsGrantEligible and setPointsGrantEligible.
 * Both values are parcelled through a Bundle whose keys repeat the JSON names.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdPointGrantStatus implements Parcelable {

    public static final Creator<SlideAdPointGrantStatus> CREATOR = new Creator<SlideAdPointGrantStatus>() {

        @Override
        public SlideAdPointGrantStatus createFromParcel(Parcel parcel) {

            return new SlideAdPointGrantStatus(parcel);
        }

        @Override
        public SlideAdPointGrantStatus[] newArray(int i) {

            return new SlideAdPointGrantStatus[i];
        }
    };

    /**
     * The fields are public, so callers can also set them directly without the setters.
     */
    @SerializedName("adId")
    public long adId;

    @SerializedName("status")
    public boolean pointsGrantable;

    public SlideAdPointGrantStatus() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putLong("adId", adId);
        bundle.putBoolean("status", pointsGrantable);

        parcel.writeBundle(bundle);
    }

    public SlideAdPointGrantStatus(Parcel parcel) {

        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        adId = bundle.getLong("adId");
        // The key status here must match writeToParcel; a missing key reads back as false, and a
        // missing adId as 0.
        pointsGrantable = bundle.getBoolean("status");
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public long getAdId() {

        return adId;
    }

    public boolean isPointsGrantEligible() {

        return pointsGrantable;
    }

    public void setAdId(long adId) {

        this.adId = adId;
    }

    public void setPointsGrantEligible(boolean eligible) {

        pointsGrantable = eligible;
    }
}
