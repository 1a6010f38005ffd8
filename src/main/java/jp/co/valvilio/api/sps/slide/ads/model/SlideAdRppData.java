/*
 * Holds the product data for one ad, as text fields, a nullable price, shop and item ids and a
 * price range flag, read by Gson from snake case JSON keys. writeToParcel and the Parcel
 * constructor move every field through one Bundle that reuses those JSON keys, so the two lists of
 * keys must stay in step. Strings round-trip unchanged, including null, but the three Long fields
 * do not keep null across a parcel round trip.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SlideAdRppData implements Parcelable {

    public static final Creator<SlideAdRppData> CREATOR = new Creator<SlideAdRppData>() {

        @Override
        public SlideAdRppData createFromParcel(Parcel parcel) {

            return new SlideAdRppData(parcel);
        }

        @Override
        public SlideAdRppData[] newArray(int i) {

            return new SlideAdRppData[i];
        }
    };

    /**
     * 推奨ポイント
     */
    @SerializedName("point")
    private String point;

    /**
     * 商品ランディングページURL
     */
    @SerializedName("item_lp")
    private String itemLp;

    /**
     * 商品画像URL
     */
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * 広告主ショップ名
     */
    @SerializedName("shop_name")
    private String shopName;

    /**
     * タイトル
     */
    @SerializedName("item_title")
    private String itemTitle;

    /**
     * 価格
     */
    @SerializedName("item_price")
    private Long itemPrice;

    /**
     * 広告主ショップURL
     */
    @SerializedName("shop_url")
    private String shopUrl;

    /**
     * キャンペーン登録時広告主ショップに設定されたID
     */
    @SerializedName("shop_id")
    private Long shopId;

    /**
     * キャンペーン作成時に登録していただいた商品ID
     */
    @SerializedName("item_id")
    private Long itemId;

    /**
     * Stays false when the JSON omits the key, since Gson leaves unset primitives at their
     * default.
     */
    @SerializedName("has_price_range")
    private boolean hasPriceRange;

    /**
     * Reads the Bundle written by writeToParcel at the parcel's current position; the class loader
     * is handed to the Bundle for unmarshalling.
     */
    public SlideAdRppData(Parcel parcel) {

        Bundle bundle = parcel.readBundle(getClass().getClassLoader());
        point = bundle.getString("point");
        itemLp = bundle.getString("item_lp");
        imageUrl = bundle.getString("image_url");
        shopName = bundle.getString("shop_name");
        itemTitle = bundle.getString("item_title");
        // getLong returns 0 for a missing key and the value is boxed into a Long, so itemPrice,
        // shopId and itemId are never null after unparcelling.
        itemPrice = bundle.getLong("item_price");
        shopUrl = bundle.getString("shop_url");
        shopId = bundle.getLong("shop_id");
        itemId = bundle.getLong("item_id");
        hasPriceRange = bundle.getBoolean("has_price_range");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        Bundle bundle = new Bundle();
        bundle.putString("point", point);
        bundle.putString("item_lp", itemLp);
        bundle.putString("image_url", imageUrl);
        bundle.putString("shop_name", shopName);
        bundle.putString("item_title", itemTitle);
        // A null Long is written as 0: for example, a null itemPrice is stored as 0L, and the
        // constructor reads it back as Long 0, not null.
        bundle.putLong("item_price", itemPrice != null ? itemPrice : 0);
        bundle.putString("shop_url", shopUrl);
        bundle.putLong("shop_id", shopId != null ? shopId : 0);
        bundle.putLong("item_id", itemId != null ? itemId : 0);
        bundle.putBoolean("has_price_range", hasPriceRange);

        parcel.writeBundle(bundle);
    }

    public SlideAdRppData() {

    }

    @Override
    public int describeContents() {

        return 0;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public Long getItemId() {

        return itemId;
    }

    public String getItemLp() {

        return itemLp;
    }

    /**
     * May be null when Gson built this from JSON without item_price, but is 0 after a parcel round
     * trip.
     */
    public Long getItemPrice() {

        return itemPrice;
    }

    public String getItemTitle() {

        return itemTitle;
    }

    public String getPoint() {

        return point;
    }

    public Long getShopId() {

        return shopId;
    }

    public String getShopName() {

        return shopName;
    }

    public String getShopUrl() {

        return shopUrl;
    }

    public void setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;
    }

    public void setItemId(Long itemId) {

        this.itemId = itemId;
    }

    public void setItemLp(String itemLp) {

        this.itemLp = itemLp;
    }

    public void setItemPrice(Long itemPrice) {

        this.itemPrice = itemPrice;
    }

    public void setItemTitle(String itemTitle) {

        this.itemTitle = itemTitle;
    }

    public void setPoint(String point) {

        this.point = point;
    }

    public void setShopId(Long shopId) {

        this.shopId = shopId;
    }

    public void setShopName(String shopName) {

        this.shopName = shopName;
    }

    public void setShopUrl(String shopUrl) {

        this.shopUrl = shopUrl;
    }

    public boolean getHasPriceRange() {
        return hasPriceRange;
    }

    public void setHasPriceRange(boolean hasPriceRange) {
        this.hasPriceRange = hasPriceRange;
    }
}
