/*
 * An immutable value of shop and item fields (ids, point, landing page, image, names, price,
 * price-range flag) that moves between three forms: the API type SlideAdRppData through
 * ofSlideAdRppData, the database entity through of and toEntity, and an Android Parcel through
 * writeToParcel and CREATOR. The hand-written equals, hashCode and toString cover the same ten
 * fields. The Parcel form has no field names, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdRppData
import jp.co.valvilio.slide.database.entity.SlideAdRppDataEntity

/**
 * Every parameter has a default (0, null or false), so an empty instance can be made with no
 * arguments.
 */
class SlideAdRppDataModel(
    val rppShopId: Long = 0,
    val rppItemId: Long = 0,
    val rppPoint: String? = null,
    val rppItemLp: String? = null,
    val rppImageUrl: String? = null,
    val rppShopName: String? = null,
    val rppItemTitle: String? = null,
    val rppItemPrice: Long? = null,
    val rppShopUrl: String? = null,
    val rppHasPriceRange: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in that order with
     * no tags. Adding, removing or reordering a field in one method and not the other shifts every
     * later read onto the wrong bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(rppShopId)
        out.writeLong(rppItemId)
        out.writeString(rppPoint)
        out.writeString(rppItemLp)
        out.writeString(rppImageUrl)
        out.writeString(rppShopName)
        out.writeString(rppItemTitle)
        // Presence flag precedes the nullable price
        if (rppItemPrice == null) {
            // Worked example: a null price writes only the int 0, while a price of 1980 writes the
            // int 1 followed by the long 1980. The reader checks that int before deciding whether
            // to read a long.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(rppItemPrice)
        }
        out.writeString(rppShopUrl)
        // The Boolean is stored as an int, 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (rppHasPriceRange) 1 else 0)
    }

    /**
     * Equality is by value over all ten fields, so two models built from different sources with
     * the same data compare equal. This must stay in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideAdRppDataModel) return false

        if (rppShopId != other.rppShopId) return false
        if (rppItemId != other.rppItemId) return false
        if (rppPoint != other.rppPoint) return false
        if (rppItemLp != other.rppItemLp) return false
        if (rppImageUrl != other.rppImageUrl) return false
        if (rppShopName != other.rppShopName) return false
        if (rppItemTitle != other.rppItemTitle) return false
        if (rppItemPrice != other.rppItemPrice) return false
        if (rppShopUrl != other.rppShopUrl) return false
        if (rppHasPriceRange != other.rppHasPriceRange) return false

        return true
    }

    /**
     * Folds each field with a multiplier of 31, and a null field adds 0. Worked example: shopId 1
     * and itemId 2 give 1 and then 31 * 1 + 2 = 33 after the first two steps. Later steps may
     * overflow Int and wrap, which is allowed for a hash.
     */
    override fun hashCode(): Int {
        var result = rppShopId.hashCode()
        result = 31 * result + rppItemId.hashCode()
        result = 31 * result + (rppPoint?.hashCode() ?: 0)
        result = 31 * result + (rppItemLp?.hashCode() ?: 0)
        result = 31 * result + (rppImageUrl?.hashCode() ?: 0)
        result = 31 * result + (rppShopName?.hashCode() ?: 0)
        result = 31 * result + (rppItemTitle?.hashCode() ?: 0)
        result = 31 * result + (rppItemPrice?.hashCode() ?: 0)
        result = 31 * result + (rppShopUrl?.hashCode() ?: 0)
        result = 31 * result + rppHasPriceRange.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlideAdRppDataModel(" +
            "rppShopId=$rppShopId" +
            ", rppItemId=$rppItemId" +
            ", rppPoint=$rppPoint" +
            ", rppItemLp=$rppItemLp" +
            ", rppImageUrl=$rppImageUrl" +
            ", rppShopName=$rppShopName" +
            ", rppItemTitle=$rppItemTitle" +
            ", rppItemPrice=$rppItemPrice" +
            ", rppShopUrl=$rppShopUrl" +
            ", rppHasPriceRange=$rppHasPriceRange" +
            ")"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideAdRppDataModel> {
            override fun createFromParcel(input: Parcel): SlideAdRppDataModel {
                // The arguments are read positionally and must match the constructor's parameter
                // order and the order used by writeToParcel.
                return SlideAdRppDataModel(
                    input.readLong(),
                    input.readLong(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    input.readString(),
                    if (input.readInt() == 0) null else input.readLong(),
                    input.readString(),
                    input.readInt() != 0
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            override fun newArray(size: Int): Array<SlideAdRppDataModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the entity's ten fields one by one into a new model.
         */
        @JvmStatic
        fun of(entity: SlideAdRppDataEntity): SlideAdRppDataModel {
            return SlideAdRppDataModel(
                entity.rppShopId,
                entity.rppItemId,
                entity.rppPoint,
                entity.rppItemLp,
                entity.rppImageUrl,
                entity.rppShopName,
                entity.rppItemTitle,
                entity.rppItemPrice,
                entity.rppShopUrl,
                entity.rppHasPriceRange
            )
        }

        /**
         * shopId and itemId are converted with toLong() to match the model's Long fields, and the
         * other fields pass through unchanged.
         */
        @JvmStatic
        fun ofSlideAdRppData(
            slideAdRppData: SlideAdRppData
        ): SlideAdRppDataModel {
            return SlideAdRppDataModel(
                slideAdRppData.shopId.toLong(),
                slideAdRppData.itemId.toLong(),
                slideAdRppData.point,
                slideAdRppData.itemLp,
                slideAdRppData.imageUrl,
                slideAdRppData.shopName,
                slideAdRppData.itemTitle,
                slideAdRppData.itemPrice,
                slideAdRppData.shopUrl,
                slideAdRppData.hasPriceRange
            )
        }

        /**
         * Reverse of of: it fills a freshly constructed entity through its setters with the
         * model's ten values.
         */
        @JvmStatic
        fun toEntity(model: SlideAdRppDataModel): SlideAdRppDataEntity {
            val rppEntity = SlideAdRppDataEntity()
            rppEntity.rppShopId = model.rppShopId
            rppEntity.rppItemId = model.rppItemId
            rppEntity.rppPoint = model.rppPoint
            rppEntity.rppItemLp = model.rppItemLp
            rppEntity.rppImageUrl = model.rppImageUrl
            rppEntity.rppShopName = model.rppShopName
            rppEntity.rppItemTitle = model.rppItemTitle
            rppEntity.rppItemPrice = model.rppItemPrice
            rppEntity.rppShopUrl = model.rppShopUrl
            rppEntity.rppHasPriceRange = model.rppHasPriceRange
            return rppEntity
        }
    }
}
