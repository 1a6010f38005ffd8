/*
 * Carries the five user-action flags of a slide ad (delivery, impression, click, engagement,
 * favorite) between the API response type, the database entity and Android parcels. The companion
 * converts in each direction: ofSlideAdUserAction builds a model from the API object, of builds
 * one from a stored entity, and toEntity copies the flags back into a new entity, each flag by
 * name. Parceling writes the flags as ints in a fixed order, and the creator reads them back in
 * that same order.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdUserAction
import jp.co.valvilio.slide.database.entity.SlideAdUserActionEntity

data class SlideAdUserActionModel(
    val delivery: Boolean = false,
    val impression: Boolean = false,
    val click: Boolean = false,
    val engagement: Boolean = false,
    val favorite: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Each flag becomes one int, 1 for true and 0 for false, in field order, so a model with only
     * click set writes 0, 0, 1, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if (delivery) 1 else 0)
            writeInt(if (impression) 1 else 0)
            writeInt(if (click) 1 else 0)
            writeInt(if (engagement) 1 else 0)
            writeInt(if (favorite) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideAdUserActionModel> {
            // The parcel holds no field names, so the reads must follow the exact order
            // writeToParcel used; any non-zero int counts as true.
            override fun createFromParcel(parcel: Parcel): SlideAdUserActionModel {
                val delivery: Boolean = (parcel.readInt() != 0)
                val impression: Boolean = (parcel.readInt() != 0)
                val click: Boolean = (parcel.readInt() != 0)
                val engagement: Boolean = (parcel.readInt() != 0)
                val favorite: Boolean = (parcel.readInt() != 0)

                return SlideAdUserActionModel(
                    delivery = delivery,
                    impression = impression,
                    click = click,
                    engagement = engagement,
                    favorite = favorite
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SlideAdUserActionModel>(size)
        }

        fun ofSlideAdUserAction(slideAdUserAction: SlideAdUserAction): SlideAdUserActionModel {
            return SlideAdUserActionModel(
                delivery = slideAdUserAction.delivery,
                impression = slideAdUserAction.impression,
                click = slideAdUserAction.click,
                engagement = slideAdUserAction.engagement,
                favorite = slideAdUserAction.favorite
            )
        }

        @JvmStatic
        fun of(entity: SlideAdUserActionEntity): SlideAdUserActionModel {
            return SlideAdUserActionModel(
                delivery = entity.delivery,
                impression = entity.impression,
                click = entity.click,
                engagement = entity.engagement,
                favorite = entity.favorite
            )
        }

        @JvmStatic
        fun toEntity(model: SlideAdUserActionModel): SlideAdUserActionEntity {
            // A fresh entity is filled through setters, so any entity fields other than these five
            // flags are left as the no-argument constructor set them.
            val slideAdUserActionEntity = SlideAdUserActionEntity()
            slideAdUserActionEntity.delivery = model.delivery
            slideAdUserActionEntity.impression = model.impression
            slideAdUserActionEntity.click = model.click
            slideAdUserActionEntity.engagement = model.engagement
            slideAdUserActionEntity.favorite = model.favorite

            return slideAdUserActionEntity
        }
    }
}
