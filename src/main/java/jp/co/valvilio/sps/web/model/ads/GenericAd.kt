/*
 * Serializable ad record whose optional fallback nests another ad of the same shape, so ads can
 * form a chain; fallback and serverTracking may be left out of the input.
 */
package jp.co.valvilio.sps.web.model.ads

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class GenericAd(
    val template: String,
    val templateData: TemplateData,
    val startDateTime: String,
    val endDateTime: String,
    val id: String,
    val serverTracking: String? = null,
    val fallback: GenericAd? = null,
) {
    /**
     * Excluded from serialization and computed from template each time an instance is built.
     */
    @Transient
    internal val adTemplateType = AdTemplateType.getAdTemplateType(template)
}
