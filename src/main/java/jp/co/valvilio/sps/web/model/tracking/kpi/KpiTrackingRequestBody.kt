package jp.co.valvilio.sps.web.model.tracking.kpi

import jp.co.valvilio.sps.web.common.ThemeType
import jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen

public class KpiTrackingRequestBody protected constructor() : KpiTrackingModel() {
       /**
        * Each getter calls error(), so reading any of these properties throws
        * IllegalStateException. None of them ever holds a value.
        */
       public val adId: String get() = error("It's deprecated")
       public val position: Int? get() = error("It's deprecated")
       public val spsPlatform: String get() = error("It's deprecated")
       public val serverTracking: String? get() = error("It's deprecated")
       public val clientTracking: Map<String, Any?>? get() = error("It's deprecated")
       public val action: KpiTrackingAction get() = error("It's deprecated")
       public val theme: ThemeType get() = error("It's deprecated")
       public val screen: WebViewCallingScreen get() = error("It's deprecated")
    }
