/*
 * Adds nothing to SlideBaseUserResponseCodeStatus beyond its own CREATOR, so Parcel reads produce
 * this concrete type, which SlideUserAccountRegisterResult casts to.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SlideUserAccountRegisterStatus extends SlideBaseUserResponseCodeStatus {

    public SlideUserAccountRegisterStatus() {

    }

    /**
     * The base class reads its fields here, in step with its inherited writeToParcel.
     */
    public SlideUserAccountRegisterStatus(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SlideUserAccountRegisterStatus> CREATOR =
            new Parcelable.Creator<SlideUserAccountRegisterStatus>() {
                @Override
                public SlideUserAccountRegisterStatus createFromParcel(Parcel in) {
                    return new SlideUserAccountRegisterStatus(in);
                }

                @Override
                public SlideUserAccountRegisterStatus[] newArray(int size) {
                    return new SlideUserAccountRegisterStatus[size];
                }
            };

}
