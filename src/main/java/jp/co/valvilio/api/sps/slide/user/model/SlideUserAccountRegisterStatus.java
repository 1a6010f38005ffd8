/*
 * Reuses the code, status, message and code-status fields and parceling of
 * SlideBaseUserResponseCodeStatus. It adds its own CREATOR so unparceling gives back this subclass
 * rather than the base type.
 */
package jp.co.valvilio.api.sps.slide.user.model;

public class SlideUserAccountRegisterStatus extends SlideBaseUserResponseCodeStatus {
    public SlideUserAccountRegisterStatus() {}

    public SlideUserAccountRegisterStatus(android.os.Parcel in) {
        super(in);
    }

    public static final Creator<SlideUserAccountRegisterStatus> CREATOR = new Creator<SlideUserAccountRegisterStatus>() {
        public SlideUserAccountRegisterStatus[] newArray(int size) {
            return new SlideUserAccountRegisterStatus[size];
        }

        public SlideUserAccountRegisterStatus createFromParcel(android.os.Parcel source) {
            return new SlideUserAccountRegisterStatus(source);
        }
    };
}
