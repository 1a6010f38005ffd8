/*
 * Styling fields, each nullable, so an implementer may leave any unset.
 */
package jp.co.valvilio.api.slide.generic.model

interface TemplateDataBrand {
    val logoUrl: String?
    val textColor: String?
    val backgroundColor: String?
}
