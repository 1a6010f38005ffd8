package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The detail of a recommended Ichiba item (the "detail" object of SlideRecommendedItem). SlideRecommendedItem
 * parses it from JSON and carries it through its Bundle as a Parcelable; nothing reads its
 * contents yet, so it keeps none.
 */
public class SlideIchibaItemDetail implements Parcelable {
    public SlideIchibaItemDetail() {
    }

    public SlideIchibaItemDetail(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final Creator<SlideIchibaItemDetail> CREATOR = new Creator<SlideIchibaItemDetail>() {
        @Override
        public SlideIchibaItemDetail createFromParcel(Parcel parcel) {
            return new SlideIchibaItemDetail(parcel);
        }

        @Override
        public SlideIchibaItemDetail[] newArray(int size) {
            return new SlideIchibaItemDetail[size];
        }
    };
}
