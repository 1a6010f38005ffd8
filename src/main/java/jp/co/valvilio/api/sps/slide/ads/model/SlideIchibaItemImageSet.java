package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The image set of a recommended Ichiba item (the "imageUrl" object of SlideRecommendedItem). SlideRecommendedItem
 * parses it from JSON and carries it through its Bundle as a Parcelable; nothing reads its
 * contents yet, so it keeps none.
 */
public class SlideIchibaItemImageSet implements Parcelable {
    public SlideIchibaItemImageSet() {
    }

    public SlideIchibaItemImageSet(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    public static final Creator<SlideIchibaItemImageSet> CREATOR = new Creator<SlideIchibaItemImageSet>() {
        @Override
        public SlideIchibaItemImageSet createFromParcel(Parcel parcel) {
            return new SlideIchibaItemImageSet(parcel);
        }

        @Override
        public SlideIchibaItemImageSet[] newArray(int size) {
            return new SlideIchibaItemImageSet[size];
        }
    };
}
