/*
 * Carries the outcome of an ad check: an optional check type, three optional flags, an error code
 * and a message, which Gson fills from JSON keys of the same names, except that publicMessage
 * comes from "message". Nullable fields stay null when the JSON leaves them out, while errorCode
 * and publicMessage keep 0 and the empty string. writeToParcel and the Parcel constructor use a
 * fixed field order with one-byte markers for the nullable values, so any new field must be
 * written and read at the same position.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Response of check-based ad check.
 */
public final class SlideUserBasedAdCheckResponse implements Parcelable {

    /**
     * Null means the check type is absent; in the parcel this is a lone 0 marker byte with no int
     * after it.
     */
    @SerializedName("checkType")
    @Nullable
    Integer checkType = null;

    /**
     * Packed in the parcel as one byte: 0 for null, 1 for true, 2 for false; engagedToday and
     * canGetPoint use the same scheme.
     */
    @SerializedName("keyChecked")
    @Nullable
    Boolean keyChecked = null;

    @SerializedName("engagedToday")
    @Nullable
    Boolean engagedToday = null;

    @SerializedName("canGetPoint")
    @Nullable
    Boolean canGetPoint = null;

    /**
     * A primitive, so a missing JSON key leaves the initial 0 rather than null; callers cannot
     * tell absent from zero.
     */
    @SerializedName("errorCode")
    int errorCode = 0;

    /**
     * The Java name differs from the JSON key "message"; the initial value applies only when JSON
     * or the setter does not replace it.
     */
    @SerializedName("message")
    String publicMessage = "";

    /**
     * Get canGetPoint.
     *
     * @return canGetPoint
     */
    @Nullable
    public Boolean getCanGetPoint() {
        return canGetPoint;
    }

    /**
     * Get checkType.
     *
     * @return checkType
     */
    @Nullable
    public Integer getCheckType() {
        return checkType;
    }

    /**
     * Get engagedToday.
     *
     * @return engagedToday
     */
    @Nullable
    public Boolean getEngagedToday() {
        return engagedToday;
    }

    /**
     * Get errorCode.
     *
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get keyChecked.
     *
     * @return keyChecked
     */
    @Nullable
    public Boolean getKeyChecked() {
        return keyChecked;
    }

    /**
     * Get publicMessage.
     *
     * @return publicMessage
     */
    public String getPublicMessage() {
        return publicMessage;
    }

    /**
     * Set canGetPoint.
     *
     * @param canGetPoint canGetPoint
     */
    public void setCanGetPoint(@Nullable Boolean canGetPoint) {
        this.canGetPoint = canGetPoint;
    }

    /**
     * Set checkType.
     *
     * @param checkType checkType
     */
    public void setCheckType(@Nullable Integer checkType) {
        this.checkType = checkType;
    }

    /**
     * Set engagedToday.
     *
     * @param engagedToday engagedToday
     */
    public void setEngagedToday(@Nullable Boolean engagedToday) {
        this.engagedToday = engagedToday;
    }

    /**
     * Set errorCode.
     *
     * @param mErrorCode errorCode
     */
    public void setErrorCode(int mErrorCode) {
        this.errorCode = mErrorCode;
    }

    /**
     * Set keyChecked.
     *
     * @param keyChecked keyChecked
     */
    public void setKeyChecked(@Nullable Boolean keyChecked) {
        this.keyChecked = keyChecked;
    }

    /**
     * Set publicMessage.
     *
     * @param mPublicMessage publicMessage
     */
    public void setPublicMessage(String mPublicMessage) {
        this.publicMessage = mPublicMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A presence byte comes before the int so the reader knows whether four more bytes follow;
        // for example, checkType 5 writes 1 then 5, and null writes only 0.
        if (checkType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(checkType);
        }

        // The byte has three states so that false (2) stays distinct from missing (0) after the
        // round trip, which a plain boolean byte could not do.
        dest.writeByte((byte) (keyChecked == null ? 0 : keyChecked ? 1 : 2));
        dest.writeByte((byte) (engagedToday == null ? 0 : engagedToday ? 1 : 2));
        dest.writeByte((byte) (canGetPoint == null ? 0 : canGetPoint ? 1 : 2));
        dest.writeInt(errorCode);
        // writeString accepts null, so a message set to null reads back as null, not as the empty
        // string.
        dest.writeString(publicMessage);
    }

    public static final Creator<SlideUserBasedAdCheckResponse> CREATOR =
            new Creator<SlideUserBasedAdCheckResponse>() {
                public SlideUserBasedAdCheckResponse createFromParcel(Parcel in) {
                    return new SlideUserBasedAdCheckResponse(in);
                }

                public SlideUserBasedAdCheckResponse[] newArray(int size) {
                    return new SlideUserBasedAdCheckResponse[size];
                }
            };

    /**
     * Public Constructor.
     */
    public SlideUserBasedAdCheckResponse() {}

    /**
     * Public Constructor.
     */
    public SlideUserBasedAdCheckResponse(
            @Nullable Integer mCheckType,
            @Nullable Boolean mKeyChecked,
            @Nullable Boolean mEngagedToday,
            @Nullable Boolean mCanGetPoint,
            int mErrorCode,
            String mPublicMessage
    ) {
        // Arguments are stored as given, with no null checks, so a null message is kept and later
        // written to the parcel as null.
        this.checkType = mCheckType;
        this.keyChecked = mKeyChecked;
        this.engagedToday = mEngagedToday;
        this.canGetPoint = mCanGetPoint;
        this.errorCode = mErrorCode;
        this.publicMessage = mPublicMessage;
    }

    /**
     * Values are read in exactly the order writeToParcel wrote them; reading one out of order
     * would shift every later field.
     */
    public SlideUserBasedAdCheckResponse(Parcel in) {
        if (in.readByte() == 0) {
            checkType = null;
        } else {
            checkType = in.readInt();
        }
        byte bKeyChecked = in.readByte();
        // Any nonzero byte other than 1 reads as false: 2 becomes false, 1 becomes true and 0
        // becomes null.
        keyChecked = bKeyChecked == 0 ? null : bKeyChecked == 1;
        byte bEngagedToday = in.readByte();
        engagedToday = bEngagedToday == 0 ? null : bEngagedToday == 1;
        byte bCanGetPoint = in.readByte();
        canGetPoint = bCanGetPoint == 0 ? null : bCanGetPoint == 1;
        errorCode = in.readInt();
        publicMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
