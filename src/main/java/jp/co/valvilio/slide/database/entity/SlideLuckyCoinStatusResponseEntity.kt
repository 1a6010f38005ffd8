/*
 * Mutable snapshot of lucky-stamp counts, today's video and check-in flags, and coins for today.
 */
package jp.co.valvilio.slide.database.entity

import java.util.Date

class SlideLuckyCoinStatusResponseEntity {
    var luckyStampCurrent: Int = 0
    var luckyStampCumulative: Int = 0
    var luckyStampMax: Int = 0
    var luckyCanWatchVideoToday: Boolean = false
    var luckyStampForWatchingVideo: Int = 0
    var luckyCoinToGetToday: Int = 0
    var luckyAlreadyCheckedInToday: Boolean = false
    /**
     * Epoch default marks a snapshot never stamped with a real time.
     */
    var slideLuckyCoinStatusTimestamp: Date = Date(0)

}
