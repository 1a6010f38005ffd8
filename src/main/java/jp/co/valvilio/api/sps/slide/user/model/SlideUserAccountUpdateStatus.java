package jp.co.valvilio.api.sps.slide.user.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1 id="model">Account update model</h1>
 * <p>
 * Stores the response from the account update request.
 * </p>
 */
public class SlideUserAccountUpdateStatus extends SlideBaseUserResponseCodeStatus {

    /**
     * Each subclass needs its own CREATOR so a parcel rebuilds this type rather than the base
     * class.
     */
    public static final Parcelable.Creator<SlideUserAccountUpdateStatus> CREATOR = new Parcelable.Creator<SlideUserAccountUpdateStatus>() {
        public SlideUserAccountUpdateStatus createFromParcel(final Parcel in) {
            return new SlideUserAccountUpdateStatus(in);
        }

        public SlideUserAccountUpdateStatus[] newArray(final int size) {
            return new SlideUserAccountUpdateStatus[size];
        }
    };

    /**
     * Creates a new instance of SlideUserAccountUpdateStatus
     */
    public SlideUserAccountUpdateStatus() {
    }

    /**
     * The parcel layout belongs entirely to the base class, since this type adds no fields.
     */
    public SlideUserAccountUpdateStatus(final Parcel in) {
        super(in);
    }
}
