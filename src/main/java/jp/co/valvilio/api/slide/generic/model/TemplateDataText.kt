package jp.co.valvilio.api.slide.generic.model

/**
 * Additional data used for templates that support displaying a title and a body.
 */
@KeepClassMembers
interface TemplateDataText {
  /**
   * Both may be null, so templates must handle a missing title or body.
   */
  val body: String?
  val title: String?
}
