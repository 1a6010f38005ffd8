/*
 * Optional settings for how a webview handles clicks and deep links.
 */
package jp.co.valvilio.api.slide.generic.model

@KeepClassMembers
interface TemplateDataWebView {
  val webviewClickAction: Int?
  val webviewClickTargets: List<String>?
  val webviewDeepLinkAction: Int?
}
