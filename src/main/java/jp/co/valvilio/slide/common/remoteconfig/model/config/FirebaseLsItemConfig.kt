/*
 * Holds point-history and advertiser URLs, button visibility flags and a list of path strings.
 * Gson maps each property from the JSON key of the same name.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class FirebaseLsItemConfig(
    @SerializedName("lsPointHistoryUrl") val lsPointHistoryUrl: String = "",
    @SerializedName("lsAdvertisersUrl") val lsAdvertisersUrl: String = "",
    @SerializedName("showInPointHistory") val showInPointHistory: Boolean = false,
    @SerializedName("showAdvertiserButton") val showAdvertiserButton: Boolean = false,
    @SerializedName("showPointHistoryButton") val showPointHistoryButton: Boolean = false,
    @SerializedName("lsTncPath") val lsTncPath: List<String> = emptyList()
)
