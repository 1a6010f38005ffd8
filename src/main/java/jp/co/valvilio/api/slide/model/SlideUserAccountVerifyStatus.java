/*
 * Adds only a CREATOR to SlideBaseUserResponseCodeStatus, so a parceled verify status is rebuilt
 * as this subtype. All field reading happens in the base class's Parcel constructor.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountVerifyStatus extends SlideBaseUserResponseCodeStatus {

    public SlideUserAccountVerifyStatus() {
        // This space intentionally left blank
    }

    public SlideUserAccountVerifyStatus(Parcel source) {
        super(source);
    }

    public static final Parcelable.Creator<SlideUserAccountVerifyStatus> CREATOR = new
            Parcelable.Creator<SlideUserAccountVerifyStatus>() {
                public SlideUserAccountVerifyStatus
                createFromParcel(Parcel source) {
                    // Must return this subtype, because the result class assigns the unparceled
                    // object to a field of this type.
                    return new SlideUserAccountVerifyStatus(source);
                }

                public SlideUserAccountVerifyStatus[] newArray(int size) {
                    return new SlideUserAccountVerifyStatus[size];
                }
            };


}
