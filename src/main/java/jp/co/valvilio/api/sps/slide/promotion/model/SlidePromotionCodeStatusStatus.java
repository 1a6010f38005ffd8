/*
 * Holds a promotion code and a boolean status flag that Gson parses from "promotionCode" and
 * "status", and moves them across processes as a Parcelable. Both values go into one Bundle on
 * write and are read by key in the Parcel constructor, which CREATOR calls. The order of puts and
 * gets does not matter, only the keys.
 */
package jp.co.valvilio.api.sps.slide.promotion.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeStatusStatus implements Parcelable {
    //  promotion code
    @SerializedName("promotionCode")
    private String promotionCode;

    // application status
    @SerializedName("status")
    private boolean status;

    public SlidePromotionCodeStatusStatus() {
    }

    //region [== Accessors ===============================================================================================]

    public String getPromotionCode() {
        return promotionCode;
    }

    /**
     * Gson reads a JSON boolean here. If the key is absent, the field keeps its default of false.
     */
    public boolean isStatus() {
        return status;
    }
    //endregion

    //region [== Mutators ================================================================================================]

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    //endregion

    //region [== Lifecycle ===============================================================================================]

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("promotionCode", promotionCode);
        // The primitive boolean is always written, so after reading, a missing value cannot be
        // told apart from false.
        bundle.putBoolean("status", status);
        out.writeBundle(bundle);
    }

    //endregion

    //region [== Parcelable ==============================================================================================]

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlidePromotionCodeStatusStatus> CREATOR = new Creator<SlidePromotionCodeStatusStatus>() {
        public SlidePromotionCodeStatusStatus createFromParcel(Parcel in) {
            return new SlidePromotionCodeStatusStatus(in);
        }

        public SlidePromotionCodeStatusStatus[] newArray(int size) {
            return new SlidePromotionCodeStatusStatus[size];
        }
    };

    /**
     * Constructor (used by CREATOR)
     *
     * @param in Parcel
     */
    public SlidePromotionCodeStatusStatus(Parcel in) {
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.promotionCode = source.getString("promotionCode");
        // getBoolean falls back to false when the key is absent, which matches the field's
        // default.
        this.status = source.getBoolean("status");
    }
    //endregion
}
