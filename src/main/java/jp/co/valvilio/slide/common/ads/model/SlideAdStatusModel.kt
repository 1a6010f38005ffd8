/*
 * Holds an ad's limit, acquired count and rate together with nested global-counter and user-action
 * models, and converts between the API type SlideAdStatus, the database entity and an Android
 * Parcel. Being a data class, it gets equals, hashCode and copy from its five constructor
 * properties. Each conversion hands the two nested parts to their own model's matching method.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcel
import android.os.Parcelable

import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus
import jp.co.valvilio.slide.database.entity.SlideAdStatusEntity

data class SlideAdStatusModel(
    val limit: Int = 0,
    val acquired: Int = 0,
    val rate: Float = 0F,
    val globalCounter: SlideAdGlobalCounterModel = SlideAdGlobalCounterModel(),
    val userAction: SlideAdUserActionModel = SlideAdUserActionModel(),
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The nested models are written into the same Parcel right after the three scalars. CREATOR
     * reads limit, acquired, rate, globalCounter and userAction in exactly this order, so the two
     * methods must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(limit)
            writeInt(acquired)
            writeFloat(rate)
            globalCounter.writeToParcel(this, flags)
            userAction.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SlideAdStatusModel> {
            override fun createFromParcel(input: Parcel): SlideAdStatusModel {
                return SlideAdStatusModel(
                    input.readInt(),
                    input.readInt(),
                    input.readFloat(),
                    SlideAdGlobalCounterModel.CREATOR.createFromParcel(input),
                    SlideAdUserActionModel.CREATOR.createFromParcel(input),
                )
            }

            override fun newArray(size: Int): Array<SlideAdStatusModel?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun of(entity: SlideAdStatusEntity): SlideAdStatusModel {
            return SlideAdStatusModel(
                entity.limit,
                entity.acquired,
                entity.rate,
                SlideAdGlobalCounterModel.of(entity.globalCounter),
                SlideAdUserActionModel.of(entity.userAction),
            )
        }

        /**
         * A null globalCounter or userAction from the API is replaced by a default-constructed
         * model, so the nested properties of the result are never null.
         */
        @JvmStatic
        fun ofSlideAdStatus(slideAdStatus: SlideAdStatus): SlideAdStatusModel {
            return SlideAdStatusModel(
                slideAdStatus.limit,
                slideAdStatus.acquired,
                slideAdStatus.rate,
                slideAdStatus.globalCounter?.let { counter ->
                    SlideAdGlobalCounterModel.ofSlideAdGlobalCounter(counter)
                } ?: SlideAdGlobalCounterModel(),
                slideAdStatus.userAction?.let { action ->
                    SlideAdUserActionModel.ofSlideAdUserAction(action)
                } ?: SlideAdUserActionModel(),
            )
        }

        /**
         * The nested models are turned into entities through their own toEntity, mirroring the
         * conversion in of.
         */
        @JvmStatic
        fun toEntity(model: SlideAdStatusModel): SlideAdStatusEntity {
            return SlideAdStatusEntity().apply {
                limit = model.limit
                acquired = model.acquired
                rate = model.rate
                globalCounter = SlideAdGlobalCounterModel.toEntity(model.globalCounter)
                userAction = SlideAdUserActionModel.toEntity(model.userAction)
            }
        }
    }
}
