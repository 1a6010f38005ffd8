/*
 * Types the reply of the PIN check verification request while adding no fields of its own, so all
 * state and its parcel layout come from SlideBaseUserResponseCodeStatus; CREATOR only picks this
 * subclass when rebuilding.
 */
package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stores the response from the PIN check verification request.
 */
public class SlideUserAccountVerifyPinCheckStatus extends SlideBaseUserResponseCodeStatus {

    public static final Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus> CREATOR = new Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus>() {
        public SlideUserAccountVerifyPinCheckStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountVerifyPinCheckStatus(in);
        }

        public SlideUserAccountVerifyPinCheckStatus[] newArray(final int size) {
            return new SlideUserAccountVerifyPinCheckStatus[size];
        }
    };

    /**
     * Creates a new instance of SlideUserAccountVerifyPinCheckStatus
     */
    public SlideUserAccountVerifyPinCheckStatus() {
    }

    public SlideUserAccountVerifyPinCheckStatus(final Parcel in) {
        // Parcel reading is left wholly to the superclass constructor.
        super(in);
    }
}
