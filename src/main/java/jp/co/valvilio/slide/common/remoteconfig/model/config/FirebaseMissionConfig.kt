/*
 * Carries the mission feature's on/off and icon flags, plus an app key, token URL, search action
 * code and script URL read from matching JSON keys.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

/**
 * By default the feature is disabled and every string is blank.
 */
data class FirebaseMissionConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean = false,
    @SerializedName("shouldShowIcon") val shouldShowIcon: Boolean = false,
    @SerializedName("appKey") val appKey: String = "",
    @SerializedName("accessTokenUrl") val accessTokenUrl: String = "",
    @SerializedName("searchActionCode") val searchActionCode: String = "",
    @SerializedName("flyerJsUrl") val flyerJsUrl: String = ""
)
