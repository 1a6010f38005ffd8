/*
 * Holds an enabled flag and a URL for a flyer tab. Without SerializedName, its JSON keys follow
 * the property names.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class FirebaseFlyerTabConfig(
    val enabled: Boolean = true,
    val url: String = "https://flyer.app.example/home/top?svc=flyertab"
)
