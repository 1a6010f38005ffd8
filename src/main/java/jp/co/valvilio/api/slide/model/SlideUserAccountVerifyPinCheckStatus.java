/*
 * A subtype of SlideBaseUserResponseCodeStatus with no fields of its own. Its CREATOR makes
 * unparceling yield this type rather than the base, while the base class's Parcel constructor does
 * all the reading.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountVerifyPinCheckStatus extends SlideBaseUserResponseCodeStatus {

    public SlideUserAccountVerifyPinCheckStatus() {
        // This space intentionally left blank
    }

    public SlideUserAccountVerifyPinCheckStatus(Parcel source) {
        // Reads the parcel entirely through the base class, in the same order the base class wrote
        // it.
        super(source);
    }

    public static final Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus> CREATOR = new
            Parcelable.Creator<SlideUserAccountVerifyPinCheckStatus>() {
                public SlideUserAccountVerifyPinCheckStatus
                createFromParcel(Parcel source) {
                    return new SlideUserAccountVerifyPinCheckStatus(source);
                }

                public SlideUserAccountVerifyPinCheckStatus[] newArray(int size) {
                    return new SlideUserAccountVerifyPinCheckStatus[size];
                }
            };

}
