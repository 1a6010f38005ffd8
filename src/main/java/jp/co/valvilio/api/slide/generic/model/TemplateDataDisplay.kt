package jp.co.valvilio.api.slide.generic.model

/**
 * Payload used for displaying an item.
 */
@KeepClassMembers
data class TemplateDataDisplay(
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
  val contentType: String,
  val contentData: Any
): TemplateData, TemplateDataText, TemplateDataBrand
