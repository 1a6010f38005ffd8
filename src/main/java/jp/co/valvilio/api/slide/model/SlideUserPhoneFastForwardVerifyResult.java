/*
 * Carries a single boolean verification result, which Gson fills from the "results" JSON key and
 * which is read through getAccountVerifyStatus. Parceling wraps that flag in a Bundle under the
 * same key name.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideUserPhoneFastForwardVerifyResult implements Parcelable {
    /**
     * Stays false until Gson fills it or the Parcel constructor restores it, because the class
     * offers no setter or constructor argument for it.
     */
    @SerializedName("results")
    private boolean results;
    
    public static final Creator<SlideUserPhoneFastForwardVerifyResult> CREATOR = new Creator<SlideUserPhoneFastForwardVerifyResult>() {
        @Override
        public SlideUserPhoneFastForwardVerifyResult createFromParcel(Parcel in) {
            return new SlideUserPhoneFastForwardVerifyResult(in);
        }

        @Override
        public SlideUserPhoneFastForwardVerifyResult[] newArray(int size) {
            return new SlideUserPhoneFastForwardVerifyResult[size];
        }
    };
    
    public SlideUserPhoneFastForwardVerifyResult() {
        
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("results", results);
        out.writeBundle(bundle);
    }
    
    public SlideUserPhoneFastForwardVerifyResult(Parcel in) {
        Bundle bundle = in.readBundle(this.getClass().getClassLoader());

        // Bundle.getBoolean returns false when the key is absent, so a bundle without "results"
        // reads back as false.
        this.results = bundle.getBoolean("results");
        
    }

    public boolean getAccountVerifyStatus() {
        return this.results;
    }
}
