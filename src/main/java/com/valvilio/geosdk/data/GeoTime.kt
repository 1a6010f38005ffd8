package com.valvilio.geosdk.data

/**
 * This class represents a time of day.
 *
 * @param hrs the hour of the time.
 * @param min the minute of the time.
 */
class GeoTime internal constructor(
    var hrs: UInt,
    var min: UInt
): Comparable<GeoTime> {

    /**
     * Compares hours first and minutes only on a tie, so 9:59 sorts before 10:00.
     */
    override fun compareTo(other: GeoTime): Int = compareValuesBy(this, other, { it.hrs }, { it.min })

    override fun toString(): String = "GeoTime(hrs=${hrs}, min=${min})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeoTime) return false

        if (hrs != other.hrs) return false
        return min == other.min
    }

    /**
     * Built from the same two fields as equals, so equal times hash alike.
     */
    override fun hashCode(): Int {
        var result = hrs.hashCode()
        result = 31 * result + min.hashCode()
        return result
    }

    companion object
}
