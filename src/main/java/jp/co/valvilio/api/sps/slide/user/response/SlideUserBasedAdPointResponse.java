/*
 * Carries the result of a point request: whether it succeeded, how many points were granted, an
 * error code and a message. Gson maps these from JSON keys of those names, and publicMessage comes
 * from "message". All fields are primitives or a String with initial values, so a JSON body
 * missing a key leaves false, 0, 0 or the empty string. The parcel layout is one byte, two ints
 * and a string in that order, shared by writeToParcel and the Parcel constructor.
 */
package jp.co.valvilio.api.sps.slide.user.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Response of point request.
 */
public final class SlideUserBasedAdPointResponse implements Parcelable {

    @SerializedName("success")
    boolean success = false;

    /**
     * Zero by default, so a reply without "pointsGranted" looks the same as one that granted no
     * points.
     */
    @SerializedName("pointsGranted")
    int pointsGranted = 0;

    @SerializedName("errorCode")
    int errorCode = 0;

    @SerializedName("message")
    String publicMessage = "";

    /**
     * Get errorCode.
     *
     * @return errorCode
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Get pointsGranted.
     *
     * @return pointsGranted
     */
    public int getPointsGranted() {
        return pointsGranted;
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
     * Get success.
     *
     * @return success
     */
    public boolean isSuccess() {
        return success;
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
     * Set pointsGranted.
     *
     * @param mPointsGranted pointsGranted
     */
    public void setPointsGranted(int mPointsGranted) {
        this.pointsGranted = mPointsGranted;
    }

    /**
     * Set publicMessage.
     *
     * @param mPublicMessage publicMessage
     */
    public void setPublicMessage(String mPublicMessage) {
        this.publicMessage = mPublicMessage;
    }

    /**
     * Set success.
     *
     * @param success success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeInt(pointsGranted);
        dest.writeInt(errorCode);
        // A null publicMessage is written as a null string and reads back as null instead of the
        // empty default.
        dest.writeString(publicMessage);
    }

    public static final Creator<SlideUserBasedAdPointResponse> CREATOR =
            new Creator<SlideUserBasedAdPointResponse>() {
                public SlideUserBasedAdPointResponse createFromParcel(Parcel in) {
                    return new SlideUserBasedAdPointResponse(in);
                }

                public SlideUserBasedAdPointResponse[] newArray(int size) {
                    return new SlideUserBasedAdPointResponse[size];
                }
            };

    /**
     * Public Constructor.
     */
    public SlideUserBasedAdPointResponse() {}

    /**
     * Public Constructor.
     */
    public SlideUserBasedAdPointResponse(
            boolean success,
            int pointsGranted,
            int errorCode,
            String publicMessage
    ) {
        // Values are copied as given, with no checks; a negative point count or a null message is
        // kept unchanged.
        this.success = success;
        this.pointsGranted = pointsGranted;
        this.errorCode = errorCode;
        this.publicMessage = publicMessage;
    }

    /**
     * Reads follow the write order success, pointsGranted, errorCode, publicMessage; changing one
     * side without the other misreads every later value.
     */
    public SlideUserBasedAdPointResponse(Parcel in) {
        success = in.readByte() != 0;
        pointsGranted = in.readInt();
        errorCode = in.readInt();
        publicMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
