/*
 * Holds a member's point balances (fixed, temporary, limited), rank and cash, plus the time they
 * were obtained. It converts them from the database entity, from the API value, and back to the
 * entity, copying every field one to one. Models built from the entity keep the stored time.
 * Models built from the API value get the current time.
 */
package jp.co.valvilio.slide.common.user.model

import java.util.Date
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints
import jp.co.valvilio.slide.database.entity.IchibaMemberPointsEntity
import kotlin.jvm.JvmStatic

class IchibaMemberPointsModel {
    /**
     * The Int fields default to 0, so a model that was never filled reads as zero points, rank 0
     * and zero cash.
     */
    var fixedPoint: Int = 0
    var temporaryPoint: Int = 0
    var limitedPoint: Int = 0
    var rank: Int = 0
    var cash: Int = 0
    var ichibaMemberPointsTimestamp: Date = Date(0L)

    companion object {
        @JvmStatic
        fun of(entity: IchibaMemberPointsEntity): IchibaMemberPointsModel {
            val model = IchibaMemberPointsModel()
            model.fixedPoint = entity.fixedPoint
            model.temporaryPoint = entity.temporaryPoint
            model.limitedPoint = entity.limitedPoint
            model.rank = entity.rank
            model.cash = entity.cash
            model.ichibaMemberPointsTimestamp = entity.ichibaMemberPointsTimestamp
            return model
        }

        @JvmStatic
        fun ofIchibaMemberPoints(ichibaMemberPoints: IchibaMemberPoints): IchibaMemberPointsModel {
            val model = IchibaMemberPointsModel()
            model.fixedPoint = ichibaMemberPoints.fixedPoint
            model.temporaryPoint = ichibaMemberPoints.temporaryPoint
            model.limitedPoint = ichibaMemberPoints.limitedPoint
            model.rank = ichibaMemberPoints.rank
            model.cash = ichibaMemberPoints.cash
            // Stamped with the current time, not copied from the API value. A later toEntity then
            // stores this fetch time.
            model.ichibaMemberPointsTimestamp = Date()
            return model
        }

        @JvmStatic
        fun toEntity(model: IchibaMemberPointsModel): IchibaMemberPointsEntity {
            val entity = IchibaMemberPointsEntity()
            entity.fixedPoint = model.fixedPoint
            entity.temporaryPoint = model.temporaryPoint
            entity.limitedPoint = model.limitedPoint
            entity.rank = model.rank
            entity.cash = model.cash
            entity.ichibaMemberPointsTimestamp = model.ichibaMemberPointsTimestamp
            return entity
        }
    }
}
