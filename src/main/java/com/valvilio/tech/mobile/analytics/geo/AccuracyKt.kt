@file:JvmName("AccuracyKt")

package com.valvilio.tech.mobile.analytics.geo

/** Maps an [Accuracy] value to a location request priority. */
internal fun Int.toPriority() = when (this) {
    // Any value outside 2 to 4, including HIGH's 1, gives 100.
    Accuracy.BALANCED.value -> 102
    Accuracy.LOW.value -> 104
    Accuracy.NO_POWER.value -> 105
    else -> 100
}
