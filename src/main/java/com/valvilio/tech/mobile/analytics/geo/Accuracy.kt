/*
 * Location accuracy levels; toPriority maps their numeric values to request priorities.
 */
package com.valvilio.tech.mobile.analytics.geo

enum class Accuracy(val value: Int) {
    HIGH(1),
    BALANCED(2),
    LOW(3),
    NO_POWER(4)
}
