/*
 * Wraps the "results" object of one API response, which Gson fills through the @SerializedName
 * key, so it can be passed between Android components as a Parcelable. writeToParcel nests the
 * single field in a Bundle under "results", and the Parcel constructor, reached through CREATOR,
 * unpacks that same Bundle, so the two keys must stay equal.
 */
package jp.co.valvilio.api.sps.slide.promotion.response;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.sps.slide.promotion.model.SlidePromotionCodeMeStatus;

/**
 *  PromotionCode/Me
 *  のAPI実行結果。
 */
public class SlidePromotionCodeMeResult implements Parcelable {
    @SerializedName("results")
    private SlidePromotionCodeMeStatus results;

    public SlidePromotionCodeMeResult() {
    }

    public SlidePromotionCodeMeStatus getResults() {
        return results;
    }
    public void setResults(SlidePromotionCodeMeStatus results) {
        this.results = results;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle b = new Bundle();
        b.putParcelable("results", results);
        dest.writeBundle(b);
    }

    public SlidePromotionCodeMeResult(Parcel parcel) {
        // This class's loader is handed to readBundle so the Bundle can rebuild the nested status
        // object when it is read.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        results = (SlidePromotionCodeMeStatus)bundle.getParcelable("results");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SlidePromotionCodeMeResult> CREATOR = new Parcelable.Creator<SlidePromotionCodeMeResult>() {
        @Override
        public SlidePromotionCodeMeResult createFromParcel(Parcel in) {
            return new SlidePromotionCodeMeResult(in);
        }

        @Override
        public SlidePromotionCodeMeResult[] newArray(int i) {
            return new SlidePromotionCodeMeResult[i];
        }
    };
}
