/*
 * Describes a coupon's client, advertiser, type codes, title, body, coupon code, landing page URL
 * and two time periods, read from JSON by the serialized names. Coupon type and view type are kept
 * as raw ints and turned into their types only on each get, while each set stores the type's
 * value(). The string setters reject over-long input, but the Parcel constructor assigns fields
 * directly, so those limits are checked only through the setters. writeToParcel and the Parcel
 * constructor move every field through one Bundle under matching keys.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.api.slide.model.type.CouponType;
import jp.co.valvilio.api.slide.model.type.CouponViewingType;

@SuppressWarnings("unused")
public class SlideCouponDetail implements Parcelable {

    /**
     * Shared by the client-name and advertiser-name setters: a 100-character name is accepted, a
     * 101-character one throws.
     */
    private static final int MAX_CLIENT_NAME_LENGTH = 100;

    @SerializedName("clientId")
    private long clientId;
    @SerializedName("clientName")
    private String clientName;
    @SerializedName("advertiserId")
    private long advertiserId;
    @SerializedName("advertiserName")
    private String advertiserName;
    @SerializedName("couponType")
    private int couponType;
    @SerializedName("viewType")
    private int viewType;
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;
    @SerializedName("couponCode")
    private String couponCode;
    /**
     * JSON key "lpUrl" maps to landingPageUrl, and the Bundle uses the same "lpUrl" key on both
     * write and read.
     */
    @SerializedName("lpUrl")
    private String landingPageUrl;
    @SerializedName("deliveryPeriod")
    private SlideTimePeriod deliveryPeriod;
    @SerializedName("validPeriod")
    private SlideTimePeriod validPeriod;

    public SlideCouponDetail() {
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getBody() {
        return body;
    }

    public long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    /**
     * The stored int is converted on every call, so a value from JSON or a Parcel reaches callers
     * only as whatever CouponType.of returns for it.
     */
    public CouponType getCouponType() {
        return CouponType.of(couponType);
    }

    public SlideTimePeriod getDeliveryPeriod() {
        return deliveryPeriod;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public SlideTimePeriod getValidPeriod() {
        return validPeriod;
    }

    public CouponViewingType getViewType() {
        return CouponViewingType.of(viewType);
    }

    public void setAdvertiserId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setAdvertiserName(String advertiserName) {
        // Length is counted in UTF-16 chars by String.length(); a null name throws
        // NullPointerException here before the check.
        if (advertiserName.length() > MAX_CLIENT_NAME_LENGTH) {
            throw new IllegalArgumentException(
                    "Advertiser name length exceeds maximum (" + MAX_CLIENT_NAME_LENGTH + ")"
            );
        }
        this.advertiserName = advertiserName;
    }

    public void setBody(String body) {
        // Body and coupon code share a 255-char limit: 255 chars are kept, 256 throw and the
        // previous value stays in place.
        if (body.length() > 255) {
            throw new IllegalArgumentException("Body length exceeds maximum length (255)");
        }
        this.body = body;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        if (clientName.length() > MAX_CLIENT_NAME_LENGTH) {
            throw new IllegalArgumentException(
                    "Client name length exceeds maximum (" + MAX_CLIENT_NAME_LENGTH + ")"
            );
        }
        this.clientName = clientName;
    }

    public void setCouponCode(String couponCode) {
        if (couponCode.length() > 255) {
            throw new IllegalArgumentException("Coupon code length exceeds maximum length (255)");
        }
        this.couponCode = couponCode;
    }

    public void setCouponType(CouponType couponType) {
        // Only the numeric value() is stored, which getCouponType converts back on read.
        this.couponType = couponType.value();
    }

    public void setDeliveryPeriod(SlideTimePeriod deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        // The limit is 1024 chars; a null URL throws NullPointerException on length().
        if (landingPageUrl.length() > 1024) {
            throw new IllegalArgumentException(
                    "Landing page URL length exceeds maximum length (1024)"
            );
        }
        this.landingPageUrl = landingPageUrl;
    }

    public void setTitle(String title) {
        // Title allows up to 100 chars, the same figure as MAX_CLIENT_NAME_LENGTH but written as a
        // literal.
        if (title.length() > 100) {
            throw new IllegalArgumentException("Title length exceeds maximum length (100)");
        }
        this.title = title;
    }

    public void setValidPeriod(SlideTimePeriod validPeriod) {
        this.validPeriod = validPeriod;
    }

    public void setViewType(CouponViewingType viewType) {
        this.viewType = viewType.value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        Bundle bundle = new Bundle();
        bundle.putLong("clientId", clientId);
        bundle.putString("clientName", clientName);
        bundle.putLong("advertiserId", advertiserId);
        bundle.putString("advertiserName", advertiserName);
        bundle.putInt("couponType", couponType);
        bundle.putInt("viewType", viewType);
        bundle.putString("title", title);
        bundle.putString("body", body);
        bundle.putString("couponCode", couponCode);
        bundle.putString("lpUrl", landingPageUrl);
        // Both periods are nested Parcelables, each written by its own writeToParcel.
        bundle.putParcelable("deliveryPeriod", deliveryPeriod);
        bundle.putParcelable("validPeriod", validPeriod);
        dest.writeBundle(bundle);
    }

    public SlideCouponDetail(Parcel bundle) {
        super();

        // The class loader lets the nested SlideTimePeriod values be recreated; a missing key
        // gives 0 or null.
        Bundle b = bundle.readBundle(this.getClass().getClassLoader());
        clientId = b.getLong("clientId");
        clientName = b.getString("clientName");
        advertiserId = b.getLong("advertiserId");
        advertiserName = b.getString("advertiserName");
        couponType = b.getInt("couponType");
        viewType = b.getInt("viewType");
        title = b.getString("title");
        body = b.getString("body");
        couponCode = b.getString("couponCode");
        landingPageUrl = b.getString("lpUrl");
        deliveryPeriod = b.getParcelable("deliveryPeriod");
        validPeriod = b.getParcelable("validPeriod");
    }

    public static final Creator<SlideCouponDetail> CREATOR = new Creator<SlideCouponDetail>() {
        public SlideCouponDetail createFromParcel(Parcel in) {
            return new SlideCouponDetail(in);
        }

        public SlideCouponDetail[] newArray(int size) {
            return new SlideCouponDetail[size];
        }
    };

}
