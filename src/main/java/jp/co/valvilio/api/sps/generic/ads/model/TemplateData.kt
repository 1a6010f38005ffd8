/*
 * Declares a sealed set of ad template payload types, each of which turns itself into an Android
 * Parcel and back again. Most subtypes write their fields one by one in writeToParcel. A companion
 * CREATOR then reads the same fields in the same order and passes them positionally to the
 * constructor, so the write order, the read order and the constructor parameter order must all
 * stay in step. Booleans travel as 1/0 ints and nullable numbers as a presence flag followed by
 * the value, and the two tile lists and ShortVideo's publisher delegate to the element type's own
 * writer and creator. Display instead uses a Parcelize Parceler that stores the whole object as
 * one Gson JSON string.
 */
package jp.co.valvilio.api.sps.generic.ads.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Because the interface is sealed, its direct subtypes are fixed at compile time, so a when over
 * TemplateData can be exhaustive without an else branch; every subtype must also satisfy
 * Parcelable.
 */
sealed interface TemplateData : Parcelable {

    /**
     * @param imageUrl 紹介商品の画像URL
     * @param storeImageUrl ショップ一覧の画像URL
     * @param linkUrl 広告クリック押下時に表示されるLP表示用URL
     * @param pointBackType ポイント計算タイプ
     * @param pointBackUnit ポイントの単位
     * @param pointBackRate ポイントバック率
     * @param label ラベル
     * @param labelType ラベルタイプ
     */
    data class AffiliateItem(
        val imageUrl: String = "",
        val storeImageUrl: String = "",
        val linkUrl: String = "",
        val pointBackType: String = "",
        val pointBackUnit: String = "",
        val pointBackRate: String = "",
        val label: String? = null,
        val labelType: String = ""
    ) : TemplateData {

        /**
         * Returns 0 because no field is a file descriptor; the same holds for every hand-written
         * describeContents below.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes all eight fields as strings in declaration order; label is the only one that may
         * be null, and writeString records a null marker that readString later turns back into
         * null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(storeImageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(pointBackType)
            parcel.writeString(pointBackUnit)
            parcel.writeString(pointBackRate)
            parcel.writeString(label)
            parcel.writeString(labelType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AffiliateItem> = object : Parcelable.Creator<AffiliateItem> {
                // Reads the strings back in write order and passes them positionally, so the
                // constructor defaults are never used here. Each !! throws NullPointerException if
                // a null appears in a slot whose property is non-null; only the seventh value,
                // label, is read without it.
                override fun createFromParcel(parcel: Parcel): AffiliateItem = AffiliateItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )

                // Part of the Parcelable.Creator contract: returns an array of the requested size
                // filled with nulls, for callers that unparcel arrays of this type.
                override fun newArray(size: Int): Array<AffiliateItem?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param bannerUrl 紹介商品の画像URL（帯のイメージ）
     * @param imageUrl 紹介商品の画像URL（横長のイメージ）
     * @param linkUrl 広告クリック押下時に表示されるLP表示用URL
     * @param title 紹介商品のタイトル
     * @param description 紹介商品の補足説明
     * @param price 紹介商品の価格
     * @param hasPriceRange 価格に範囲あり（true:範囲あり／false: 単一価格）
     * @param label 広告ラベル
     * @param labelType ラベルタイプ
     */
    data class AffiliateTravel(
        val bannerUrl: String = "",
        val imageUrl: String = "",
        val linkUrl: String = "",
        val title: String = "",
        val description: String = "",
        val price: Long = 0,
        val hasPriceRange: Boolean = false,
        val label: String? = null,
        val labelType: String = ""
    ) : TemplateData {

        override fun describeContents(): Int = 0

        /**
         * Mixes strings, a long and an int, so createFromParcel must call readString, readLong and
         * readInt in exactly this sequence; reading price with readInt instead would misalign
         * every later field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bannerUrl)
            parcel.writeString(imageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeLong(price)
            // Booleans are stored as 1 or 0 and read back with != 0, so any non-zero int in that
            // slot means true.
            parcel.writeInt(if (hasPriceRange) 1 else 0)
            parcel.writeString(label)
            parcel.writeString(labelType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AffiliateTravel> = object : Parcelable.Creator<AffiliateTravel> {
                // Mirrors writeToParcel: five non-null strings, price via readLong, the flag via
                // readInt() != 0, then the nullable label and the non-null labelType.
                override fun createFromParcel(parcel: Parcel): AffiliateTravel = AffiliateTravel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<AffiliateTravel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param action 広告カードに設定済みのボタンアクション
     * @param labelType ラベルタイプ
     */
    data class Card(
        val labelType: String,
        val action: Int,
        override val like: Boolean,
        override val impression: Boolean,
        override val click: Boolean,
        override val engage: Boolean,
        override val likeCount: Int,
        override val readCount: Int,
        override val doubleClickCount: Int,
        override val pointValue: Int,
        override val imageUrl: String,
        override val linkUrl: String,
        override val label: String? = null,
        override val title: String? = null,
        override val body: String? = null,
        override val webviewClickAction: Int? = null,
        override val webviewClickTargets: List<String>? = null,
        override val webviewDeepLinkAction: Int? = null
    ) : TemplateData, TemplateDataText, TemplateDataWebView, SlideAdCompatible {

        override fun describeContents(): Int = 0

        /**
         * Layout is labelType, action, four boolean flags, four counters, then imageUrl, linkUrl
         * and the three nullable texts, and finally the two optional ints with the target list
         * between them; the CREATOR below reads all 18 properties in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(labelType)
            // action is stored as a raw int with no range check, so any value round-trips
            // unchanged.
            parcel.writeInt(action)
            parcel.writeInt(if (like) 1 else 0)
            parcel.writeInt(if (impression) 1 else 0)
            parcel.writeInt(if (click) 1 else 0)
            parcel.writeInt(if (engage) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(readCount)
            parcel.writeInt(doubleClickCount)
            parcel.writeInt(pointValue)
            parcel.writeString(imageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(label)
            parcel.writeString(title)
            parcel.writeString(body)
            // Nullable ints are written as a presence flag followed by the value
            val clickAction = webviewClickAction
            // Example: webviewClickAction = 5 writes the ints 1 then 5, while null writes only 0,
            // so the reader must check the flag before deciding whether to read a second int.
            if (clickAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(clickAction)
            }
            // writeStringList writes a length of -1 for a null list and createStringArrayList
            // returns null for that length, so a null webviewClickTargets comes back as null
            // rather than as an empty list.
            parcel.writeStringList(webviewClickTargets)
            // Same presence-flag scheme as clickAction; with a null click action, no targets and
            // webviewDeepLinkAction = 2, the tail of the parcel is 0, -1, 1, 2.
            val deepLinkAction = webviewDeepLinkAction
            if (deepLinkAction == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(deepLinkAction)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
                // Reads back in writeToParcel order. The two optional ints are decoded with
                // opposite-looking tests (== 0 gives null, != 0 reads the value) that mean the
                // same thing: a zero flag means no value follows. Kotlin evaluates arguments left
                // to right, which keeps each flag read directly before its value read.
                override fun createFromParcel(parcel: Parcel): Card = Card(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )

                override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The seven coupon-specific fields come first in the parcel, followed by the eleven overridden
     * properties in the same order Rpp and RppItemPage use after their own fields; title, logoUrl,
     * expiration, imageUrl and linkUrl are non-null and are read back with !!.
     */
    data class Coupon(
        val title: String,
        val logoUrl: String,
        val originalPrice: Int = 0,
        val discountedPrice: Int = 0,
        val discount: Int = 0,
        val expiration: String,
        val hasPriceRange: Boolean = false,
        override val like: Boolean = false,
        override val impression: Boolean = false,
        override val click: Boolean = false,
        override val engage: Boolean = false,
        override val likeCount: Int = 0,
        override val readCount: Int = 0,
        override val doubleClickCount: Int = 0,
        override val pointValue: Int = 0,
        override val imageUrl: String = "",
        override val linkUrl: String = "",
        override val label: String? = null
    ) : TemplateData, SlideAdCompatible {

        override fun describeContents(): Int = 0

        /**
         * originalPrice, discountedPrice and discount are plain ints with no presence flag, so a 0
         * after unparceling cannot be told apart from the default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(logoUrl)
            parcel.writeInt(originalPrice)
            parcel.writeInt(discountedPrice)
            parcel.writeInt(discount)
            parcel.writeString(expiration)
            parcel.writeInt(if (hasPriceRange) 1 else 0)
            parcel.writeInt(if (like) 1 else 0)
            parcel.writeInt(if (impression) 1 else 0)
            parcel.writeInt(if (click) 1 else 0)
            parcel.writeInt(if (engage) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(readCount)
            parcel.writeInt(doubleClickCount)
            parcel.writeInt(pointValue)
            parcel.writeString(imageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                // Argument positions must match the constructor: the seventh value is
                // hasPriceRange and the next four are like, impression, click and engage, all
                // decoded from 1/0 ints.
                override fun createFromParcel(parcel: Parcel): Coupon = Coupon(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param logoUrl 店舗／企業ロゴURL
     * @param title 広告のタイトル
     * @param body 広告の本文
     */
    data class Rpp(
        val logoUrl: String? = null,
        override val title: String?,
        override val body: String?,
        override val like: Boolean = false,
        override val impression: Boolean = false,
        override val click: Boolean = false,
        override val engage: Boolean = false,
        override val likeCount: Int = 0,
        override val readCount: Int = 0,
        override val doubleClickCount: Int = 0,
        override val pointValue: Int = 0,
        override val imageUrl: String = "",
        override val linkUrl: String = "",
        override val label: String? = null
    ) : TemplateData, TemplateDataText, SlideAdCompatible {

        override fun describeContents(): Int = 0

        /**
         * Unlike Coupon, the first three strings (logoUrl, title, body) may all be null, so they
         * are written and later read without any !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(logoUrl)
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeInt(if (like) 1 else 0)
            parcel.writeInt(if (impression) 1 else 0)
            parcel.writeInt(if (click) 1 else 0)
            parcel.writeInt(if (engage) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(readCount)
            parcel.writeInt(doubleClickCount)
            parcel.writeInt(pointValue)
            parcel.writeString(imageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Rpp> = object : Parcelable.Creator<Rpp> {
                // Only imageUrl and linkUrl, the twelfth and thirteenth values, are forced
                // non-null; a null in either slot throws NullPointerException during unparceling.
                override fun createFromParcel(parcel: Parcel): Rpp = Rpp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Rpp?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param logoUrl 店舗／企業ロゴURL
     * @param shopName 店舗名
     * @param itemTitle 商品タイトル
     * @param itemPrice 商品価格
     * @param shopUrl 店舗ページのURL
     * @param shopId 店舗ID
     * @param itemId 商品ID
     * @param hasPriceRange 価格に範囲あり（true:範囲あり／false: 単一価格）
     * @param body 広告の本文
     */
    data class RppItemPage(
        val logoUrl: String? = null,
        val shopName: String? = null,
        val itemTitle: String? = null,
        val itemPrice: Long? = null,
        val shopUrl: String? = null,
        val shopId: Long = 0,
        val itemId: Long = 0,
        val hasPriceRange: Boolean = false,
        override val title: String?,
        override val body: String?,
        override val like: Boolean = false,
        override val impression: Boolean = false,
        override val click: Boolean = false,
        override val engage: Boolean = false,
        override val likeCount: Int = 0,
        override val readCount: Int = 0,
        override val doubleClickCount: Int = 0,
        override val pointValue: Int = 0,
        override val imageUrl: String = "",
        override val linkUrl: String = "",
        override val label: String? = null
    ) : TemplateData, TemplateDataText, SlideAdCompatible {

        override fun describeContents(): Int = 0

        /**
         * itemPrice needs a presence flag because it is a nullable Long, while shopId and itemId
         * are non-null Longs written directly, with 0 as their default.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(logoUrl)
            parcel.writeString(shopName)
            parcel.writeString(itemTitle)
            // Nullable price is written as a presence flag followed by the value
            val price = itemPrice
            // Example: itemPrice = 1980 writes the int 1 and then the long 1980; null writes just
            // the int 0, and the reader then moves straight on to shopUrl.
            if (price == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(price)
            }
            parcel.writeString(shopUrl)
            parcel.writeLong(shopId)
            parcel.writeLong(itemId)
            parcel.writeInt(if (hasPriceRange) 1 else 0)
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeInt(if (like) 1 else 0)
            parcel.writeInt(if (impression) 1 else 0)
            parcel.writeInt(if (click) 1 else 0)
            parcel.writeInt(if (engage) 1 else 0)
            parcel.writeInt(likeCount)
            parcel.writeInt(readCount)
            parcel.writeInt(doubleClickCount)
            parcel.writeInt(pointValue)
            parcel.writeString(imageUrl)
            parcel.writeString(linkUrl)
            parcel.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RppItemPage> = object : Parcelable.Creator<RppItemPage> {
                // The fourth argument reads the flag and only then the long, matching the write
                // above; the remaining reads follow the write order, with title and body nullable
                // and imageUrl and linkUrl forced non-null.
                override fun createFromParcel(parcel: Parcel): RppItemPage = RppItemPage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<RppItemPage?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param itemsPerRow 一行に表示するスロット数
     * @param tiles 広告のアイテム一覧
     */
    data class NativeTiles(
        val ranked: Boolean,
        val itemsPerRow: Int,
        val logoImageUrl: String,
        val logoText: String,
        val logoLp: String,
        val action: Int,
        val tiles: List<Tile>
    ) : TemplateData {

        override fun describeContents(): Int = 0

        /**
         * After the six scalar fields come the tile count and then each tile, written inline by
         * its own writeToParcel with no class marker, so the reader must already know that every
         * element is a Tile.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (ranked) 1 else 0)
            parcel.writeInt(itemsPerRow)
            parcel.writeString(logoImageUrl)
            parcel.writeString(logoText)
            parcel.writeString(logoLp)
            parcel.writeInt(action)
            // The count must come before the tiles because the reader uses it to decide how many
            // Tile records to consume; an empty list writes just 0.
            parcel.writeInt(tiles.size)
            for (tile in tiles) {
                tile.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NativeTiles> = object : Parcelable.Creator<NativeTiles> {
                // List(n) runs its builder n times in index order, so each call consumes one Tile
                // from the parcel in the order written; this holds only while Tile's CREATOR reads
                // exactly what Tile's writeToParcel writes.
                override fun createFromParcel(parcel: Parcel): NativeTiles = NativeTiles(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) { Tile.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<NativeTiles?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param action 広告コンテンツ全体のボタンアクション
     * @param label ラベル
     */
    data class RankTiles(
        val itemsPerRow: Int,
        val rankingDate: String,
        val label: String,
        val logoImageUrl: String,
        val logoText: String,
        val logoLp: String,
        val action: Int,
        val tiles: List<Tile>
    ) : TemplateData {
        override fun describeContents(): Int = 0

        /**
         * Same scheme as NativeTiles, but without ranked and with rankingDate and label after
         * itemsPerRow; every string here is non-null and is read back with !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(itemsPerRow)
            parcel.writeString(rankingDate)
            parcel.writeString(label)
            parcel.writeString(logoImageUrl)
            parcel.writeString(logoText)
            parcel.writeString(logoLp)
            parcel.writeInt(action)
            parcel.writeInt(tiles.size)
            for (tile in tiles) {
                tile.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RankTiles> = object : Parcelable.Creator<RankTiles> {
                // Reads itemsPerRow, five strings, action, then the counted tile list, matching
                // writeToParcel step for step.
                override fun createFromParcel(parcel: Parcel): RankTiles = RankTiles(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    List(parcel.readInt()) { Tile.CREATOR.createFromParcel(parcel) }
                )

                override fun newArray(size: Int): Array<RankTiles?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param action 広告コンテンツ全体のボタンアクション
     */
    data class ScreenDisplay(
        val imageUrl: String,
        val lpUrl: String,
        val text: String?,
        val action: Int
    ) : TemplateData {
        override fun describeContents(): Int = 0

        /**
         * text is the only nullable field; the CREATOR reads back the order imageUrl, lpUrl, text,
         * action.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(lpUrl)
            parcel.writeString(text)
            parcel.writeInt(action)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScreenDisplay> = object : Parcelable.Creator<ScreenDisplay> {
                // Mirrors the write: two forced non-null strings, the nullable text, then the
                // action int.
                override fun createFromParcel(parcel: Parcel): ScreenDisplay = ScreenDisplay(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<ScreenDisplay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * @param labelType ラベルタイプ
     * @param action ボタンアクションタイプ
     * @param contentType コンテントデータのフォーマットタイプ
     * @param contentData コンテント
     * @param imageUrl 画像URL
     * @param linkUrl 広告クリック押下時に表示されるLP表示用URL
     * @param label 広告ラベル
     * @param title タイトル
     * @param body 本文
     * @param logoUrl 店舗／企業ロゴURL
     * @param textColor 記事テキストのカラー
     * @param backgroundColor 記事カードの背景色
     */
    @Parcelize
    data class Display(
        val labelType: String,
        val action: Int,
        val contentType: String,
        val contentData: Any,
        override val like: Boolean,
        override val impression: Boolean,
        override val click: Boolean,
        override val engage: Boolean,
        override val likeCount: Int,
        override val readCount: Int,
        override val doubleClickCount: Int,
        override val pointValue: Int,
        override val imageUrl: String,
        override val linkUrl: String,
        override val label: String? = null,
        override val title: String? = null,
        override val body: String? = null,
        override val logoUrl: String? = null,
        override val textColor: String? = null,
        override val backgroundColor: String? = null
    ) : TemplateData, TemplateDataText, TemplateDataBrand, SlideAdCompatible {

        /** Parcels the whole object as a single Gson JSON string. */
        private companion object : Parceler<Display> {

            /**
             * Called by the Parcelize-generated CREATOR. Gson rebuilds the object from the JSON,
             * and a property declared as Any, such as contentData, comes back in Gson's generic
             * form (for a JSON object, a map whose numbers are Double) rather than as its original
             * class.
             */
            override fun create(parcel: Parcel): Display =
                Gson().fromJson(parcel.readString(), Display::class.java)

            /**
             * Writes one string only, so the JSON text carries every property, including
             * contentData, and the object must be serializable by Gson for the round trip to work.
             */
            override fun Display.write(parcel: Parcel, flags: Int) {
                parcel.writeString(Gson().toJson(this))
            }
        }
    }

    /**
     * @param imageUrl 画像URL
     * @param storeLogoUrl 店舗ロゴ画像URL
     * @param lpUrl 広告クリック押下時に表示されるLP表示用URL
     * @param storeLabel 店舗ラベル
     * @param storeLabelColor 店舗ラベル色
     * @param storeLabelBackgroundColor 店舗ラベル背景色
     * @param companyName 企業名
     * @param branchName 支店名
     * @param labelType ラベルタイプ
     * @param label 広告ラベル
     */
    data class Flyer(
        val imageUrl: String = "",
        val storeLogoUrl: String = "",
        val lpUrl: String = "",
        val storeLabel: String = "",
        val storeLabelColor: String = "",
        val storeLabelBackgroundColor: String = "",
        val companyName: String = "",
        val branchName: String = "",
        val labelType: String = "",
        val label: String? = null
    ) : TemplateData {

        override fun describeContents(): Int = 0

        /**
         * Ten strings in declaration order; label, written last, is the only nullable one, and the
         * CREATOR forces the first nine to be non-null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imageUrl)
            parcel.writeString(storeLogoUrl)
            parcel.writeString(lpUrl)
            parcel.writeString(storeLabel)
            parcel.writeString(storeLabelColor)
            parcel.writeString(storeLabelBackgroundColor)
            parcel.writeString(companyName)
            parcel.writeString(branchName)
            parcel.writeString(labelType)
            parcel.writeString(label)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Flyer> = object : Parcelable.Creator<Flyer> {
                override fun createFromParcel(parcel: Parcel): Flyer = Flyer(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<Flyer?> = arrayOfNulls(size)
            }
        }
    }

    data class ShortVideo(
        val title: String,
        val tags: List<String>,
        val publisher: VideoPublisher,
        val info: String?,
        val source: String
    ) : TemplateData {

        override fun describeContents(): Int = 0

        /**
         * Unlike the tile lists, tags uses the platform string-list helpers, and publisher is
         * written inline through its own writeToParcel between tags and info.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // tags is non-null, so a real length is written here and createStringArrayList()!! on
            // the read side gets a list back.
            parcel.writeStringList(tags)
            // Written inline without a type marker, so the reader must rebuild it with
            // VideoPublisher's creator, and that creator must consume exactly what this call
            // writes before info and source are read.
            publisher.writeToParcel(parcel, flags)
            parcel.writeString(info)
            parcel.writeString(source)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortVideo> = object : Parcelable.Creator<ShortVideo> {
                // kotlinx.parcelize.parcelableCreator looks up VideoPublisher's CREATOR so its
                // fields can be read in the middle of this record; tags and source are forced
                // non-null, while info stays nullable.
                override fun createFromParcel(parcel: Parcel): ShortVideo = ShortVideo(
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    kotlinx.parcelize.parcelableCreator<VideoPublisher>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<ShortVideo?> = arrayOfNulls(size)
            }
        }
    }

    data class SimpleWeb(
        val label: String?,
        val contentUrl: String,
        val webviewClickAction: Int
    ) : TemplateData {

        override fun describeContents(): Int = 0

        /**
         * webviewClickAction here is a plain Int, so unlike in Card it is written directly with no
         * presence flag; label may be null and contentUrl may not.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(contentUrl)
            parcel.writeInt(webviewClickAction)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SimpleWeb> = object : Parcelable.Creator<SimpleWeb> {
                // Reads the nullable label, then contentUrl with !!, then the action int, in write
                // order.
                override fun createFromParcel(parcel: Parcel): SimpleWeb = SimpleWeb(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt()
                )

                override fun newArray(size: Int): Array<SimpleWeb?> = arrayOfNulls(size)
            }
        }
    }

}
