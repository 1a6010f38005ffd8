/*
 * Holds the body of an ad: client and advertiser ids, integer codes for ad, view and button type,
 * filler text, a landing page URL, genre ids, an incentive, an active period and an LtvType. The
 * three type codes stay raw ints; their getters turn them into AdType, ViewType and ButtonType on
 * every call, and the setters store the enum's value(). ltvType is either derived from the landing
 * page URL by setLtvType, which SlideAd.getDetail invokes, or forced by setLtvTypeAsAdfully.
 * Parceling writes every field except label into a Bundle.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.sps.common.model.SlideTimePeriod;
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType;
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType;
import jp.co.valvilio.api.sps.slide.ads.model.type.LtvType;
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType;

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
    @SerializedName("lpUrl")
    private String landingPageUrl;
    @SerializedName("adGenreId")
    private ArrayList<SlideAdGenreId> adGenreId;
    @SerializedName("incentive")
    private SlideAdIncentive incentive;
    @SerializedName("period")
    private SlideTimePeriod period;
    @SerializedName("ltvType")
    private LtvType ltvType;

    @Expose(serialize = false, deserialize = false)
    private String label;

    public SlideAdDetail() {
        adGenreId = new ArrayList<>();
    }

    /**
     * Returns the live list, so edits made by the caller change this object.
     */
    public List<SlideAdGenreId> getAdGenreId() {
        return adGenreId;
    }

    public AdType getAdType() {
        return AdType.of(adType);
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public ButtonType getButtonType() {
        return ButtonType.identifyByValue(buttonType);
    }

    public long getClientId() {
        return clientId;
    }

    public String getFillerBody() {
        return fillerBody;
    }

    public String getFillerTitle() {
        return fillerTitle;
    }

    public SlideAdIncentive getIncentive() {
        return incentive;
    }

    public String getLabel() {
        // With no label set, the text comes from ButtonType.identifyByValue(buttonType).label();
        // once a label is set, it is always returned instead.
        return label != null ? label : getButtonType().label();
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public LtvType getLtvType() {
        return ltvType;
    }

    public SlideTimePeriod getPeriod() {
        return period;
    }

    public ViewType getViewType() {
        return ViewType.of(viewType);
    }

    public void setAdGenreId(List<SlideAdGenreId> adGenreId) {
        // Copies the input, so later changes to the caller's list do not leak in. A null argument
        // throws NullPointerException from the ArrayList constructor.
        this.adGenreId = new ArrayList<>(adGenreId);
    }

    public void setAdType(AdType adType) {
        // A null adType throws NullPointerException here, and the same holds for setButtonType and
        // setViewType.
        this.adType = adType.value();
    }

    public void setAdvertiserId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType.value();
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setFillerBody(String fillerBody) {
        this.fillerBody = fillerBody;
    }

    public void setFillerTitle(String fillerTitle) {
        if (fillerTitle == null) {
            this.fillerTitle = fillerTitle;
        } else {
            // Null is allowed, titles of up to 255 characters are kept, and a title of 256 or more
            // characters throws. Gson fills the field by reflection, so titles that come from JSON
            // skip this check.
            if (fillerTitle.length() > 255) {
                throw new IllegalArgumentException("fillerTitle exceeds maximum length");
            }
            this.fillerTitle = fillerTitle;
        }
    }

    public void setIncentive(SlideAdIncentive incentive) {
        this.incentive = incentive;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setLtvType() {
        // TextUtils.isEmpty is true for both null and "", so identify always receives a non-null
        // string, and a missing URL becomes "".
        ltvType = LtvType.identify(TextUtils.isEmpty(landingPageUrl) ? "" : landingPageUrl);
    }

    public void setLtvTypeAsAdfully() {
        ltvType = LtvType.ADFULLY;
    }

    public void setPeriod(SlideTimePeriod period) {
        this.period = period;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType.value();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putLong("clientId", clientId);
        data.putLong("advertiserId", advertiserId);
        data.putInt("adType", adType);
        data.putInt("viewType", viewType);
        data.putString("fillerTitle", fillerTitle);
        data.putString("fillerBody", fillerBody);
        data.putInt("buttonType", buttonType);
        // The Bundle key is "landingPageUrl" while the JSON name is "lpUrl". The two naming
        // schemes are independent, but the constructor must read the same Bundle key.
        data.putString("landingPageUrl", landingPageUrl);
        data.putParcelableArrayList("adGenreId", adGenreId);
        data.putParcelable("incentive", incentive);
        data.putParcelable("period", period);
        // ltvType is stored with putSerializable, which requires LtvType to be Serializable, and
        // is cast back when read.
        data.putSerializable("ltvType", ltvType);
        dest.writeBundle(data);
    }

    public SlideAdDetail(Parcel in) {
        Bundle data = in.readBundle(getClass().getClassLoader());
        clientId = data.getLong("clientId");
        advertiserId = data.getLong("advertiserId");
        adType = data.getInt("adType");
        viewType = data.getInt("viewType");
        fillerTitle = data.getString("fillerTitle");
        fillerBody = data.getString("fillerBody");
        buttonType = data.getInt("buttonType");
        landingPageUrl = data.getString("landingPageUrl");
        adGenreId = data.getParcelableArrayList("adGenreId");
        incentive = data.getParcelable("incentive");
        period = data.getParcelable("period");
        ltvType = (LtvType) data.getSerializable("ltvType");
    }
}
