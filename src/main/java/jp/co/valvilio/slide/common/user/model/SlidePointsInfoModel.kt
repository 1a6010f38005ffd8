/*
 * Holds earned and target points and this month's and this week's totals, plus the time they were
 * obtained. It converts from the database entity, from either of two SlidePointsInfo API types,
 * and back to the entity. The two ofSlidePointsInfo overloads have identical bodies. Kotlin
 * chooses between them by the argument's static type. Models from the entity keep the stored time,
 * while models from either API type are stamped with the current time.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.api.sps.slide.user.model.SlidePointsInfo
import jp.co.valvilio.slide.database.entity.SlidePointsInfoEntity
import kotlin.jvm.JvmStatic

class SlidePointsInfoModel {
    /**
     * The totals are Long and default to 0, so an unfilled model reads as zero points.
     */
    var earnedPoints: Long = 0
    var targetPoints: Long = 0
    var thisMonthTotalPoints: Long = 0
    var thisWeekTotalPoints: Long = 0
    var slidePointsInfoTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: SlidePointsInfoEntity): SlidePointsInfoModel {
            val model = SlidePointsInfoModel()
            model.earnedPoints = entity.earnedPoints
            model.targetPoints = entity.targetPoints
            model.thisMonthTotalPoints = entity.thisMonthTotalPoints
            model.thisWeekTotalPoints = entity.thisWeekTotalPoints
            model.slidePointsInfoTimestamp = entity.slidePointsInfoTimestamp
            return model
        }

        @JvmStatic
        fun ofSlidePointsInfo(slidePointsInfo: SlidePointsInfo): SlidePointsInfoModel {
            val model = SlidePointsInfoModel()
            model.earnedPoints = slidePointsInfo.earnedPoints
            model.targetPoints = slidePointsInfo.targetPoints
            // The API's thisMonthPoints and thisWeekPoints fill the Total-named fields, which are
            // also the names the entity uses.
            model.thisMonthTotalPoints = slidePointsInfo.thisMonthPoints
            model.thisWeekTotalPoints = slidePointsInfo.thisWeekPoints
            // The current time marks when the API value was converted.
            model.slidePointsInfoTimestamp = Date()
            return model
        }

        /** The same conversion for the points service's api.slide copy of the response. */
        @JvmStatic
        fun ofSlidePointsInfo(slidePointsInfo: jp.co.valvilio.api.slide.model.SlidePointsInfo): SlidePointsInfoModel {
            // A change to either ofSlidePointsInfo overload must be made in the other too, or the
            // two API types would produce different models.
            val model = SlidePointsInfoModel()
            model.earnedPoints = slidePointsInfo.earnedPoints
            model.targetPoints = slidePointsInfo.targetPoints
            model.thisMonthTotalPoints = slidePointsInfo.thisMonthPoints
            model.thisWeekTotalPoints = slidePointsInfo.thisWeekPoints
            model.slidePointsInfoTimestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: SlidePointsInfoModel): SlidePointsInfoEntity {
            val entity = SlidePointsInfoEntity()
            // Copies all four totals and the timestamp as they are, so of(toEntity(m)) gives back
            // the same values as m.
            entity.earnedPoints = model.earnedPoints
            entity.targetPoints = model.targetPoints
            entity.thisMonthTotalPoints = model.thisMonthTotalPoints
            entity.thisWeekTotalPoints = model.thisWeekTotalPoints
            entity.slidePointsInfoTimestamp = model.slidePointsInfoTimestamp
            return entity
        }
    }
}
