/*
 * Describes a banner ad slot by row, size (default 1280 by 720) and card styling, plus the
 * WebViewAdType web-view fields.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class RunaBannerPlacementData(
    val rowPosition: Int = Int.MAX_VALUE,
    val width: Int = 1280,
    val height: Int = 720,
    val cardUi: Boolean = false,
    override val webViewUrl: String? = null,
    override val minOsVersion: Int = 0,
    override val webViewData: LocalAdWebViewData = LocalAdWebViewData()
) : WebViewAdType
