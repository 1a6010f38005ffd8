/*
 * Describes a card ad slot by its slot position, plus the web-view fields WebViewAdType requires.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

data class RunaCardPlacementData(
    val slotPosition: Int = Int.MAX_VALUE,
    override val webViewUrl: String? = null,
    override val minOsVersion: Int = 0,
    override val webViewData: LocalAdWebViewData = LocalAdWebViewData()
) : WebViewAdType
