/*
 * Converts a SlideLoggingAd record into an SpsKpiTrackingModel. The deviceId string is parsed as a
 * URL query to pull out the adjust_id, android_id and g_ad_id values. The numeric action and
 * screen codes are mapped to enums, and an actionRelated map is chosen from the adId prefix or,
 * failing that, from the action. The function reads only receiver properties and Build, keeps no
 * state and builds a new model on each call.
 */
package jp.co.valvilio.slide.service.tracking

import android.net.UrlQuerySanitizer
import android.os.Build

import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.sps.web.model.tracking.kpi.ClientDevice
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingAction
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingModel
import jp.co.valvilio.sps.web.model.tracking.kpi.SpsClient
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen

/**
 * Conversion method to parse [SlideLoggingAd] to [KpiTrackingModel.SpsKpiTrackingModel]
 */
fun SlideLoggingAd.toKpiTrackingModel(): KpiTrackingModel.SpsKpiTrackingModel {
    // deviceId is parsed like a query string such as a=1&b=2, so parseQuery must run before the
    // getValue calls below. Allowing unregistered parameters lets getValue return any key found
    // there, and a missing key yields null.
    val clientSanitizer = UrlQuerySanitizer().apply {
        allowUnregisteredParamaters = true
    }.also {
        it.parseQuery(deviceId)
    }

    // Only codes 0x02, 0x03, 0x04, 0x07, 0x08 and 0x09 have their own action; any other code, such
    // as 0x05, is reported as Impression.
    val action = when (actionType) {
        0x02 -> KpiTrackingAction.Impression
        0x03 -> KpiTrackingAction.Click
        0x04 -> KpiTrackingAction.Engagement
        0x07 -> KpiTrackingAction.Read
        0x08 -> KpiTrackingAction.Redirect
        0x09 -> KpiTrackingAction.PointEarn
        else -> KpiTrackingAction.Impression
    }
    // Stays null unless a branch below sets it, so an ad with no 5 or 4 prefix whose action is
    // neither Redirect nor PointEarn carries no related data.
    var actionRelated: Map<String, Any?>? = null
    // Screen code 0x01 maps to Lock and 0x07 to Search; 0x02 and any unknown code both fall back
    // to Home.
    val spsClient = SpsClient(
        when (screen) {
            0x02 -> WebViewCallingScreen.Home
            0x01 -> WebViewCallingScreen.Lock
            0x07 -> WebViewCallingScreen.Search
            else -> WebViewCallingScreen.Home
        },
        ThemeType.getById(theme).themeName,
        null,
        appVersion,
        clientSanitizer.getValue("adjust_id"),
        "8.11.1"
    )

    // lat, lng and osVersion are converted with toFloat, while the Build release string is sent
    // next to them; the two ids come from the parsed deviceId and are null when absent.
    val clientDevice = ClientDevice(
        requestDatetime,
        lat.toFloat(),
        lng.toFloat(),
        Build.VERSION.RELEASE,
        osVersion.toFloat(),
        clientSanitizer.getValue("android_id"),
        clientSanitizer.getValue("g_ad_id")
    )

    // Branch order matters. These test the leading decimal digit of adId and come before the
    // action checks. For example, 5000000123 % 5000000000 gives "123".
    if (adId.toString().startsWith("5")) {
        // A null trackId is sent as an empty string here, while the next branch's
        // trackId.toString() would give the text "null".
        actionRelated = mapOf(
            "id" to (adId % 5000000000).toString(),
            "trackId" to (trackId ?: "")
        )
    } else if (adId.toString().startsWith("4")) {
        actionRelated = mapOf(
            "id" to trackId.toString()
        )
    } else if (action == KpiTrackingAction.Redirect) {
        // Reached only when adId starts with neither 5 nor 4; trackId is then sent under the url
        // key.
        actionRelated = mapOf(
            "url" to trackId.toString()
        )
    } else if (action == KpiTrackingAction.PointEarn) {
        // duration is passed as it is, null included.
        actionRelated = mapOf(
            "duration" to duration
        )
    }

    // position goes out as ua and genericServerTracking as genericCustomTracking; the platform is
    // fixed to android.
    return KpiTrackingModel.SpsKpiTrackingModel(
        platform = "android",
        action = action,
        ua = position,
        genericId = genericId,
        genericCustomTracking = genericServerTracking,
        actionRelated = actionRelated,
        clientDevice = clientDevice,
        client = spsClient
    )
}
