/*
 * Carries a promotion code that Gson reads from the "promotionCode" JSON key, and passes it
 * between Android components as a Parcelable. writeToParcel stores the code in a Bundle under
 * "promotionCode", and the Parcel constructor, called through CREATOR, reads that same Bundle
 * back, so the two keys must stay identical.
 */
package jp.co.valvilio.api.sps.slide.promotion.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlidePromotionCodeMeStatus implements Parcelable {
    // promotion code
    @SerializedName("promotionCode")
    private String promotionCode;

    public SlidePromotionCodeMeStatus() {
    }

    //region [== Accessors ===============================================================================================]

    public String getPromotionCode() {
        return promotionCode;
    }

    //endregion

    //region [== Mutators ================================================================================================]

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    //endregion

    //region [== Lifecycle ===============================================================================================]

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Wrapping the value in a Bundle keys it by name, so fields can be added later without
        // depending on write order. A null code is stored and read back as null.
        Bundle bundle = new Bundle();
        bundle.putString("promotionCode", promotionCode);
        out.writeBundle(bundle);
    }

    //endregion

    //region [== Parcelable ==============================================================================================]

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlidePromotionCodeMeStatus> CREATOR = new Creator<SlidePromotionCodeMeStatus>() {
        public SlidePromotionCodeMeStatus createFromParcel(Parcel in) {
            return new SlidePromotionCodeMeStatus(in);
        }

        public SlidePromotionCodeMeStatus[] newArray(int size) {
            return new SlidePromotionCodeMeStatus[size];
        }
    };

    /**
     * Constructor (used by CREATOR)
     *
     * @param in Parcel
     */
    public SlidePromotionCodeMeStatus(Parcel in) {
        // The class loader is passed so readBundle can unmarshal the Bundle. getString returns
        // null if the key is missing.
        Bundle source = in.readBundle(getClass().getClassLoader());
        this.promotionCode = source.getString("promotionCode");
    }

    //endregion
}
