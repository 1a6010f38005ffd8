/*
 * Holds a member's point balances, rank and cash, plus the time they were captured.
 */
package jp.co.valvilio.slide.model

import java.util.Date
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints
import kotlin.jvm.JvmStatic

class IchibaMemberPointsModel {
    var fixedPoint: Int = 0
    var temporaryPoint: Int = 0
    var limitedPoint: Int = 0
    var rank: Int = 0
    var cash: Int = 0
    var ichibaMemberPointsTimestamp: Date = Date(0)

    companion object {
        @JvmStatic
        fun fromIchibaMemberPoints(ichibaMemberPoints: IchibaMemberPoints): IchibaMemberPointsModel {
            return IchibaMemberPointsModel().apply {
                fixedPoint = ichibaMemberPoints.fixedPoint
                temporaryPoint = ichibaMemberPoints.temporaryPoint
                limitedPoint = ichibaMemberPoints.limitedPoint
                rank = ichibaMemberPoints.rank
                cash = ichibaMemberPoints.cash
                ichibaMemberPointsTimestamp = Date()
            }
        }
    }
}
