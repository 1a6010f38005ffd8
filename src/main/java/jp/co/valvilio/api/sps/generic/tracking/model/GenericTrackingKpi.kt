package jp.co.valvilio.api.sps.generic.tracking.model

import android.net.UrlQuerySanitizer

import jp.co.valvilio.api.sps.generic.tracking.model.type.GenericScreenType
import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingAdsActionType

/**
 * The Generic tracking model, which is linked to the action taken by the user.
 * @param action The action taken by the user for this tracking.
 * @param position (Optional / Deprecated) The position of the content.
 * @param id The "KID" of the content
 * @param clientDevice [ClientDevice]
 * @param clientSps [ClientSps]
 * @param spsPlatform The platform value for the app sending the generic KPI.
 * @param serverTracking (Optional) The server tracking data.
 * @param clientTracking (Optional) The client tracking data.
 */

data class GenericTrackingKpi(
    val action: String,
    val position: Int? = null,
    val id: String,
    val clientDevice: ClientDevice,
    val clientSps: ClientSps,
    val spsPlatform: String = "Android".lowercase(),
    val serverTracking: String? = null,
    val clientTracking: Map<String, Any?>? = null
) {
    companion object {
        @Deprecated("Please consider refraining from using SlideLoggingAd and opt to use the Generic models instead. " +
                "See GenericTrackingKpiRequest\'s GenericBuilder for more details.")
        fun fromSlideLoggingAd(
            slideLoggingAd: SlideLoggingAd,
            themeNameMap: Map<Int, String>,
            osFloat: Float,
            osString: String
        ): GenericTrackingKpi {
            // Parses deviceId as a URL query string so the android_id, g_ad_id and adjust_id
            // values can be read out; a missing key yields null.
            val sanitizer = UrlQuerySanitizer().apply {
                // Lets getValue return keys that were never registered with the sanitizer.
                allowUnregisteredParamaters = true
                parseQuery(slideLoggingAd.deviceId)
            }

            // True when the leading decimal digit of adId is 4.
            fun SlideLoggingAd.isPredefinedAd(): Boolean = adId.toString().startsWith("4")

            // True when the leading decimal digit of adId is 5; checked before isPredefinedAd.
            fun SlideLoggingAd.isRppAd(): Boolean = adId.toString().startsWith("5")

            val actionType = LoggingAdsActionType.of(slideLoggingAd.actionType)

            return GenericTrackingKpi(
                action = actionType.actionString(),
                position = slideLoggingAd.position,
                id = slideLoggingAd.genericId,
                clientDevice = ClientDevice(
                    slideLoggingAd.requestDatetime,
                    slideLoggingAd.lat,
                    slideLoggingAd.lng,
                    osString,
                    osFloat,
                    sanitizer.getValue("android_id"),
                    sanitizer.getValue("g_ad_id")
                ),
                clientSps = ClientSps(
                    screen = GenericScreenType.fromCode(slideLoggingAd.screen).value,
                    theme = themeNameMap[slideLoggingAd.theme] ?: "panda",
                    code = slideLoggingAd.appVersion,
                    adjustInstallId = sanitizer.getValue("adjust_id")
                ),
                serverTracking = slideLoggingAd.genericServerTracking,
                clientTracking =
                if (slideLoggingAd.isRppAd()) {
                    // Keeps the remainder of adId, e.g. 5000000123 gives "123"; a null trackId is
                    // sent as "".
                    mapOf("id" to (slideLoggingAd.adId % 5000000000).toString(),
                        "trackId" to (slideLoggingAd.trackId ?: ""))
                } else if (slideLoggingAd.isPredefinedAd()) {
                    // A null trackId becomes the text "null" here.
                    mapOf("id" to slideLoggingAd.trackId.toString())
                } else if (actionType == LoggingAdsActionType.REDIRECT) {
                    mapOf("url" to slideLoggingAd.trackId.toString())
                } else if (actionType == LoggingAdsActionType.POINT_EARN) {
                    // Only POINT_EARN carries duration; other actions that match no branch send no
                    // clientTracking.
                    mapOf("duration" to slideLoggingAd.duration)
                } else null
            )
        }
    }
}
