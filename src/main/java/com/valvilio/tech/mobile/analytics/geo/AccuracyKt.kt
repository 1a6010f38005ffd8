@file:JvmName("AccuracyKt")

package com.valvilio.tech.mobile.analytics.geo

import com.google.android.gms.location.Priority

/** Maps an [Accuracy] value to a location request priority. */
internal fun Int.toPriority() = when (this) {
    // Any value outside 2 to 4, including HIGH's 1, gives 100.
    Accuracy.BALANCED.value -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
    Accuracy.LOW.value -> Priority.PRIORITY_LOW_POWER
    Accuracy.NO_POWER.value -> Priority.PRIORITY_PASSIVE
    else -> Priority.PRIORITY_HIGH_ACCURACY
}
