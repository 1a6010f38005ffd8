/*
 * Carries the data for a poster-style item: the shared TemplateData fields plus the
 * TemplateDataWebView click and deep-link settings, which default to null.
 */
package jp.co.valvilio.api.slide.generic.model

@KeepClassMembers
data class TemplateDataPoster(
    override val linkUrl: String,
    override val pointValue: Int,
    override val imageUrl: String,
    override val label: String? = null,
    override val labelType: String,
    override val action: Int,
    override val webviewClickAction: Int? = null,
    override val webviewClickTargets: List<String>? = null,
    override val webviewDeepLinkAction: Int? = null,
) : TemplateData, TemplateDataWebView
