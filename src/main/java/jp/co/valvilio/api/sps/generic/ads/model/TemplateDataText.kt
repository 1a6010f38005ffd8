/*
 * Optional title and body text, either of which may be null.
 */
package jp.co.valvilio.api.sps.generic.ads.model

interface TemplateDataText {
    val title: String?
    val body: String?
}
