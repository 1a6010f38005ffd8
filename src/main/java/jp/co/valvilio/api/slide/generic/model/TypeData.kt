/*
 * Builds a TypeData payload from either an ad or a logging record. Each overload first classifies
 * its input with GenericAdType.obtainGenericAdType, then wraps the fields that class needs in
 * TypeDataRpp or TypeDataGeneral.
 */
package jp.co.valvilio.api.slide.generic.model

import jp.co.valvilio.api.slide.generic.model.type.GenericAdType
import jp.co.valvilio.api.slide.model.SlideAd
import jp.co.valvilio.api.slide.model.SlideLoggingAd

sealed interface TypeData {
    companion object {
        fun obtainTypeData(slideAd: SlideAd) : TypeData {
            val type = GenericAdType.obtainGenericAdType(slideAd)
            return when(type) {
                // Both fields receive the same landing page URL.
                GenericAdType.RppDirect -> {
                    TypeDataRpp(
                        slideAd.detail.landingPageUrl,
                        slideAd.detail.landingPageUrl
                    )
                }
                else -> {
                    // Every other class, Runa included, is keyed by the plain ad ID string.
                    TypeDataGeneral(slideAd.adId.toString())
                }
            }
        }

        fun obtainTypeData(slideLoggingAd: SlideLoggingAd) : TypeData {
            val type = GenericAdType.obtainGenericAdType(slideLoggingAd)
            return when(type) {
                GenericAdType.RppDirect -> {
                    // A null trackId becomes an empty string in both fields, so neither field is
                    // ever null.
                    TypeDataRpp(
                        slideLoggingAd.trackId ?: "",
                        slideLoggingAd.trackId ?: ""
                    )
                }
                GenericAdType.Runa -> {
                    // Example: adId 501 with trackId "k=v" gives "adId=501&k=v", while a null or
                    // blank trackId gives just "adId=501".
                    TypeDataGeneral("""adId=${slideLoggingAd.adId}${if(slideLoggingAd.trackId.isNullOrBlank().not()) "&" + slideLoggingAd.trackId else ""}""")
                }
                else -> {
                    TypeDataGeneral(slideLoggingAd.adId.toString())
                }
            }
        }
    }
}
