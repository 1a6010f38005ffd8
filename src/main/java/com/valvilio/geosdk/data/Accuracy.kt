/*
 * Maps two accuracy levels to integer codes: HIGH is 1, BALANCED is 2.
 */
package com.valvilio.geosdk.data

internal enum class Accuracy(val value: Int) {
    HIGH(1),
    BALANCED(2)
}
