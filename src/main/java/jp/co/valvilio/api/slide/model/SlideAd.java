/*
 * Represents one delivered ad: its id, display rank, detail, image set, status, report data and an
 * optional list of fallback ads of the same type, which makes the structure recursive. Gson fills
 * the fields from the JSON names. writeToParcel puts each one into a single Bundle, and the Parcel
 * constructor, reached through CREATOR, reads them back by the same keys, with nested values
 * carried as Parcelables. getDetail refreshes the detail's LTV type from its landing page URL
 * before returning it.
 */
package jp.co.valvilio.api.slide.model;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdRppData;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 取得WebPush広告.
 */
public class SlideAd implements Parcelable {
    @SerializedName("adId")
    private long adId;

    @SerializedName("viewingRank")
    private int viewingRank;

    @SerializedName("detail")
    private SlideAdDetail detail;

    @SerializedName("imageUrl")
    private SlideAdImageSet imageUrl;

    @SerializedName("status")
    private SlideAdStatus status;

    /**
     * The JSON key and the Bundle key are both rpp_data, unlike the field name.
     */
    @SerializedName("rpp_data")
    private SlideAdRppData rppData;

    /**
     * Stays null when the JSON omits failoverAds, and that null is kept through parceling, so
     * callers must check it.
     */
    @Nullable
    @SerializedName("failoverAds")
    private List<SlideAd> failoverAds;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("adId", adId);
        bundle.putInt("viewingRank", viewingRank);
        bundle.putParcelable("detail", detail);
        bundle.putParcelable("imageUrl", imageUrl);
        bundle.putParcelable("status", status);
        bundle.putParcelable("rpp_data", rppData);
        // putParcelableArrayList needs an ArrayList, so the list is copied into one. A null list
        // is written as null so its absence survives the round trip. For example, two fallback ads
        // become a new two-element ArrayList, each element written by its own writeToParcel.
        bundle.putParcelableArrayList("failoverAds", failoverAds == null ? null : new ArrayList<>(failoverAds));
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
    public static final Parcelable.Creator<SlideAd> CREATOR = new Parcelable.Creator<SlideAd>() {
        @Override
        public SlideAd createFromParcel(Parcel in) {
            return new SlideAd(in);
        }

        @Override
        public SlideAd[] newArray(int size) {
            return new SlideAd[size];
        }
    };

    public SlideAd() {
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public SlideAd(Parcel in) {
        // The class loader lets the Bundle rebuild the nested SlideAdDetail, SlideAdImageSet,
        // SlideAdStatus and SlideAdRppData objects.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        adId = bundle.getLong("adId");
        viewingRank = bundle.getInt("viewingRank");
        detail = bundle.getParcelable("detail");
        imageUrl = bundle.getParcelable("imageUrl");
        status = bundle.getParcelable("status");
        rppData = bundle.getParcelable("rpp_data");
        // Yields null when null was written, otherwise a list whose elements are rebuilt through
        // this class's CREATOR.
        failoverAds = bundle.getParcelableArrayList("failoverAds");
    }

    /**
     * 広告IDを取得する.
     *
     * @return 広告ID
     */
    public long getAdId() {
        return adId;
    }

    /**
     * 詳細を返却する.
     *
     * @return 広告詳細
     */
    public SlideAdDetail getDetail() {
        // Recomputes ltvType from the landing page URL on every call. Any value from the JSON
        // ltvType field or from setLtvTypeAsAdfully is therefore replaced whenever the detail is
        // read here. A null detail is returned unchanged.
        if (this.detail != null) {
            this.detail.setLtvType();
        }

        return detail;
    }

    /**
     * フェイルオーバー広告を返却する.<br>
     * failoverAds が null の時は、SDKユーザによるチェックが必要.
     *
     * @return フェイルオーバー広告
     */
    @Nullable
    public List<SlideAd> getFailoverAds() {
        return failoverAds;
    }

    /**
     * 広告表示順序を返却する.
     *
     * @return 広告の表示順
     */
    public int getViewingRank() {
        return viewingRank;
    }

    /**
     * 画像情報を取得する.
     *
     * @return 画像情報
     */
    public SlideAdImageSet getImageUrl() {
        return imageUrl;
    }

    /**
     * ステータスを返却する.
     *
     * @return ステータス
     */
    public SlideAdStatus getStatus() {
        return status;
    }

    /**
     * 楽天ID広告レポートデータを返却する.
     *
     * @return 楽天ID広告レポートデータ
     */
    public SlideAdRppData getRppData() {
        return rppData;
    }

    /**
     * 広告IDを設定する.
     *
     * @param adId 広告ID
     */
    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * フェイルオーバー広告を設定する.
     *
     * @param failoverAds フェイルオーバー広告
     */
    public void setFailoverAds(@Nullable List<SlideAd> failoverAds) {
        // Stores the given list itself without copying, so later changes the caller makes to it
        // are visible here.
        this.failoverAds = failoverAds;
    }

    /**
     * 広告の表示順を設定する.
     * @param viewingRank 広告表示順
     */
    public void setViewingRank(int viewingRank) {
        this.viewingRank = viewingRank;
    }

    /**
     * 広告詳細を設定する.
     *
     * @param detail 広告詳細
     */
    public void setDetail(SlideAdDetail detail) {
        this.detail = detail;
    }

    /**
     * 広告画像を設定する.
     *
     * @param imageUrl 広告画像
     */
    public void setImageUrl(SlideAdImageSet imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * ステータスを設定する.
     *
     * @param status ステータス
     */
    public void setStatus(SlideAdStatus status) {
        this.status = status;
    }

    /**
     * 楽天ID広告レポートデータを設定する.
     *
     * @param rppData 楽天ID広告レポートデータ
     */
    public void setRppData(SlideAdRppData rppData) {
        this.rppData = rppData;
    }
}
