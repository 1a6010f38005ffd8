/*
 * Optional brand fields: a logo URL and background and text colors.
 */
package jp.co.valvilio.api.sps.generic.ads.model

interface TemplateDataBrand {
    val logoUrl: String?
    val backgroundColor: String?
    val textColor: String?
}
