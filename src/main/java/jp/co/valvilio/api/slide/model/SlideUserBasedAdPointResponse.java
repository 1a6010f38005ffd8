package jp.co.valvilio.api.slide.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Result of a user-based ad point request. Gson fills it from JSON, and it can be passed between
 * Android components as a Parcelable.
 */
public final class SlideUserBasedAdPointResponse implements Parcelable {

    /**
     * With the no-argument constructor, Gson keeps these field defaults for any key missing from
     * the JSON: false, 0, 0 and "".
     */
    @SerializedName("success")
    public boolean success = false;
    @SerializedName("pointsGranted")
    public int pointsGranted = 0;
    @SerializedName("errorCode")
    public int errorCode = 0;
    /**
     * The JSON key is "message", not the field name.
     */
    @SerializedName("message")
    public String publicMessage = "";

    public static final Creator<SlideUserBasedAdPointResponse> CREATOR = new Creator<SlideUserBasedAdPointResponse>() {
        @Override
        public SlideUserBasedAdPointResponse createFromParcel(Parcel in) {
            return new SlideUserBasedAdPointResponse(in);
        }

        @Override
        public SlideUserBasedAdPointResponse[] newArray(int size) {
            return new SlideUserBasedAdPointResponse[size];
        }
    };

    /**
     * Constructor without parameter
     */
    public SlideUserBasedAdPointResponse(){
        
    }
    
    /**
     * Constructor with all parameters passed in
     * @param success is a boolean, if the ad point is granted
     * @param pointsGranted is an int, points granted
     * @param errorCode is an int, error code
     * @param publicMessage is a String, message to show
     */
    public SlideUserBasedAdPointResponse(boolean success, int pointsGranted, int errorCode, String publicMessage){
        this.success = success;
        this.pointsGranted = pointsGranted;
        this.errorCode = errorCode;
        this.publicMessage =publicMessage;
    }

    /**
     * Reads fields in the same order writeToParcel writes them: success byte, pointsGranted,
     * errorCode, publicMessage. Changing one side without the other shifts every later value.
     */
    public SlideUserBasedAdPointResponse(Parcel in) {
        // Any non-zero byte counts as true.
        this.success = in.readByte()!= 0;
        this.pointsGranted = in.readInt();
        this.errorCode = in.readInt();
        this.publicMessage = in.readString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are stored as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.success?1:0));
        dest.writeInt(this.pointsGranted);
        dest.writeInt(this.errorCode);
        dest.writeString(this.publicMessage);
    }
    
    /**
     * get success
     * 
     * @return success is a boolean, 
     *          if the ad point is granted
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * set success
     * 
     * @param success is a boolean, if the ad point is granted
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
    
    /**
     * get point granted
     * 
     * @return pointsGranted is an int, the points granted
     */
    public int getPointsGranted() {
        return pointsGranted;
    }

    /**
     * set point granted
     * 
     * @param pointsGranted is an int, the points granted
     */
    public void setPointsGranted(int pointsGranted) {
        this.pointsGranted = pointsGranted;
    }
    
    /**
     * get error code
     * 
     * @return errorCode is an int, error code
     */
    public int getErrorCode() {
        return errorCode;
    }
    
    /**
     * set error code
     * 
     * @param errorCode is an int, error code
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    
    /**
     * get public message
     * 
     * @return publicMessage is a String, message to show
     */
    public String getPublicMessage() {
        return publicMessage;
    }

    /**
     * set public message
     * 
     * @param publicMessage is a String, message to show
     */
    public void setPublicMessage(String publicMessage) {
        this.publicMessage = publicMessage;
    }
}
