/*
 * Carries the details of one ad: client and advertiser ids, type codes, filler text, landing page
 * URL, genre ids, incentive, delivery period and LTV type. Ad type, view type and button type are
 * stored as raw ints, which Gson reads and the Bundle carries. The getters and setters convert
 * them to and from AdType, ViewType and ButtonType. writeToParcel and the Parcel constructor
 * mirror each other key by key, with ltvType stored as a Serializable. setLtvType derives ltvType
 * from the landing page URL, while setFillerTitle and setFillerBody enforce length limits.
 */
package jp.co.valvilio.api.slide.model;

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.slide.model.type.AdType;
import jp.co.valvilio.api.slide.model.type.ButtonType;
import jp.co.valvilio.api.slide.model.type.LtvType;
import jp.co.valvilio.api.slide.model.type.ViewType;

/**
 * 広告詳細.
 */
public class SlideAdDetail implements Parcelable {
    @SerializedName("clientId")
    private long clientId;

    @SerializedName("advertiserId")
    private long advertiserId;

    @SerializedName("adType")
    private int adType;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("fillerTitle")
    private String fillerTitle;

    @SerializedName("fillerBody")
    private String fillerBody;

    @SerializedName("buttonType")
    private int buttonType;

    /**
     * The JSON key is lpUrl but the Bundle key is landingPageUrl. The two names are independent,
     * and each pair of writer and reader must agree on its own key.
     */
    @SerializedName("lpUrl")
    private String landingPageUrl;

    /**
     * A new instance starts with an empty list, so getAdGenreId on it returns an empty list rather
     * than null.
     */
    @SerializedName("adGenreId")
    private ArrayList<SlideAdGenreId> adGenreId = new ArrayList<>();

    @SerializedName("incentive")
    private SlideAdIncentive incentive;

    @SerializedName("period")
    private SlideTimePeriod period;

    /**
     * Set either from the JSON ltvType key, by setLtvType from the URL, or by setLtvTypeAsAdfully.
     */
    @SerializedName("ltvType")
    private LtvType ltvType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putLong("clientId", clientId);
        bundle.putLong("advertiserId", advertiserId);
        bundle.putInt("adType", adType);
        bundle.putInt("viewType", viewType);
        bundle.putString("fillerTitle", fillerTitle);
        bundle.putString("fillerBody", fillerBody);
        bundle.putInt("buttonType", buttonType);
        bundle.putString("landingPageUrl", landingPageUrl);
        // The field is already an ArrayList, so it is passed directly without a copy.
        bundle.putParcelableArrayList("adGenreId", adGenreId);
        bundle.putParcelable("incentive", incentive);
        bundle.putParcelable("period", period);
        // Stored as a Serializable, and cast back to LtvType in the Parcel constructor.
        bundle.putSerializable("ltvType", ltvType);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
    public static final Creator<SlideAdDetail> CREATOR = new Creator<SlideAdDetail>() {
        @Override
        public SlideAdDetail createFromParcel(Parcel in) {
            return new SlideAdDetail(in);
        }

        @Override
        public SlideAdDetail[] newArray(int size) {
            return new SlideAdDetail[size];
        }
    };

    public SlideAdDetail() {
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public SlideAdDetail(Parcel in) {
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        clientId = bundle.getLong("clientId");
        advertiserId = bundle.getLong("advertiserId");
        adType = bundle.getInt("adType");
        viewType = bundle.getInt("viewType");
        fillerTitle = bundle.getString("fillerTitle");
        fillerBody = bundle.getString("fillerBody");
        buttonType = bundle.getInt("buttonType");
        landingPageUrl = bundle.getString("landingPageUrl");
        // Becomes null if the bundle has no adGenreId entry, unlike the empty list a new instance
        // starts with.
        adGenreId = bundle.getParcelableArrayList("adGenreId");
        incentive = bundle.getParcelable("incentive");
        period = bundle.getParcelable("period");
        // getSerializable returns null for a missing key, and the cast then yields a null ltvType.
        ltvType = (LtvType) bundle.getSerializable("ltvType");
    }

    /**
     * 広告配信する際に利用した楽天ジャンルIDを返却する.
     *
     * @return 楽天ジャンルID
     */
    public List<SlideAdGenreId> getAdGenreId() {
        return adGenreId;
    }

    /**
     * 広告種別を返却する.
     *
     * @return 広告種別
     */
    public AdType getAdType() {
        // Converts the stored int on each call. setAdType stores value(), so a type set through
        // the setter reads back through of.
        return AdType.of(adType);
    }

    /**
     * 広告を提供するクライアントIDを返却する.
     *
     * @return クライアントID
     */
    public long getAdvertiserId() {
        return advertiserId;
    }

    /**
     * ボタンの種類を取得する.
     *
     * @return ボタン種別
     */
    public ButtonType getButtonType() {
        return ButtonType.identifyByValue(buttonType);
    }

    /**
     * クライアントIDを返却する.
     *
     * @return クライアントID
     */
    public long getClientId() {
        return clientId;
    }

    /**
     * 配信時補足文を返却する.
     *
     * @return 配信時補足文
     */
    public String getFillerBody() {
        return fillerBody;
    }

    /**
     * 配信時補足タイトルを返却する.
     *
     * @return 配信時補足タイトル
     */
    public String getFillerTitle() {
        return fillerTitle;
    }

    /**
     * インセンティブ情報を返却する.
     *
     * @return インセンティブ情報
     */
    public SlideAdIncentive getIncentive() {
        return incentive;
    }

    /**
     * 広告のLPのURI値を返却する.
     *
     * @return LPのURI値
     */
    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * LTV最大化対象か否かを返却する.
     *
     * @return LTV最大化対象か否か
     */
    public LtvType getLtvType() {
        return ltvType;
    }

    /**
     * 広告の配信時間帯情報を返却する.
     *
     * @return 広告の配信時間帯情報
     */
    public SlideTimePeriod getPeriod() {
        return period;
    }

    /**
     * 実際のWebPush広告の配信に用いる画像タイプコードを取得する.
     *
     * @return 画像タイプコード
     */
    public ViewType getViewType() {
        return ViewType.of(viewType);
    }

    /**
     * 楽天ジャンルIDを設定する.
     *
     * @param adGenreId 楽天ジャンルID
     */
    public void setAdGenreId(List<SlideAdGenreId> adGenreId) {
        // Copies the argument, so later changes to the caller's list do not affect this object. A
        // null argument makes the ArrayList constructor throw NullPointerException.
        this.adGenreId = new ArrayList<>(adGenreId);
    }

    /**
     * 広告種別を設定する.
     *
     * @param adType 広告種別
     */
    public void setAdType(AdType adType) {
        // Only the int from value() is kept, and a null adType throws NullPointerException here.
        this.adType = adType.value();
    }

    /**
     * 広告を提供するクライアントIDを設定する.
     *
     * @param advertiserId 広告を提供するクライアントID
     */
    public void setAdvertiserId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    /**
     * 通知のボタン種別を設定する.
     *
     * @param buttonType 通知のボタン種別
     */
    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType.value();
    }

    /**
     * クライアントIDを設定する.
     *
     * @param clientId クライアントID
     */
    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    /**
     * インセンティブ情報を設定する.
     *
     * @param incentive インセンティブ情報
     */
    public void setIncentive(SlideAdIncentive incentive) {
        this.incentive = incentive;
    }

    /**
     * 広告のLPのURI値を設定する.
     *
     * @param landingPageUrl 広告のLPのURI
     */
    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    /**
     * lpUrlからltvTypeを判定して設定する (lpUrlが空の時は空文字で判定する)
     */
    public void setLtvType() {
        String lpUrl = landingPageUrl;
        // TextUtils.isEmpty is true for both null and "", so identify always receives a non-null
        // string. For example, a null landingPageUrl becomes "" and is classified exactly like an
        // empty URL.
        if (TextUtils.isEmpty(lpUrl)) {
            lpUrl = "";
        }
        ltvType = LtvType.identify(lpUrl);
    }

    /**
     * ltvTypeをLtvType.ADFULLYで明示的に上書きする
     */
    public void setLtvTypeAsAdfully() {
        // The override lasts only until setLtvType runs again, which SlideAd.getDetail does on
        // every call.
        ltvType = LtvType.ADFULLY;
    }

    /**
     * 広告の配信時間帯情報を設定する.
     *
     * @param period 広告の配信時間帯情報
     */
    public void setPeriod(SlideTimePeriod period) {
        this.period = period;
    }

    /**
     * Keeps only the int from value(). getViewType turns it back with ViewType.of.
     */
    public void setViewType(ViewType type) {
        this.viewType = type.value();
    }

    /**
     * Null clears the field. Up to 1024 chars, counted by String.length, are accepted. At 1025 it
     * throws IllegalArgumentException and keeps the previous value. Gson and the Parcel
     * constructor assign the field directly, so this check applies only to calls of this setter.
     */
    public void setFillerBody(String fillerBody) {
        if (fillerBody == null) {
            this.fillerBody = null;
        } else {
            if (fillerBody.length() <= 1024) {
                this.fillerBody = fillerBody;
            } else {
                throw new IllegalArgumentException(
                        "fillerBody exceeds maximum length");
            }
        }
    }


    /**
     * Same rule as setFillerBody with a limit of 255: a 255-char title is stored, while a 256-char
     * one throws IllegalArgumentException and leaves the field unchanged.
     */
    public void setFillerTitle(String fillerTitle) {
        if (fillerTitle == null) {
            this.fillerTitle = null;
        } else {
            if (fillerTitle.length() <= 255) {
                this.fillerTitle = fillerTitle;
            } else {
                throw new IllegalArgumentException(
                        "fillerTitle exceeds maximum length");
            }
        }
    }

}
