/*
 * Nullable click and deep-link action codes, plus an optional list of click targets.
 */
package jp.co.valvilio.api.sps.generic.ads.model

interface TemplateDataWebView {
    val webviewClickAction: Int?
    val webviewClickTargets: List<String>?
    val webviewDeepLinkAction: Int?
}
