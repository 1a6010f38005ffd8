/*
 * Holds one item record with shop, price, genre and dummy-question fields, filled by Gson from the
 * JSON keys named in the @SerializedName annotations. writeToParcel packs every field into a
 * single Bundle under a string key, and the Parcel constructor, reached through CREATOR, reads the
 * same keys back, so the two key lists must stay identical. After construction the object is read
 * only through getters, since it has no setters.
 */
package jp.co.valvilio.api.slide.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 楽天市場商品情報Model
 */
public class IchibaItemSpecificationModel implements Parcelable {

    @SerializedName("ichibaClsItemMstId")
    private int ichibaClsItemMstId;

    @SerializedName("shopId")
    private int shopId;

    @SerializedName("itemId")
    private int itemId;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("shopName")
    private String shopName;

    @SerializedName("price")
    private int price;

    @SerializedName("shopUrl")
    private String shopUrl;

    /**
     * Declared as long, not int, and carried with putLong and getLong so the full 64-bit value
     * survives a parcel round trip.
     */
    @SerializedName("mngNumber")
    private long mngNumber;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("catchCopy")
    private String catchCopy;

    /**
     * Both the JSON key and the Bundle key use the spelling currenGenreId, so renaming only one
     * side would stop the value from matching.
     */
    @SerializedName("currenGenreId")
    private int currenGenreId;

    @SerializedName("currentGenreName")
    private String currentGenreName;

    @SerializedName("dummyFlg")
    private int dummyFlg;

    @SerializedName("dummyAnswer")
    private int dummyAnswer;

    @SerializedName("userResult")
    private long userResult;

    @Override
    public int describeContents() {
        // Returns 0 because the Bundle holds only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // All fields go into one Bundle that is read back by key, so the order of these puts does
        // not matter. Only the key strings have to match the constructor below.
        Bundle bundle = new Bundle();
        bundle.putInt("ichibaClsItemMstId", ichibaClsItemMstId);
        bundle.putInt("shopId", shopId);
        bundle.putInt("itemId", itemId);
        bundle.putString("itemName", itemName);
        bundle.putString("shopName", shopName);
        bundle.putInt("price", price);
        bundle.putString("shopUrl", shopUrl);
        bundle.putLong("mngNumber", mngNumber);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("catchCopy", catchCopy);
        bundle.putInt("currenGenreId", currenGenreId);
        bundle.putString("currentGenreName", currentGenreName);
        bundle.putInt("dummyFlg", dummyFlg);
        bundle.putInt("dummyAnswer", dummyAnswer);
        bundle.putLong("userResult", userResult);
        dest.writeBundle(bundle);
    }

    /**
     * CREATOR
     */
    public static final Creator<IchibaItemSpecificationModel> CREATOR = new Creator<IchibaItemSpecificationModel>() {
        @Override
        public IchibaItemSpecificationModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which expects exactly one Bundle as written by
            // writeToParcel.
            return new IchibaItemSpecificationModel(in);
        }

        @Override
        public IchibaItemSpecificationModel[] newArray(int size) {
            return new IchibaItemSpecificationModel[size];
        }
    };

    /**
     * Leaves every field at its default, 0 for numbers and null for strings. Gson can use it when
     * building instances from JSON.
     */
    public IchibaItemSpecificationModel() {
    }

    /**
     * Constructor
     * @param in Parcel
     */
    public IchibaItemSpecificationModel(Parcel in) {
        // The class loader is passed so the Bundle can resolve types while unmarshalling.
        final Bundle bundle = in.readBundle(getClass().getClassLoader());

        // Bundle getters return 0 for a missing numeric key and null for a missing string key, so
        // an absent entry reads back as a default rather than failing.
        ichibaClsItemMstId = bundle.getInt("ichibaClsItemMstId");
        shopId = bundle.getInt("shopId");
        itemId = bundle.getInt("itemId");
        itemName = bundle.getString("itemName");
        shopName = bundle.getString("shopName");
        price = bundle.getInt("price");
        shopUrl = bundle.getString("shopUrl");
        mngNumber = bundle.getLong("mngNumber");
        imageUrl = bundle.getString("imageUrl");
        catchCopy = bundle.getString("catchCopy");
        currenGenreId = bundle.getInt("currenGenreId");
        currentGenreName = bundle.getString("currentGenreName");
        dummyFlg = bundle.getInt("dummyFlg");
        dummyAnswer = bundle.getInt("dummyAnswer");
        userResult = bundle.getLong("userResult");
    }

    /**
     * 楽天市場から提供されているキャッチコピーを返却する.
     * @return キャッチコピー
     */
    public String getCatchCopy() {
        return catchCopy;
    }

    /**
     * ジャンルIDを返却する.
     * @return ジャンルID
     */
    public int getCurrenGenreId() {
        return currenGenreId;
    }

    /**
     * ジャンル名を返却する.
     * @return ジャンル名
     */
    public String getCurrentGenreName() {
        return currentGenreName;
    }

    /**
     * ダミー問題の正しい回答を返却する.
     * @return ダミー問題の回答番目
     */
    public int getDummyAnswer() {
        return dummyAnswer;
    }

    /**
     * ダミー問題フラグを返却する.
     * @return ダミー問題か否か
     */
    public int getDummyFlg() {
        return dummyFlg;
    }

    /**
     * 楽天市場商品IDを返却する.
     * @return 楽天市場商品ID
     */
    public int getIchibaClsItemMstId() {
        return ichibaClsItemMstId;
    }

    /**
     * 商品画像URLを返却する.
     * @return 商品画像URL
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 商品IDを返却する.
     * @return 商品ID
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * 商品名を返却する.
     * @return 商品名
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * 商品を検索する際の管理番号を返却する.
     * @return 商品を検索する際の管理番号
     */
    public Long getMngNumber() {
        // The primitive long is autoboxed into a Long, so the result is never null and can be
        // unboxed by callers without a check.
        return mngNumber;
    }

    /**
     * 商品の値段を返却する.
     * @return 商品の値段
     */
    public int getPrice() {
        return price;
    }

    /**
     * 商品が購入できるサイトの店舗IDを返却する.
     * @return 店舗ID
     */
    public int getShopId() {
        return shopId;
    }

    /**
     * 商品が購入できるサイトの店舗名を返却する.
     * @return 商品が購入できるサイトの店舗名
     */
    public String getShopName() {
        return shopName;
    }

    /**
     * 商品が購入できるサイトのURLを返却する.
     * @return URL
     */
    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * ユーザーの問題への回答結果を返却する.
     * @return ユーザー回答結果
     */
    public Long getUserResult() {
        // Like getMngNumber, this boxes a primitive long, so it never returns null.
        return userResult;
    }

}
