/*
 * Wraps the single results object of a lottery draw response, a SlideMissionLotteryStatus, and
 * parcels it as one nested Parcelable inside a Bundle under the key results.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideMissionLotteryResult implements Parcelable {
    @SerializedName("results")
    private SlideMissionLotteryStatus results;

    public static final Parcelable.Creator<SlideMissionLotteryResult> CREATOR = new Parcelable.Creator<SlideMissionLotteryResult>() {
        public SlideMissionLotteryResult createFromParcel(Parcel in) {
            return new SlideMissionLotteryResult(in);
        }

        public SlideMissionLotteryResult[] newArray(int size) {
            return new SlideMissionLotteryResult[size];
        }
    };


    public SlideMissionLotteryStatus getResults() {
        return results;
    }

    public void setResults(SlideMissionLotteryStatus results) {
        this.results = results;
    }

    public SlideMissionLotteryResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        final Bundle bundle = new Bundle();
        // Nests the SlideMissionLotteryStatus as a Parcelable; a null results value is stored as
        // null.
        bundle.putParcelable("results", results);
        out.writeBundle(bundle);
    }

    public SlideMissionLotteryResult(final Parcel in) {
        // The class loader lets the Bundle find SlideMissionLotteryStatus when it rebuilds the
        // nested value; a missing or null entry gives null.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());
        results = bundle.getParcelable("results");
    }
}
