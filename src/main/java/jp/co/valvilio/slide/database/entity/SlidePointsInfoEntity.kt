/*
 * Mutable snapshot of earned, target, monthly and weekly point totals with a timestamp.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class SlidePointsInfoEntity {
    var earnedPoints: Long = 0
    var targetPoints: Long = 0
    var thisMonthTotalPoints: Long = 0
    var thisWeekTotalPoints: Long = 0
    var slidePointsInfoTimestamp: Date = Date(0)

}
