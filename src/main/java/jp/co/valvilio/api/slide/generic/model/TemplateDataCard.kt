/*
 * Card value without the logo and color fields, implementing three template contracts.
 */
package jp.co.valvilio.api.slide.generic.model

/**
 * Equality compares all eleven properties, and webviewClickTargets is compared by list contents.
 */
data class TemplateDataCard(
    override val linkUrl: String,
    override val pointValue: Int,
    override val imageUrl: String,
    override val label: String? = null,
    override val labelType: String,
    override val action: Int,
    override val title: String? = null,
    override val body: String? = null,
    override val webviewClickAction: Int? = null,
    override val webviewClickTargets: List<String>? = null,
    override val webviewDeepLinkAction: Int? = null
) : TemplateData, TemplateDataText, TemplateDataWebView
