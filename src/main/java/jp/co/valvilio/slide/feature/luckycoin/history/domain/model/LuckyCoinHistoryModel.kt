/*
 * Holds one history entry, a date-time string and its prize, with value equality written out by
 * hand.
 */
package jp.co.valvilio.slide.feature.luckycoin.history.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class LuckyCoinHistoryModel(val dateTime: String, val prize: LuckyCoinPrize) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyCoinHistoryModel) return false

        if (dateTime != other.dateTime) return false
        if (prize != other.prize) return false

        return true
    }

    /**
     * Combines both fields with the multiplier 31, so objects that are equal under equals always
     * share a hash code.
     */
    override fun hashCode(): Int {
        var result = dateTime.hashCode()
        result = 31 * result + prize.hashCode()
        return result
    }

    override fun toString(): String {
        return "LuckyCoinHistoryModel(dateTime=$dateTime, prize=$prize)"
    }
}
