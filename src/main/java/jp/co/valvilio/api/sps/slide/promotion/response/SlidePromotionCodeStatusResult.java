/*
 * Carries the parsed "results" object of one API response: Gson sets the field from JSON, and the
 * Parcelable methods let the object cross Android component boundaries. Writing and reading go
 * through a Bundle keyed "results", with CREATOR calling the Parcel constructor to rebuild an
 * instance.
 */
package jp.co.valvilio.api.sps.slide.promotion.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.promotion.model.SlidePromotionCodeStatusStatus;

/**
 *  PromotionCode/Status
 *  のAPI実行結果。
 */
public class SlidePromotionCodeStatusResult implements Parcelable {
    @SerializedName("results")
    private SlidePromotionCodeStatusStatus results;

    public SlidePromotionCodeStatusResult() {
    }

    public SlidePromotionCodeStatusStatus getResults() {
        return results;
    }
    public void setResults(SlidePromotionCodeStatusStatus results) {
        this.results = results;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        dest.writeBundle(b);
    }

    public SlidePromotionCodeStatusResult(Parcel parcel) {
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        // If the Bundle has no "results" entry, or a null was written, getParcelable yields null
        // and results stays null, just as after the no-argument constructor.
        results = (SlidePromotionCodeStatusStatus)bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlidePromotionCodeStatusResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeStatusResult>() {
        @Override
        public SlidePromotionCodeStatusResult createFromParcel(Parcel in) {
            return new SlidePromotionCodeStatusResult(in);
        }

        @Override
        public SlidePromotionCodeStatusResult[] newArray(int i) {
            return new SlidePromotionCodeStatusResult[i];
        }
    };
}
