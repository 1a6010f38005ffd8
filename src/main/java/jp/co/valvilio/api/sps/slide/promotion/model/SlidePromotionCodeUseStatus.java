/*
 * Holds a promotion code response: the code, a status flag, a point type and amount, a title and
 * message, a numeric code and a code-status string. Gson fills the fields from the JSON keys named
 * in @SerializedName, and the setters let callers build one by hand. To pass it between
 * components, writeToParcel packs all eight fields into one Bundle, and the Parcel constructor,
 * reached through CREATOR, unpacks them by the same keys.
 */
package jp.co.valvilio.api.sps.slide.promotion.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeUseStatus implements Parcelable {
    // promotion code
    @SerializedName("promotionCode")
    private String promotionCode;

    // status flag
    @SerializedName("status")
    private boolean status;

    // point type
    @SerializedName("type")
    private int type;

    // Supply points
    @SerializedName("points")
    private int points;

    // title shown to the user
    @SerializedName("title")
    private String title;

    // message shown to the user
    @SerializedName("message")
    private String message;

    //  status code of the promotion code
    @SerializedName("code")
    private int code;

    //  Status of promotion code
    @SerializedName("codeStatus")
    private String codeStatus;

    public SlidePromotionCodeUseStatus() {
    }

    //region [== Accessors ===============================================================================================]

    public int getCode() {
        return code;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The amount is taken as given from JSON with no range check, so zero or negative values pass
     * through unchanged.
     */
    public int getPoints() {
        return points;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is the raw int from JSON; this class does not map it to an enum.
     */
    public int getType() {
        return type;
    }

    public boolean isStatus() {
        return status;
    }
    //endregion

    //region [== Mutators ================================================================================================]

    public void setCode(int code) {
        this.code = code;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    //endregion

    //region [== Lifecycle ===============================================================================================]

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each field is written under its own key, so the puts can be in any order, but every key
        // here must match a get in the Parcel constructor. Adding a field means adding both.
        Bundle bundle = new Bundle();
        bundle.putString("promotionCode", promotionCode);
        bundle.putBoolean("status", status);
        // Primitive ints and booleans are always written, so an unset value travels as 0 or false
        // rather than as absent.
        bundle.putInt("type", type);
        bundle.putInt("points", points);
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putInt("code", code);
        bundle.putString("codeStatus", codeStatus);
        out.writeBundle(bundle);
    }

    //endregion

    //region [== Parcelable ==============================================================================================]

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlidePromotionCodeUseStatus> CREATOR = new Creator<SlidePromotionCodeUseStatus>() {
        public SlidePromotionCodeUseStatus createFromParcel(Parcel in) {
            return new SlidePromotionCodeUseStatus(in);
        }

        public SlidePromotionCodeUseStatus[] newArray(int size) {
            return new SlidePromotionCodeUseStatus[size];
        }
    };

    /**
     * Constructor (used by CREATOR)
     *
     * @param in Parcel
     */
    public SlidePromotionCodeUseStatus(Parcel in) {
        // Passing this class's loader lets readBundle unmarshal the Bundle contents.
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.promotionCode = source.getString("promotionCode");
        this.status = source.getBoolean("status");
        // getInt and getBoolean return 0 and false for missing keys, and getString returns null,
        // so a parcel lacking "points" yields 0 points.
        this.type = source.getInt("type");
        this.points = source.getInt("points");
        this.title = source.getString("title");
        this.message = source.getString("message");
        this.code = source.getInt("code");
        this.codeStatus = source.getString("codeStatus");
    }

    //endregion
}
