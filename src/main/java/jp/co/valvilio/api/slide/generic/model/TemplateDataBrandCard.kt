/*
 * Immutable card value that implements four template contracts at once, so a single instance can
 * be passed wherever any of them is expected.
 */
package jp.co.valvilio.api.slide.generic.model

/**
 * Every nullable property defaults to null, so a caller must supply only linkUrl, pointValue,
 * imageUrl, labelType and action.
 */
data class TemplateDataBrandCard(
    override val linkUrl: String,
    override val pointValue: Int,
    override val imageUrl: String,
    override val label: String? = null,
    override val labelType: String,
    override val action: Int,
    override val title: String? = null,
    override val body: String? = null,
    override val logoUrl: String? = null,
    override val textColor: String? = null,
    override val backgroundColor: String? = null,
    override val webviewClickAction: Int? = null,
    override val webviewClickTargets: List<String>? = null,
    override val webviewDeepLinkAction: Int? = null
) : TemplateData, TemplateDataText, TemplateDataBrand, TemplateDataWebView
