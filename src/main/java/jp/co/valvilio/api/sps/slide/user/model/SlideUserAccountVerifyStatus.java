/*
 * Types the reply of the account verification request on top of SlideBaseUserResponseCodeStatus,
 * which holds all its state; CREATOR makes a parcel rebuild as this subclass.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores the response from the account verification request.
 */
public class SlideUserAccountVerifyStatus extends SlideBaseUserResponseCodeStatus {

    public static final Parcelable.Creator<SlideUserAccountVerifyStatus> CREATOR = new Parcelable.Creator<SlideUserAccountVerifyStatus>() {
        public SlideUserAccountVerifyStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyStatus(in);
        }

        public SlideUserAccountVerifyStatus[] newArray(final int size) {
            return new SlideUserAccountVerifyStatus[size];
        }
    };

    /**
     * Creates a new instance of SlideUserAccountVerifyStatus
     */
    public SlideUserAccountVerifyStatus() {
    }

    public SlideUserAccountVerifyStatus(final Parcel in) {
        // With no extra fields, the whole read is the superclass constructor's.
        super(in);
    }
}
