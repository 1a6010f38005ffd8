/*
 * Carries four URL strings and a point-history visibility flag read from remote config by their
 * serialized keys. Absent keys keep the defaults below.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName

data class FirebaseAppDriverConfig(
    @SerializedName("indexUrl") val indexUrl: String = "",
    @SerializedName("indexImageUrl") val indexImageUrl: String = "",
    @SerializedName("historiesUrl") val historiesUrl: String = "",
    @SerializedName("faqUrl") val faqUrl: String = "",
    @SerializedName("showInPointHistory") val showInPointHistory: Boolean = false
)
