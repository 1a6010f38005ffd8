/*
 * Holds one tracking event's values behind read-only getters. It extends KpiTrackingModel but is
 * not itself serializable. The public constructor first delegates to the protected no-argument
 * one, which leaves the values unset, and then fills them in. Every getter reads through that
 * single holder and throws when it is missing.
 */
package jp.co.valvilio.sps.web.model.tracking.kpi

import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen

public class KpiTrackingRequestBody protected constructor() : KpiTrackingModel() {
       /**
        * Grouping the fields into one object lets a single null check cover all of them at once.
        */
       private class Values(
           val spsPlatform: String,
           val action: KpiTrackingAction,
           val position: Int?,
           val adId: String,
           val serverTracking: String?,
           val clientTracking: Map<String, Any?>?,
           val screen: WebViewCallingScreen,
           val theme: ThemeType,
       )

       /**
        * This stays null only when the protected constructor is used on its own. The public
        * constructor assigns it right after delegating.
        */
       private var values: Values? = null

       /**
        * One event of the SDK's screens; PostKpiTrackingUseCase adds the device and client data
        * when it is sent.
        */
       public constructor(
           platform: String,
           type: KpiTrackingAction,
           offerType: Int?,
           adId: String,
           serverTracking: String?,
           eventValue: Map<String, Any?>?,
           screenType: WebViewCallingScreen,
           themeType: ThemeType,
       ) : this() {
           // Parameters are renamed as they are stored: type becomes action, offerType becomes
           // position, eventValue becomes clientTracking, and screenType becomes screen.
           values = Values(platform, type, offerType, adId, serverTracking, eventValue, screenType, themeType)
       }

       /**
        * Each getter calls error() when the body was made without values, so reading any of these
        * properties then throws IllegalStateException.
        */
       public val adId: String get() = values?.adId ?: error("It's deprecated")
       /**
        * This getter checks the holder before reading the field. A holder whose position is null
        * therefore returns null rather than throwing, which the elvis form on a nullable field
        * would do.
        */
       public val position: Int? get() = (values ?: error("It's deprecated")).position
       public val spsPlatform: String get() = values?.spsPlatform ?: error("It's deprecated")
       public val serverTracking: String? get() = (values ?: error("It's deprecated")).serverTracking
       public val clientTracking: Map<String, Any?>? get() = (values ?: error("It's deprecated")).clientTracking
       public val action: KpiTrackingAction get() = values?.action ?: error("It's deprecated")
       public val theme: ThemeType get() = values?.theme ?: error("It's deprecated")
       public val screen: WebViewCallingScreen get() = values?.screen ?: error("It's deprecated")
    }
