package com.valvilio.android.ads.runa

/**
 * How an ad view is sized: the bid's own size, fitted to the view keeping its aspect ratio, or a
 * size the publisher gives ([width] and [height], used by CUSTOM). [get] is the value written in
 * the `adSpotSize` XML attribute and in saved bundles.
 */
enum class AdSize(private val value: Int) {
    DEFAULT(0),
    ASPECT_FIT(1),
    CUSTOM(2),
    UNSAFE_CUSTOM(3);

    var width: Int = 0
    var height: Int = 0

    fun get(): Int = value

    companion object {
        /** The size stored under [value]; DEFAULT for an unknown value. */
        @JvmStatic
        fun fromValue(value: Int): AdSize = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
