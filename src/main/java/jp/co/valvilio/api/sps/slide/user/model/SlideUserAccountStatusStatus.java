/*
 * Holds a user's status code and terms-agreement flag from a user API response, mapped by Gson and
 * passed between Android components as a Parcelable. The status is stored as an int: getUserStatus
 * returns UserStatus.of of it, and setUserStatus stores value(). termsAgreement starts as true in
 * the no-argument constructor and also when a Parcel lacks its key.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.user.model.type.UserStatus;

public class SlideUserAccountStatusStatus implements Parcelable {

    @SerializedName("userStatus")
    private int userStatus;
    @SerializedName("termsAgreement")
    private boolean termsAgreement;

    public SlideUserAccountStatusStatus() {
        // Gson builds the object with this constructor when one exists, so JSON without
        // termsAgreement leaves the flag true rather than false.
        this.termsAgreement = true;
    }

    public boolean getTermsAgreement() {
        return termsAgreement;
    }

    public UserStatus getUserStatus() {
        return UserStatus.of(userStatus);
    }

    public void setTermsAgreement(boolean termsAgreement) {
        this.termsAgreement = termsAgreement;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus.value();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putInt("userStatus", this.userStatus);
        data.putBoolean("termsAgreement", this.termsAgreement);
        dest.writeBundle(data);
    }

    public static final Creator<SlideUserAccountStatusStatus> CREATOR = new Creator<SlideUserAccountStatusStatus>() {
        public SlideUserAccountStatusStatus[] newArray(int size) {
            return new SlideUserAccountStatusStatus[size];
        }

        public SlideUserAccountStatusStatus createFromParcel(android.os.Parcel source) {
            return new SlideUserAccountStatusStatus(source);
        }
    };

    public SlideUserAccountStatusStatus(android.os.Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        this.userStatus = data.getInt("userStatus");
        // containsKey is checked first because Bundle.getBoolean returns false for a missing key,
        // which would flip the default.
        if (data.containsKey("termsAgreement")) {
            this.termsAgreement = data.getBoolean("termsAgreement");
        } else {
            // defaults to agreed when the key is absent
            this.termsAgreement = true;
        }
    }
}
