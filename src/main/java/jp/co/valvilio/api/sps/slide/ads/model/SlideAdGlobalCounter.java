/*
 * Carries five int values read from JSON, named delivery, impression, click, engagement and
 * favorite. Each has a plain getter and setter with no checks, so any int, negative ones included,
 * passes through unchanged. All five travel through a Parcel inside a Bundle under their JSON
 * names.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdGlobalCounter implements Parcelable {
    @SerializedName("delivery")
    private int delivery;
    @SerializedName("impression")
    private int impression;
    @SerializedName("click")
    private int click;
    @SerializedName("engagement")
    private int engagement;
    @SerializedName("favorite")
    private int favorite;

    /**
     * Fields missing from the JSON stay at 0, the int default.
     */
    public SlideAdGlobalCounter() {}

    public int getClick() {
        return click;
    }

    public int getDelivery() {
        return delivery;
    }

    public int getEngagement() {
        return engagement;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getImpression() {
        return impression;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public void setEngagement(int engagement) {
        this.engagement = engagement;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setImpression(int impression) {
        this.impression = impression;
    }

    public static final Creator<SlideAdGlobalCounter> CREATOR = new Creator<SlideAdGlobalCounter>() {
        @Override
        public SlideAdGlobalCounter createFromParcel(Parcel in) {
            return new SlideAdGlobalCounter(in);
        }

        @Override
        public SlideAdGlobalCounter[] newArray(int size) {
            return new SlideAdGlobalCounter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value sits under its own key, so the order of these puts does not matter. Writing
        // raw ints straight to the Parcel would instead require the reads to follow the write
        // order.
        Bundle data = new Bundle();
        data.putInt("delivery", delivery);
        data.putInt("impression", impression);
        data.putInt("click", click);
        data.putInt("engagement", engagement);
        data.putInt("favorite", favorite);
        dest.writeBundle(data);
    }

    public SlideAdGlobalCounter(Parcel in) {
        // A key missing from the Bundle reads as 0.
        Bundle data = in.readBundle(getClass().getClassLoader());
        delivery = data.getInt("delivery");
        impression = data.getInt("impression");
        click = data.getInt("click");
        engagement = data.getInt("engagement");
        favorite = data.getInt("favorite");
    }
}
