/*
 * Carries five cumulative counts for an ad (delivery, impression, click, engagement and favorite)
 * as ints, read by Gson from the same-named JSON keys. writeToParcel writes them into a Bundle and
 * the Parcel constructor reads them back by key, so each count survives a round trip between
 * components unchanged. Getters and setters pass values through with no checks.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 広告累計カウンタ.
 */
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // One Bundle holds all five counts, and it is read back by key, so the order of the puts
        // is irrelevant.
        Bundle bundle = new Bundle();
        bundle.putInt("delivery", delivery);
        bundle.putInt("impression", impression);
        bundle.putInt("click", click);
        bundle.putInt("engagement", engagement);
        bundle.putInt("favorite", favorite);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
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

    /**
     * All five counters start at 0.
     */
    public SlideAdGlobalCounter() {
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public SlideAdGlobalCounter(Parcel in) {
        // Reads the single Bundle written by writeToParcel, using this class's loader.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // getInt returns 0 for a missing key, so an absent counter cannot be told apart from a
        // real count of zero.
        delivery = bundle.getInt("delivery");
        impression = bundle.getInt("impression");
        click = bundle.getInt("click");
        engagement = bundle.getInt("engagement");
        favorite = bundle.getInt("favorite");
    }

    /**
     * クリックの累計カウンタ.
     *
     * @return クリックの累計カウンタ
     */
    public int getClick() {
        return click;
    }

    /**
     * 配信の累計カウンタ.
     *
     * @return 配信の累計カウンタ
     */
    public int getDelivery() {
        return delivery;
    }

    /**
     * エンゲージメントの累計カウンタ.
     *
     * @return エンゲージメントの累計カウンタ
     */
    public int getEngagement() {
        return engagement;
    }

    /**
     * お気に入りの累計カウンタ.
     *
     * @return お気に入りの累計カウンタ
     */
    public int getFavorite() {
        return favorite;
    }

    /**
     * 表示の累計カウンタ.
     *
     * @return 表示の累計カウンタ
     */
    public int getImpression() {
        return impression;
    }

    /**
     * クリックの累計カウンタを設定する.
     *
     * @param click クリックの累計カウンタ
     */
    public void setClick(int click) {
        // Accepts any int, including negative values.
        this.click = click;
    }

    /**
     * 配信の累計カウンタを設定する.
     *
     * @param delivery 配信の累計カウンタ
     */
    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    /**
     * エンゲージメントの累計カウンタを設定する.
     *
     * @param engagement エンゲージメントの累計カウンタ
     */
    public void setEngagement(int engagement) {
        this.engagement = engagement;
    }

    /**
     * お気に入りの累計カウンタを設定する.
     *
     * @param favorite お気に入りの累計カウンタ
     */
    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * 表示の累計カウンタを設定する.
     *
     * @param impression 表示の累計カウンタ
     */
    public void setImpression(int impression) {
        this.impression = impression;
    }
}
