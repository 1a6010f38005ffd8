/*
 * Holds the "results" object returned by one API call and makes it parcelable for Android. Gson
 * populates the field by its serialized name; writeToParcel stores it in a Bundle under "results",
 * and CREATOR rebuilds instances through the Parcel constructor, which reads the Bundle back with
 * the same key.
 */
package jp.co.valvilio.api.sps.slide.promotion.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.promotion.model.SlidePromotionCodeUseStatus;

/**
 *  PromotionCode/Use
 *  のAPI実行結果。
 */
public class SlidePromotionCodeUseResult implements Parcelable {
    @SerializedName("results")
    private SlidePromotionCodeUseStatus results;

    /**
     * Gson and callers start from this constructor, and results stays null until it is set.
     */
    public SlidePromotionCodeUseResult() {
    }

    public SlidePromotionCodeUseStatus getResults() {
        return results;
    }
    public void setResults(SlidePromotionCodeUseStatus results) {
        this.results = results;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        // A null results field is allowed here; it is stored as null and read back as null by the
        // Parcel constructor.
        b.putParcelable("results", results);
        dest.writeBundle(b);
    }

    public SlidePromotionCodeUseResult(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        results = (SlidePromotionCodeUseStatus)bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlidePromotionCodeUseResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeUseResult>() {
        @Override
        public SlidePromotionCodeUseResult createFromParcel(Parcel in) {
            return new SlidePromotionCodeUseResult(in);
        }

        @Override
        public SlidePromotionCodeUseResult[] newArray(int i) {
            return new SlidePromotionCodeUseResult[i];
        }
    };
}
