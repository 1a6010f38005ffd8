/*
 * Adds no fields or writing logic of its own; everything comes from SlideBaseUserAccountStatus.
 * Its CREATOR makes Parcel reads produce this concrete type, which SlideUserAccountMeResult casts
 * to.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountMeStatus extends SlideBaseUserAccountStatus {

    public SlideUserAccountMeStatus() {
    }

    /**
     * Lets the base class read its fields, which must mirror what the inherited writeToParcel
     * wrote.
     */
    public SlideUserAccountMeStatus(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SlideUserAccountMeStatus> CREATOR =
            new Parcelable.Creator<SlideUserAccountMeStatus>() {
                @Override
                public SlideUserAccountMeStatus createFromParcel(Parcel in) {
                    return new SlideUserAccountMeStatus(in);
                }

                @Override
                public SlideUserAccountMeStatus[] newArray(int size) {
                    return new SlideUserAccountMeStatus[size];
                }
            };

}
