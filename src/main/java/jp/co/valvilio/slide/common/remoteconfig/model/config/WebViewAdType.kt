/*
 * Ad types expose WebView data, a minimum OS version and a nullable URL.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

interface WebViewAdType {
    val webViewData: LocalAdWebViewData
    val minOsVersion: Int
    val webViewUrl: String?
}
