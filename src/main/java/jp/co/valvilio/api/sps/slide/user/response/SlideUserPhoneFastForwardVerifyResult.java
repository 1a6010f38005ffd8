/*
 * Wraps a single boolean verification outcome that Gson fills from the JSON key "results", and
 * passes it through a parcel as a Bundle entry under the same key. With no setter, the value is
 * set only by Gson or by the Parcel constructor.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the phone fast-forward verification.
 */
public class SlideUserPhoneFastForwardVerifyResult implements Parcelable {

    /**
     * A primitive, so it stays false when the JSON has no "results" key, which callers cannot tell
     * apart from a real false.
     */
    @SerializedName("results")
    private boolean results;

    public SlideUserPhoneFastForwardVerifyResult() {}

    /**
     * Retrieves the verification result.
     */
    public boolean getAccountVerifyStatus() {
        return this.results;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle b = new Bundle();
        b.putBoolean("results", results);
        out.writeBundle(b);
    }

    public static final Parcelable.Creator<SlideUserPhoneFastForwardVerifyResult> CREATOR =
            new Parcelable.Creator<SlideUserPhoneFastForwardVerifyResult>() {
                public SlideUserPhoneFastForwardVerifyResult createFromParcel(Parcel in) {
                    return new SlideUserPhoneFastForwardVerifyResult(in);
                }

                public SlideUserPhoneFastForwardVerifyResult[] newArray(int size) {
                    return new SlideUserPhoneFastForwardVerifyResult[size];
                }
            };

    public SlideUserPhoneFastForwardVerifyResult(Parcel in) {
        Bundle b = in.readBundle(getClass().getClassLoader());
        // getBoolean returns false when the key is absent, which matches the field's default.
        results = b.getBoolean("results");
    }
}
