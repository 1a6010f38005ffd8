/*
 * Holds five boolean flags, delivery, impression, click, engagement and favorite, read by Gson
 * from same-named JSON keys and parcelled through a Bundle under those keys. Each flag has two
 * getters, and every flag but impression also has two setters; both names of a pair reach the same
 * field, so callers may mix them and see the same state.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdUserAction implements Parcelable {

    public static final Creator<SlideAdUserAction> CREATOR = new Creator<SlideAdUserAction>() {
        @Override
        public SlideAdUserAction createFromParcel(Parcel parcel) {
            return new SlideAdUserAction(parcel);
        }

        @Override
        public SlideAdUserAction[] newArray(int i) {
            return new SlideAdUserAction[i];
        }
    };

    /**
     * All five flags stay false when the JSON omits their keys, since Gson leaves unset primitives
     * at their default.
     */
    @SerializedName("delivery")
    private boolean delivery;

    @SerializedName("impression")
    private boolean impression;

    @SerializedName("click")
    private boolean click;

    @SerializedName("engagement")
    private boolean engagement;

    @SerializedName("favorite")
    private boolean favorite;

    public SlideAdUserAction() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("delivery", delivery);
        bundle.putBoolean("impression", impression);
        bundle.putBoolean("click", click);
        bundle.putBoolean("engagement", engagement);
        bundle.putBoolean("favorite", favorite);

        parcel.writeBundle(bundle);
    }

    public SlideAdUserAction(Parcel parcel) {

        // Each flag is read back by the key it was written under in writeToParcel; a missing key
        // reads as false.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        delivery = bundle.getBoolean("delivery");
        impression = bundle.getBoolean("impression");
        click = bundle.getBoolean("click");
        engagement = bundle.getBoolean("engagement");
        favorite = bundle.getBoolean("favorite");
    }

    /**
     * Reads the same field as getDelivery, so the two always agree.
     */
    public boolean delivered() {

        return delivery;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    public boolean getClick() {

        return click;
    }

    public boolean getDelivery() {

        return delivery;
    }

    public boolean getEngagement() {

        return engagement;
    }

    public boolean getFavorite() {

        return favorite;
    }

    public boolean getImpression() {

        return impression;
    }

    /**
     * Reads the same field as getClick; hasEngaged, hasImpression and isFavorited likewise mirror
     * getEngagement, getImpression and getFavorite.
     */
    public boolean hasClicked() {

        return click;
    }

    public boolean hasEngaged() {

        return engagement;
    }

    public boolean hasImpression() {

        return impression;
    }

    public boolean isFavorited() {

        return favorite;
    }

    public void setClick(boolean click) {

        this.click = click;
    }

    /**
     * Writes the same field as setClick; setDelivered, setEngaged and setFavorited likewise mirror
     * setDelivery, setEngagement and setFavorite, while impression has only setImpression.
     */
    public void setClicked(boolean click) {

        this.click = click;
    }

    public void setDelivery(boolean delivery) {

        this.delivery = delivery;
    }

    public void setDelivered(boolean delivery) {

        this.delivery = delivery;
    }

    public void setEngaged(boolean engagement) {

        this.engagement = engagement;
    }

    public void setEngagement(boolean engagement) {

        this.engagement = engagement;
    }

    public void setFavorite(boolean favorite) {

        this.favorite = favorite;
    }

    public void setFavorited(boolean favorite) {

        this.favorite = favorite;
    }

    public void setImpression(boolean impression) {

        this.impression = impression;
    }
}
