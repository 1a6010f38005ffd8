/*
 * Holds an ad's incentive settings: an occur flag, a point unit, an AdIncentiveCondition and a
 * view time. It converts them between the API type, the database entity and an Android Parcel. The
 * condition defaults to UNKNOWN and the numbers default to 0.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive
import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition
import jp.co.valvilio.slide.database.entity.SlideAdIncentiveEntity

data class SlideAdIncentiveModel @JvmOverloads constructor(
    val occur: Boolean = false,
    val pointUnit: Int = 0,
    val condition: AdIncentiveCondition = AdIncentiveCondition.UNKNOWN,
    val viewTime: Int = 0
) : Parcelable {
    /**
     * Reads in writeToParcel's order: the flag as an int where any nonzero value is true, then
     * pointUnit, then the condition by its enum name, then viewTime. valueOf throws if the name
     * matches no constant, and the !! throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        AdIncentiveCondition.valueOf(parcel.readString()!!),
        parcel.readInt()
    )

    override fun describeContents() = 0

    /**
     * Stores the boolean as 1 or 0 and the condition as its name string, so the constructor above
     * can rebuild both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (occur) 1 else 0)
        parcel.writeInt(pointUnit)
        parcel.writeString(condition.name)
        parcel.writeInt(viewTime)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SlideAdIncentiveModel> {
                override fun createFromParcel(parcel: Parcel): SlideAdIncentiveModel =
                    SlideAdIncentiveModel(parcel)

                override fun newArray(size: Int): Array<SlideAdIncentiveModel?> =
                    arrayOfNulls(size)
            }

        /**
         * Reads the API flag through isOccur and copies the other three fields as they are.
         */
        @JvmStatic
        fun ofSlideAdIncentive(slideAdIncentive: SlideAdIncentive) = SlideAdIncentiveModel(
            occur = slideAdIncentive.isOccur,
            pointUnit = slideAdIncentive.pointUnit,
            condition = slideAdIncentive.condition,
            viewTime = slideAdIncentive.viewTime
        )

        @JvmStatic
        fun of(entity: SlideAdIncentiveEntity): SlideAdIncentiveModel =
            SlideAdIncentiveModel(
                occur = entity.occur,
                pointUnit = entity.pointUnit,
                condition = entity.condition,
                viewTime = entity.viewTime
            )

        /**
         * Creates a new entity and sets all four fields from the model.
         */
        @JvmStatic
        fun toEntity(model: SlideAdIncentiveModel): SlideAdIncentiveEntity =
            SlideAdIncentiveEntity().also { entity ->
                entity.occur = model.occur
                entity.pointUnit = model.pointUnit
                entity.condition = model.condition
                entity.viewTime = model.viewTime
            }
    }
}
