/*
 * Holds one Runa ad's IDs, point value and browser-transition flag, with a default for every
 * field.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

/**
 * SerializedName keeps each JSON key fixed even if a property is renamed.
 */
data class RunaAdInfo(
        @SerializedName("runaId")
        val runaId: String? = null,
        @SerializedName("uniqueId")
        val uniqueId: String? = null,
        @SerializedName("pointValue")
        val pointValue: Int = 0,
        @SerializedName("transitionBrowser")
        val transitionBrowser: Boolean = false
)
