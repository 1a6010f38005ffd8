package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import java.util.Date

/**
 * Entity class that represents an ichiba member points object in the database.
 * It contains the ichiba member points data and timestamp.
 */
class IchibaMemberPointsEntity {
    @NonNull
    var fixedPoint = 0
    @NonNull
    var temporaryPoint = 0
    @NonNull
    var limitedPoint = 0
    @NonNull
    var rank = 0
    @NonNull
    var cash = 0
    /**
     * Date(0) is the epoch, so points never loaded read as older than any real timestamp.
     */
    @NonNull
    var ichibaMemberPointsTimestamp = Date(0)
}
