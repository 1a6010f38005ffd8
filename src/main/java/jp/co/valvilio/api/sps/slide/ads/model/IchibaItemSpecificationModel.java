/*
 * Holds one item record read from JSON through the SerializedName keys and exposed through
 * read-only getters. It can be passed between Android components as a Parcelable. writeToParcel
 * packs every field into a single Bundle under its field name, and the Parcel constructor reads
 * the same keys back. Both sides must keep identical key strings, because a mismatched key
 * silently restores 0 or null instead of failing.
 */
package jp.co.valvilio.api.sps.slide.ads.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IchibaItemSpecificationModel implements Parcelable {
    @SerializedName("ichibaClsItemMstId")
    private int ichibaClsItemMstId;
    @SerializedName("itemName")
    private String itemName;
    @SerializedName("price")
    private int price;
    @SerializedName("shopName")
    private String shopName;
    @SerializedName("shopUrl")
    private String  shopUrl;
    @SerializedName("shopId")
    private int shopId;
    @SerializedName("itemId")
    private int itemId;
    @SerializedName("mngNumber")
    private long mngNumber;
    /**
     * The key is spelled currenGenreId in the JSON annotation, the Bundle write and the Bundle
     * read. Renaming it in only one place breaks the matching round trip.
     */
    @SerializedName("currenGenreId")
    private int currenGenreId;
    @SerializedName("currentGenreName")
    private String currentGenreName;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("catchCopy")
    private String catchCopy;
    @SerializedName("dummyFlg")
    private int dummyFlg;
    @SerializedName("dummyAnswer")
    private int dummyAnswer;
    @SerializedName("userResult")
    private long userResult;

    public String getCatchCopy() {
        return catchCopy;
    }

    public int getCurrenGenreId() {
        return currenGenreId;
    }

    public String getCurrentGenreName() {
        return currentGenreName;
    }

    public int getDummyAnswer() {
        return dummyAnswer;
    }

    public int getDummyFlg() {
        return dummyFlg;
    }

    public int getIchibaClsItemMstId() {
        return ichibaClsItemMstId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * Autoboxes the primitive field, so the returned Long is never null here.
     */
    public Long getMngNumber() {
        return mngNumber;
    }

    public int getPrice() {
        return price;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    /**
     * Autoboxes the primitive field like getMngNumber, so callers may unbox it without a null
     * check.
     */
    public Long getUserResult() {
        return userResult;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are stored by key, so the write order here need not match the read order in the
        // Parcel constructor. Only the key strings must agree.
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

        // The whole object travels as one Bundle, so the Parcel constructor must consume exactly
        // one readBundle call to stay aligned with the parcel position.
        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<IchibaItemSpecificationModel> CREATOR = new Parcelable.Creator<IchibaItemSpecificationModel>() {
        @Override
        public IchibaItemSpecificationModel[] newArray(int size) {
            return new IchibaItemSpecificationModel[size];
        }

        @Override
        public IchibaItemSpecificationModel createFromParcel(Parcel source) {
            return new IchibaItemSpecificationModel(source);
        }
    };

    public IchibaItemSpecificationModel(Parcel source) {
        // Passing this class's loader lets the Bundle unmarshal its contents. A missing key makes
        // getInt and getLong return 0 and getString return null.
        Bundle bundle = source.readBundle(getClass().getClassLoader());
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
     * Leaves every field at its Java default, 0 for numbers and null for strings, until they are
     * populated.
     */
    public IchibaItemSpecificationModel() {}
}
