/*
 * Builds a tracking KPI record from a SlideLoggingAd. The action, position and ad type come
 * straight from the logging ad. The device fields combine the ad's own values with identifiers
 * parsed from the device id's query string. The screen code and theme are mapped to names, and the
 * theme falls back to "panda" when the map has no entry for it.
 */
package jp.co.valvilio.api.slide.generic.model

import android.net.UrlQuerySanitizer
import java.util.Locale
import jp.co.valvilio.api.slide.generic.model.type.GenericAdType
import jp.co.valvilio.api.slide.generic.model.type.GenericScreenType
import jp.co.valvilio.api.slide.model.SlideLoggingAd
import jp.co.valvilio.api.slide.model.type.LoggingAdsActionType

data class GenericTrackingKpi(
    val action: String,
    val position: Int,
    val type: String,
    val typeData: TypeData,
    val clientDevice: ClientDevice,
    val clientSps: ClientSps,
    val spsPlatform: String = "Android".lowercase(Locale.ROOT)
) {
    companion object {
        fun fromSlideLoggingAd(slideLoggingAd: SlideLoggingAd, themeNameMap: Map<Int, String>): GenericTrackingKpi {
            val slideAd = slideLoggingAd
            // The device id carries the device identifiers as a query string
            val uqs = UrlQuerySanitizer().apply {
                // Without this, the sanitizer drops any parameter that was not registered, and
                // every getValue below would return null.
                allowUnregisteredParamaters = true
                // For example, a device id of "android_id=abc&g_ad_id=xyz" gives
                // getValue("android_id") == "abc"; a key that is absent yields null.
                parseQuery(slideAd.deviceId)
            }
            return GenericTrackingKpi(
                LoggingAdsActionType.of(slideAd.actionType).actionString(),
                slideAd.position,
                GenericAdType.obtainGenericAdType(slideAd).value,
                TypeData.obtainTypeData(slideAd),
                ClientDevice(
                    slideAd.requestDatetime,
                    slideAd.lat,
                    slideAd.lng,
                    slideAd.osVersion.toString(),
                    uqs.getValue("android_id"),
                    uqs.getValue("g_ad_id")
                ),
                ClientSps(
                    GenericScreenType.fromCode(slideAd.screen).value,
                    themeNameMap[slideAd.theme] ?: "panda",
                    appVersion = slideAd.appVersion,
                    adjustId = uqs.getValue("adjust_id")
                )
            )
        }
    }
}
