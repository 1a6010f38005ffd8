/*
 * Carries the outcome of an ad check: an optional check type, three optional yes/no flags, an
 * error code and a message, filled by Gson from JSON and passed between components as a
 * Parcelable. Unlike the Bundle-based models, it writes a fixed positional layout: a presence byte
 * and then the int for checkType, one byte per Boolean, then errorCode and the message.
 * writeToParcel and the Parcel constructor must write and read these in exactly the same order and
 * encoding.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class SlideUserBasedAdCheckResponse implements Parcelable {

    /**
     * Null means the JSON had no checkType; Gson keeps the no-arg constructor's defaults for
     * missing keys.
     */
    @SerializedName("checkType")
    @Nullable
    public Integer checkType;
    @SerializedName("keyChecked")
    @Nullable
    public Boolean keyChecked;
    @SerializedName("engagedToday")
    @Nullable
    public Boolean engagedToday;
    @SerializedName("canGetPoint")
    @Nullable
    public Boolean canGetPoint;
    @SerializedName("errorCode")
    public int errorCode;
    /**
     * Mapped from the JSON key "message", not "publicMessage".
     */
    @SerializedName("message")
    public String publicMessage;

    public SlideUserBasedAdCheckResponse(Parcel in) {
        // Defaults are set first, then every field is overwritten from the parcel below.
        checkType = null;
        keyChecked = null;
        engagedToday = null;
        canGetPoint = null;
        errorCode = 0;
        publicMessage = "";
        // Byte 0 means no checkType was written, so no int follows; any other byte means the next
        // int is the value.
        if (in.readByte() == 0) {
            this.checkType = null;
        } else {
            this.checkType = in.readInt();
        }
        byte keyCheckedValue = in.readByte();
        // Each flag uses 0 for null, 1 for true and 2 for false. For example, a stored 2 is not 0,
        // and 2 == 1 is false, so the field becomes false.
        this.keyChecked = keyCheckedValue == 0 ? null : keyCheckedValue == 1;
        byte engagedTodayValue = in.readByte();
        this.engagedToday = engagedTodayValue == 0 ? null : engagedTodayValue == 1;
        byte canGetPointValue = in.readByte();
        this.canGetPoint = canGetPointValue == 0 ? null : canGetPointValue == 1;
        // errorCode and the message come last, matching their position in writeToParcel.
        this.errorCode = in.readInt();
        this.publicMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte lets a null Integer round-trip without a sentinel int.
        if (this.checkType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.checkType);
        }
        // A false keyChecked writes 2 and a null writes 0, and the constructor maps both back
        // exactly.
        dest.writeByte((byte) (this.keyChecked == null ? 0 : this.keyChecked ? 1 : 2));
        dest.writeByte((byte) (this.engagedToday == null ? 0 : this.engagedToday ? 1 : 2));
        dest.writeByte((byte) (this.canGetPoint == null ? 0 : this.canGetPoint ? 1 : 2));
        dest.writeInt(this.errorCode);
        dest.writeString(this.publicMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlideUserBasedAdCheckResponse> CREATOR = new
            Creator<SlideUserBasedAdCheckResponse>() {
                @Override
                public SlideUserBasedAdCheckResponse createFromParcel(Parcel source) {
                    return new SlideUserBasedAdCheckResponse(source);
                }

                @Override
                public SlideUserBasedAdCheckResponse[] newArray(int size) {
                    return new SlideUserBasedAdCheckResponse[size];
                }
            };

    /**
     * Gson uses this constructor, so JSON missing a key leaves null flags, errorCode 0 and an
     * empty message.
     */
    public SlideUserBasedAdCheckResponse() {
        checkType = null;
        keyChecked = null;
        engagedToday = null;
        canGetPoint = null;
        errorCode = 0;
        publicMessage = "";
    }

    public SlideUserBasedAdCheckResponse(@Nullable Integer checkType, @Nullable Boolean keyChecked, @Nullable Boolean engagedToday, @Nullable Boolean canGetPoint, int errorCode, String publicMessage) {
        this.checkType = checkType;
        this.keyChecked = keyChecked;
        this.engagedToday = engagedToday;
        this.canGetPoint = canGetPoint;
        this.errorCode = errorCode;
        this.publicMessage = publicMessage;
    }

    @Nullable
    public Integer getCheckType() {
        return checkType;
    }

    public void setCheckType(@Nullable Integer checkType) {
        this.checkType = checkType;
    }

    @Nullable
    public Boolean getKeyChecked() {
        return keyChecked;
    }

    public void setKeyChecked(@Nullable Boolean keyChecked) {
        this.keyChecked = keyChecked;
    }

    @Nullable
    public Boolean getEngagedToday() {
        return engagedToday;
    }

    public void setEngagedToday(@Nullable Boolean engagedToday) {
        this.engagedToday = engagedToday;
    }

    @Nullable
    public Boolean getCanGetPoint() {
        return canGetPoint;
    }

    public void setCanGetPoint(@Nullable Boolean canGetPoint) {
        this.canGetPoint = canGetPoint;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getPublicMessage() {
        return publicMessage;
    }

    public void setPublicMessage(String publicMessage) {
        this.publicMessage = publicMessage;
    }
}
