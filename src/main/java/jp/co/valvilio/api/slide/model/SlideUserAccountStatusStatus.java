/*
 * Holds an account's numeric status code and a terms-agreement flag read from JSON, and parcels
 * both through a Bundle. The code is kept as a raw int and turned into UserStatus only in the
 * accessors, so JSON and the parcel both carry the plain number. The agreement flag defaults to
 * true when JSON omits it and when a parcel lacks its key.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.UserStatus;

public class SlideUserAccountStatusStatus implements Parcelable {

    @SerializedName("userStatus")
    private int userStatus;

    @SerializedName("termsAgreement")
    private boolean termsAgreement = true;

    @Override
    public int describeContents() {
        return 0;
    }

    public SlideUserAccountStatusStatus() {
        // This space intentionally left blank
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putInt("userStatus", userStatus);
        bundle.putBoolean("termsAgreement", termsAgreement);
        dest.writeBundle(bundle);
    }

    public SlideUserAccountStatusStatus(Parcel source) {
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        userStatus = bundle.getInt("userStatus");
        // Without this check, getBoolean would turn a missing key into false instead of the true
        // default.
        if (bundle.containsKey("termsAgreement")) {
            termsAgreement = bundle.getBoolean("termsAgreement");
        } else {
            termsAgreement = true;
        }
    }

    public static final Creator<SlideUserAccountStatusStatus> CREATOR = new
            Creator<SlideUserAccountStatusStatus>() {
                public SlideUserAccountStatusStatus
                createFromParcel(Parcel source) {
                    return new SlideUserAccountStatusStatus(source);
                }

                public SlideUserAccountStatusStatus[] newArray(int size) {
                    return new SlideUserAccountStatusStatus[size];
                }
            };


    // Getters and Setters
    public UserStatus getUserStatus() {
        // A userStatus missing from the JSON or the parcel leaves 0, and that 0 is what
        // UserStatus.of then receives.
        return UserStatus.of(this.userStatus);
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus.value();
    }

    public boolean getTermsAgreement() {
        return this.termsAgreement;
    }

    public void setTermsAgreement(boolean termsAgreement) {
        this.termsAgreement = termsAgreement;
    }
}
