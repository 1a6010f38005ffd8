/*
 * Holds an ad record with its template name and payload as raw strings and maps, and turns it into
 * a GenericAd. toGenericAd resolves the template, decodes templateData into the matching
 * TemplateData class, converts the optional fallback map the same way, and builds the result.
 * Errors raised during conversion are caught and give null.
 */
package jp.co.valvilio.api.sps.generic.ads.model

import com.google.gson.Gson
import jp.co.valvilio.api.sps.generic.ads.model.type.GenericAdTemplate
import org.json.JSONObject

data class GenericAdInternal(
    val template: String,
    val templateData: Map<String, Any>,
    val startDateTime: String,
    val endDateTime: String,
    val id: String,
    val type: String,
    val typeId: String? = null,
    val serverTracking: String?,
    val fallback: Map<String, Any>? = null
) {
    /**
     * Returns null if anything inside the try fails, such as a payload that Gson cannot decode, so
     * callers must handle a missing ad rather than an exception.
     */
    fun toGenericAd(): GenericAd? {
        val gson = Gson()

        return try {
            val template = GenericAdTemplate.getGenericAdTemplate(this.template)
            // Each payload goes from map to JSONObject to JSON text, and Gson then reads it into
            // the chosen TemplateData class. HomeScreenCard and LockScreenCard both decode as
            // Card, and any template not named here also decodes as Card.
            val data = when (template) {
                GenericAdTemplate.Display -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Display::class.java)
                GenericAdTemplate.HomeScreenCard -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Card::class.java)
                GenericAdTemplate.LockScreenCard -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Card::class.java)
                GenericAdTemplate.NativeTiles -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.NativeTiles::class.java)
                GenericAdTemplate.AffiliateTravel -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.AffiliateTravel::class.java)
                GenericAdTemplate.AffiliateItem -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.AffiliateItem::class.java)
                GenericAdTemplate.SimpleWeb -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.SimpleWeb::class.java)
                GenericAdTemplate.RankTiles -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.RankTiles::class.java)
                GenericAdTemplate.ScreenDisplay -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.ScreenDisplay::class.java)
                GenericAdTemplate.Coupon -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Coupon::class.java)
                GenericAdTemplate.Rpp -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Rpp::class.java)
                GenericAdTemplate.RppItemPage -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.RppItemPage::class.java)
                GenericAdTemplate.Flyer -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Flyer::class.java)
                GenericAdTemplate.Shorts -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.ShortVideo::class.java)
                else -> gson.fromJson(JSONObject(templateData).toString(), TemplateData.Card::class.java)
            }

            // A fallback that fails to convert becomes null without dropping the main ad. The
            // fallback is parsed as a whole GenericAdInternal, so its own fallback is converted
            // too, at any depth.
            val fallback = fallback?.let {
                runCatching { gson.fromJson(JSONObject(it).toString(), GenericAdInternal::class.java).toGenericAd() }
                    .getOrNull()
            }

            GenericAd(
                id = id,
                type = type,
                typeId = typeId,
                template = template,
                templateData = data,
                startDateTime = startDateTime,
                endDateTime = endDateTime,
                serverTracking = serverTracking,
                fallback = fallback
            )
        } catch (e: Throwable) {
            // Catching Throwable turns errors as well as exceptions into a null ad.
            null
        }
    }
}
