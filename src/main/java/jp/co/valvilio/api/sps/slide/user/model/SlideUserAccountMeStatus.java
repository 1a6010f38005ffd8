/*
 * Reuses every field, conversion and parceling step of SlideBaseUserAccountStatus, and adds its
 * own CREATOR so unparceling gives back this subclass rather than the base type.
 */
package jp.co.valvilio.api.sps.slide.user.model;

public class SlideUserAccountMeStatus extends SlideBaseUserAccountStatus {
    public SlideUserAccountMeStatus() {}

    public SlideUserAccountMeStatus(android.os.Parcel in) {
        super(in);
    }

    public static final Creator<SlideUserAccountMeStatus> CREATOR = new Creator<SlideUserAccountMeStatus>() {
        public SlideUserAccountMeStatus[] newArray(int size) {
            return new SlideUserAccountMeStatus[size];
        }

        public SlideUserAccountMeStatus createFromParcel(android.os.Parcel source) {
            return new SlideUserAccountMeStatus(source);
        }
    };
}
