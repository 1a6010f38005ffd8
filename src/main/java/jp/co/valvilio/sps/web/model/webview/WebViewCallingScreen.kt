package jp.co.valvilio.sps.web.model.webview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The screen an SDK web view was opened from.
 */
@Serializable
enum class WebViewCallingScreen {
    @SerialName("home") Home,
    @SerialName("lock") Lock,
    @SerialName("widget") Widget,
    @SerialName("claim") Claim,
    @SerialName("search") Search,
}
