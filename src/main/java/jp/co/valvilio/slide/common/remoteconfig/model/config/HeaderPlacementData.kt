/*
 * Holds a header ad's size, defaulting to 750 by 80, plus the web view fields WebViewAdType
 * requires.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class HeaderPlacementData(
    val width: Int = 750,
    val height: Int = 80,
    override val webViewUrl: String? = null,
    override val minOsVersion: Int = 0,
    override val webViewData: LocalAdWebViewData = LocalAdWebViewData()
) : WebViewAdType
