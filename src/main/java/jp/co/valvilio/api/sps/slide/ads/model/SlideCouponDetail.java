package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import jp.co.valvilio.api.sps.common.model.SlideTimePeriod;
import jp.co.valvilio.api.sps.slide.ads.model.type.CouponType;
import jp.co.valvilio.api.sps.slide.ads.model.type.CouponViewingType;

/**
 * Slide Coupon detail data model.
 *
 * <p>This class represents Slide Coupon detailed information,
 * like the client & advertiser responsible for Slide Ad data.</p>
 */
public class SlideCouponDetail implements android.os.Parcelable {
    @SerializedName("clientId")
    private long clientId;
    @SerializedName("clientName")
    private String clientName;
    @SerializedName("advertiserId")
    private long advertiserId;
    @SerializedName("advertiserName")
    private String advertiserName;
    /**
     * Kept as the raw int code so that Gson and the Bundle carry a plain number. The getters and
     * setters convert through CouponType and CouponViewingType, and the field is 0 until set.
     */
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
     * The JSON key "lpUrl" is also the Bundle key, so the field name differs from both.
     */
    @SerializedName("lpUrl")
    private String landingPageUrl;
    @SerializedName("validPeriod")
    private SlideTimePeriod validPeriod;
    @SerializedName("deliveryPeriod")
    private SlideTimePeriod deliveryPeriod;

    /**
     * Gets client ID associated with this Slide Coupon.
     * @return client ID
     */
    public long getClientId() {
        return clientId;
    }

    /**
     * Gets client name responsible for this Slide Coupon.
     * @return client name
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * Gets advertiser ID associated with this Slide Coupon.
     * @return advertiser ID
     */
    public long getAdvertiserId() {
        return advertiserId;
    }

    /**
     * Gets advertiser name associated with this Slide Coupon.
     * @return advertiser name
     */
    public String getAdvertiserName() {
        return advertiserName;
    }

    /**
     * Gets the coupon type of this Slide Coupon.
     * @return coupon type
     */
    public CouponType getCouponType() {
        // Converts the stored int on every call. What an unknown code maps to is left to
        // CouponType.of.
        return CouponType.of(couponType);
    }

    /**
     * Gets the viewing type of this Slide Coupon.
     * @return viewing type
     */
    public CouponViewingType getViewType() {
        return CouponViewingType.of(viewType);
    }

    /**
     * Gets the title of this Slide Coupon. This value differs arbitrarily by client.
     * @return the title of this Slide Coupon.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the body content of this coupon. This value differs arbitrarily by client.
     * @return the body contents of this Slide Coupon.
     */
    public String getBody() {
        return body;
    }

    /**
     * Gets the coupon code of this Slide Coupon, if available. This value arbitrarily
     * differs or maybe not set by server, depends on coupon type and client/advertiser.
     * @return a coupon code of this Slide Coupon.
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * Gets the URL to a merchant/advertiser owned website of this particular campaign.
     * @return a merchant's website URL.
     */
    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    /**
     * Gets the validation period of this Slide Coupon itself.
     * @return validation period of this Slide Coupon.
     */
    public SlideTimePeriod getValidPeriod() {
        return validPeriod;
    }

    /**
     * Gets the delivery period of this Slide Coupon.
     * @return delivery period of this Slide Coupon.
     */
    public SlideTimePeriod getDeliveryPeriod() {
        return deliveryPeriod;
    }

    /**
     * Sets the client ID of this Slide Coupon object.
     * @param rakutenClientId client ID set
     */
    public void setClientId(long rakutenClientId) {
        this.clientId = rakutenClientId;
    }

    /**
     * Sets the client name responsible for this Slide Coupon.
     * @param clientName client's name
     */
    public void setClientName(String clientName) {
        // Length is counted in UTF-16 chars, so 100 chars are accepted and 101 throw. A null name
        // throws NullPointerException, so this setter cannot clear the field. The limit is
        // enforced only in the setters; Gson and the Parcel constructor assign fields directly
        // without checking.
        if (clientName.length() > Validation.MAX_LENGTH_CLIENT_NAME) {
            // Locale.US keeps the digits in the message in ASCII whatever the device locale.
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Client name length exceeds maximum (%d)", Validation.MAX_LENGTH_CLIENT_NAME));
        }

        this.clientName = clientName;
    }

    /**
     * Sets advertiser ID associated with this Slide Coupon.
     * @param rakutenAdvertiserId advertiser ID value
     */
    public void setAdvertiserId(long rakutenAdvertiserId) {
        this.advertiserId = rakutenAdvertiserId;
    }

    /**
     * Sets advertiser name associated with this Slide Coupon.
     * @param advertiserName advertiser name to set
     */
    public void setAdvertiserName(String advertiserName) {
        // Same rule as the client name: up to 100 chars, and null throws NullPointerException.
        if (advertiserName.length() > Validation.MAX_LENGTH_ADVERTISER_NAME) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Advertiser name length exceeds maximum (%d)", Validation.MAX_LENGTH_ADVERTISER_NAME));
        }

        this.advertiserName = advertiserName;
    }

    /**
     * Sets the coupon type of this Slide Coupon.
     * @param couponType coupon type
     */
    public void setCouponType(CouponType couponType) {
        // A null type throws NullPointerException here.
        this.couponType = couponType.value();
    }

    /**
     * Sets the viewing type of this Slide Coupon.
     * @param viewType viewing type
     */
    public void setViewType(CouponViewingType viewType) {
        this.viewType = viewType.value();
    }

    /**
     * Sets the title of this Slide Coupon. This value differs arbitrarily by client.
     * @param title title of this Slide Coupon
     */
    public void setTitle(String title) {
        // A title of exactly 100 chars is accepted. An empty string also passes.
        if (title.length() > Validation.MAX_LENGTH_TITLE) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Title length exceeds maximum length (%d)", Validation.MAX_LENGTH_TITLE));
        }

        this.title = title;
    }

    /**
     * Sets the body content of this coupon. This value differs arbitrarily by client.
     * @param body body contents of this Slide Coupon
     */
    public void setBody(String body) {
        // A body may be up to 255 chars, and null throws NullPointerException.
        if (body.length() > Validation.MAX_LENGTH_BODY) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Body length exceeds maximum length (%d)", Validation.MAX_LENGTH_BODY));
        }

        this.body = body;
    }

    /**
     * Sets the coupon code of this Slide Coupon.
     *
     * <p>The usage of {@code couponCode} parameter depends on type of coupon
     * and the delivery performance of Coupon, defined by client/advertiser.</p>
     * @param couponCode coupon code of this Slide coupon.
     */
    public void setCouponCode(String couponCode) {
        // A coupon code may be up to 255 chars. An empty string passes, so a coupon without a code
        // can be stored as "".
        if (couponCode.length() > Validation.MAX_LENGTH_COUPON_CODE) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Coupon code length exceeds maximum length (%d)", Validation.MAX_LENGTH_COUPON_CODE));
        }

        this.couponCode = couponCode;
    }

    /**
     * Sets the landing URL to attach in this Slide Coupon.
     * @param landingPageUrl a landing URL set to this Slide Coupon.
     */
    public void setLandingPageUrl(String landingPageUrl) {
        // Accepts up to 1024 chars. Only the length is checked, not whether the text is a valid
        // URL.
        if (landingPageUrl.length() > Validation.MAX_LENGTH_LANDING_PAGE_URL) {
            throw new IllegalArgumentException(String.format(Locale.US,
                    "Landing page URL length exceeds maximum length (%d)",
                    Validation.MAX_LENGTH_LANDING_PAGE_URL));
        }

        this.landingPageUrl = landingPageUrl;
    }

    /**
     * Sets the validation period of this Slide Coupon itself.
     * @param validPeriod validation period of Slide Coupon object.
     */
    public void setValidPeriod(SlideTimePeriod validPeriod) {
        this.validPeriod = validPeriod;
    }

    /**
     * Sets the delivery period of this Slide Coupon.
     * @param deliveryPeriod delivery period of this Slide Coupon.
     */
    public void setDeliveryPeriod(SlideTimePeriod deliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // The periods are written as nested Parcelables. SlideTimePeriod must stay Parcelable for
        // this call and for the casts in the Parcel constructor.
        bundle.putParcelable("deliveryPeriod", deliveryPeriod);
        bundle.putParcelable("validPeriod", validPeriod);
        
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<SlideCouponDetail> CREATOR = new Parcelable.Creator<SlideCouponDetail>() {
        @Override
        public SlideCouponDetail createFromParcel(Parcel in) {
            return new SlideCouponDetail(in);
        }

        @Override
        public SlideCouponDetail[] newArray(int size) {
            return new SlideCouponDetail[size];
        }
    };

    public SlideCouponDetail(Parcel source) {
        // This class's loader lets the Bundle create SlideTimePeriod, which lives in another
        // package.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
        clientId = bundle.getLong("clientId");
        clientName = bundle.getString("clientName");
        advertiserId = bundle.getLong("advertiserId");
        advertiserName = bundle.getString("advertiserName");
        couponType = bundle.getInt("couponType");
        viewType = bundle.getInt("viewType");
        title = bundle.getString("title");
        body = bundle.getString("body");
        couponCode = bundle.getString("couponCode");
        landingPageUrl = bundle.getString("lpUrl");
        deliveryPeriod = (SlideTimePeriod)bundle.getParcelable("deliveryPeriod");
        validPeriod = (SlideTimePeriod)bundle.getParcelable("validPeriod");
    }

    /**
     * Constructor.
     */
    public SlideCouponDetail() { }

    /**
     * Constants to be used for parameter validation.
     */
    private static final class Validation {
        /**
         * Limits are in chars as measured by String.length(), and a length equal to the limit is
         * allowed.
         */
        public static final int MAX_LENGTH_TITLE = 100;
        public static final int MAX_LENGTH_BODY = 255;
        public static final int MAX_LENGTH_CLIENT_NAME = 100;
        public static final int MAX_LENGTH_ADVERTISER_NAME = 100;
        public static final int MAX_LENGTH_COUPON_CODE = 255;
        public static final int MAX_LENGTH_LANDING_PAGE_URL = 1024;
    }
}
