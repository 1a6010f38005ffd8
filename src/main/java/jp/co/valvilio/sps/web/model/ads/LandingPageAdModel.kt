/*
 * Immutable ad record carrying link, point, like and theme data, plus the screen that opens its
 * web view.
 */
package jp.co.valvilio.sps.web.model.ads

import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding fills in any field the input omits.
 */
@Serializable
internal data class LandingPageAdModel(
    val id: String = "",
    val position: Int = 0,
    val engage: Boolean = false,
    val like: Boolean? = null,
    val likeCount: Int = 0,
    val pointValue: Int = 0,
    val pointSound: Boolean = false,
    val linkUrl: String = "",
    val themeType: ThemeType = ThemeType.PANDA,
    val serverTracking: String? = null,
    val callingScreen: WebViewCallingScreen = WebViewCallingScreen.Home
)
