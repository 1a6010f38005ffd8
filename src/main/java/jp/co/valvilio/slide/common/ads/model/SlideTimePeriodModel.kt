/*
 * Holds the start and end date of a slide time period and moves them between the API's
 * SlideTimePeriod, the stored SlideTimePeriodEntity and Android parcels. A missing date falls back
 * to Date(0), the epoch, both as the constructor default and when converting from the API object,
 * so neither field holds null. Parceling writes both dates as serializables, startDate first, and
 * the creator reads them back in that order.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import jp.co.valvilio.api.sps.common.model.SlideTimePeriod
import jp.co.valvilio.slide.database.entity.SlideTimePeriodEntity
import java.util.Date

/**
 * A "presentation" or "client-side" mapping of the same-named [SlideTimePeriod].
 */
@Immutable
data class SlideTimePeriodModel(
    val startDate: Date = Date(0),
    val endDate: Date = Date(0)
) : Parcelable {

    override fun describeContents() = 0

    /**
     * startDate is written before endDate, and createFromParcel relies on this order to rebuild
     * the pair.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            @Suppress("UNCHECKED_CAST")
            writeSerializable(startDate)
            @Suppress("UNCHECKED_CAST")
            writeSerializable(endDate)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideTimePeriodModel> {
            override fun createFromParcel(parcel: Parcel): SlideTimePeriodModel {
                // Both fields are non-null Dates when written, so each read returns a Date, and
                // the cast restores its type.
                @Suppress("UNCHECKED_CAST")
                val startDate: Date = parcel.readSerializable() as Date
                @Suppress("UNCHECKED_CAST")
                val endDate: Date = parcel.readSerializable() as Date

                return SlideTimePeriodModel(
                    startDate = startDate,
                    endDate = endDate
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SlideTimePeriodModel>(size)
        }

        @JvmStatic
        fun ofSlideTimePeriod(slideTimePeriod: SlideTimePeriod): SlideTimePeriodModel {
            // A null date from the API becomes Date(0) here, because the model's fields cannot
            // hold null.
            return SlideTimePeriodModel(
                startDate = slideTimePeriod.startDate ?: Date(0),
                endDate = slideTimePeriod.endDate ?: Date(0)
            )
        }

        @JvmStatic
        fun of(entity: SlideTimePeriodEntity): SlideTimePeriodModel {
            return SlideTimePeriodModel(
                startDate = entity.sdate,
                endDate = entity.edate
            )
        }

        @JvmStatic
        fun toEntity(model: SlideTimePeriodModel): SlideTimePeriodEntity {
            val slideTimePeriodEntity = SlideTimePeriodEntity()
            slideTimePeriodEntity.sdate = model.startDate
            slideTimePeriodEntity.edate = model.endDate

            return slideTimePeriodEntity
        }
    }
}
