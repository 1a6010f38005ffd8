/*
 * Shared contract for template items, in which only label may be null.
 */
package jp.co.valvilio.api.slide.generic.model

interface TemplateData {
    val linkUrl: String
    val pointValue: Int
    val imageUrl: String
    val label: String?
    val labelType: String
    val action: Int
}
