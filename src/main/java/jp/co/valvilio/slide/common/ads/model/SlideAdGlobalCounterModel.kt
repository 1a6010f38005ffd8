/*
 * Carries five ad counters and moves them between the API type, the database entity and an Android
 * Parcel. The companion factories copy the counters field by field from the API object or the
 * entity. toEntity fills a new entity the same way. The Parcel constructor and writeToParcel share
 * one fixed field order.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGlobalCounter
import jp.co.valvilio.slide.database.entity.SlideAdGlobalCounterEntity

/**
 * As a data class it gets equals, hashCode and copy over all five counters, which are 0 when
 * omitted.
 */
data class SlideAdGlobalCounterModel @JvmOverloads constructor(
    val delivery: Int = 0,
    val impression: Int = 0,
    val click: Int = 0,
    val engagement: Int = 0,
    val favorite: Int = 0
) : Parcelable {
    /**
     * Reads the five ints in the order writeToParcel writes them: delivery, impression, click,
     * engagement, favorite. Because every field is an Int, a mismatch in order on either side
     * would not fail; it would silently swap counters.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents() = 0

    /**
     * Keep this order in step with the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(delivery)
        parcel.writeInt(impression)
        parcel.writeInt(click)
        parcel.writeInt(engagement)
        parcel.writeInt(favorite)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SlideAdGlobalCounterModel> {
                override fun createFromParcel(parcel: Parcel) = SlideAdGlobalCounterModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<SlideAdGlobalCounterModel>(size)
            }

        @JvmStatic
        fun ofSlideAdGlobalCounter(slideAdGlobalCounter: SlideAdGlobalCounter) =
            SlideAdGlobalCounterModel(
                delivery = slideAdGlobalCounter.delivery,
                impression = slideAdGlobalCounter.impression,
                click = slideAdGlobalCounter.click,
                engagement = slideAdGlobalCounter.engagement,
                favorite = slideAdGlobalCounter.favorite
            )

        @JvmStatic
        fun of(entity: SlideAdGlobalCounterEntity) = SlideAdGlobalCounterModel(
            delivery = entity.delivery,
            impression = entity.impression,
            click = entity.click,
            engagement = entity.engagement,
            favorite = entity.favorite
        )

        @JvmStatic
        fun toEntity(model: SlideAdGlobalCounterModel): SlideAdGlobalCounterEntity {
            // Builds a new entity through its no-argument constructor, then sets every counter
            // from the model.
            return SlideAdGlobalCounterEntity().also { entity ->
                entity.delivery = model.delivery
                entity.impression = model.impression
                entity.click = model.click
                entity.engagement = model.engagement
                entity.favorite = model.favorite
            }
        }
    }
}
