/*
 * Wraps a SlideAliveCheckStatus found under the JSON key "results", so the flag is reached through
 * getResults().isStatus(). For parceling, the nested status is stored as a Parcelable inside a
 * Bundle under "results" and is restored by the Parcel constructor.
 */
package jp.co.valvilio.api.sps.common.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.common.model.SlideAliveCheckStatus;

public class SlideAliveCheckResult implements Parcelable {
    @SerializedName("results")
    private SlideAliveCheckStatus results;

    public SlideAliveCheckResult() {}

    public SlideAliveCheckStatus getResults() {
        return results;
    }

    public void setResults(SlideAliveCheckStatus results) {
        this.results = results;
    }

    public static final Creator<SlideAliveCheckResult> CREATOR = new Creator<SlideAliveCheckResult>() {
        @Override
        public SlideAliveCheckResult createFromParcel(Parcel in) {
            return new SlideAliveCheckResult(in);
        }

        @Override
        public SlideAliveCheckResult[] newArray(int size) {
            return new SlideAliveCheckResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        // A null results value is written as null and comes back as null, so callers of getResults
        // must check for it.
        data.putParcelable("results", results);
        dest.writeBundle(data);
    }

    public SlideAliveCheckResult(Parcel in) {
        // The class loader lets the Bundle find SlideAliveCheckStatus when it unparcels the nested
        // value.
        Bundle data = in.readBundle(getClass().getClassLoader());
        results = data.getParcelable("results");
    }
}
