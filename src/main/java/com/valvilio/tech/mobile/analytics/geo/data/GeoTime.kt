/*
 * Hour and minute of the day, ordered by hour first and then by minute.
 */
package com.valvilio.tech.mobile.analytics.geo.data

data class GeoTime(var hrs: UInt, var min: UInt) : Comparable<GeoTime> {
    override fun compareTo(other: GeoTime): Int =
        compareValuesBy(this, other, { it.hrs }, { it.min })

    companion object
}
