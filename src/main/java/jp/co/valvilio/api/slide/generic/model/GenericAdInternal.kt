/*
 * Turns the raw, map-based form of an ad into a typed GenericAd. Each map is serialized to a JSON
 * string with JSONObject, then read by Gson into the concrete class chosen by the type or template
 * name. The template data is read a second time as the GenericAdStatus. Any exception in the
 * conversion gives null instead of a partial ad.
 */
package jp.co.valvilio.api.slide.generic.model

import com.google.gson.Gson

import jp.co.valvilio.api.slide.generic.model.type.GenericAdTemplate
import jp.co.valvilio.api.slide.generic.model.type.GenericAdType

import org.json.JSONObject

data class GenericAdInternal(
    val template: String,
    val templateData: Map<String, Any>,
    val startDateTime: String,
    val endDateTime: String,
    val type: String,
    val typeData: Map<String, Any>
) {

    fun toGenericAd(): GenericAd? {
        val gson = Gson()
        return try {
            val adType = GenericAdType.getGenericAdType(type)
            // Going through a JSON string lets Gson map the loosely typed map onto the model
            // classes by field name.
            val typeDataMap = JSONObject(typeData).toString()
            // Only the two RPP types get TypeDataRpp; every other type, including unknown ones, is
            // read as TypeDataGeneral.
            val typeDataModel: TypeData = if ( adType == GenericAdType.RppDirect || adType == GenericAdType.RppItemPage ) {
                gson.fromJson(typeDataMap, TypeDataRpp::class.java)
            } else {
                gson.fromJson(typeDataMap, TypeDataGeneral::class.java)
            }
            val templateType = GenericAdTemplate.getGenericAdTemplate(template)

            val templateDataJsonString = JSONObject(templateData).toString()
            // Card, poster and brand-card data each use one class for both home and lock screen,
            // and any template not listed falls back to card data.
            val templateDataModel = when (templateType) {
                GenericAdTemplate.HomeScreenCard -> {
                    gson.fromJson(templateDataJsonString, TemplateDataCard::class.java)
                }
                GenericAdTemplate.HomeScreenPoster -> {
                    gson.fromJson(templateDataJsonString, TemplateDataPoster::class.java)
                }
                GenericAdTemplate.HomeScreenBrandCard -> {
                    gson.fromJson(templateDataJsonString, TemplateDataBrandCard::class.java)
                }
                GenericAdTemplate.LockScreenCard -> {
                    gson.fromJson(templateDataJsonString, TemplateDataCard::class.java)
                }
                GenericAdTemplate.LockScreenPoster -> {
                    gson.fromJson(templateDataJsonString, TemplateDataPoster::class.java)
                }
                GenericAdTemplate.LockScreenBrandCard -> {
                    gson.fromJson(templateDataJsonString, TemplateDataBrandCard::class.java)
                }
                GenericAdTemplate.Display -> {
                    gson.fromJson(templateDataJsonString, TemplateDataDisplay::class.java)
                }
                else -> {
                    gson.fromJson(templateDataJsonString, TemplateDataCard::class.java)
                }
            }

            // Status flags and counters are read from the same template-data JSON, not from a
            // separate object.
            val adStatus = gson.fromJson(templateDataJsonString, GenericAdStatus::class.java)

            GenericAd(
                adType,
                typeDataModel,
                templateType,
                templateDataModel,
                adStatus,
                startDateTime,
                endDateTime
            )
        } catch (throwable: Throwable) {
            null
        }
    }
}
