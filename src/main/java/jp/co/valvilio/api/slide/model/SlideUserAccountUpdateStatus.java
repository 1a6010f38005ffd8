/*
 * Adds nothing to SlideBaseUserResponseCodeStatus but its own CREATOR, so objects unparceled from
 * a result come back as this subtype; reading the fields is left to the base class's Parcel
 * constructor.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountUpdateStatus extends SlideBaseUserResponseCodeStatus {

    public SlideUserAccountUpdateStatus() {
        // This space intentionally left blank
    }

    public SlideUserAccountUpdateStatus(Parcel source) {
        // All field reading is handed to the base class.
        super(source);
    }

    public static final Parcelable.Creator<SlideUserAccountUpdateStatus> CREATOR = new
            Parcelable.Creator<SlideUserAccountUpdateStatus>() {
                public SlideUserAccountUpdateStatus
                createFromParcel(Parcel source) {
                    return new SlideUserAccountUpdateStatus(source);
                }

                public SlideUserAccountUpdateStatus[] newArray(int size) {
                    return new SlideUserAccountUpdateStatus[size];
                }
            };

}
