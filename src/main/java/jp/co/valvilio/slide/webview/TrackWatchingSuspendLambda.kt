package jp.co.valvilio.slide.webview

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the coroutine body that reports an ad watch for [adModel], tagged with the launching scope's class name.
 */
internal fun trackWatchingSuspendLambda(
    activity: WebViewActivity3,
    pageId: String,
    adModel: SlideAdModel,
): suspend CoroutineScope.() -> Unit = {
    val adTrackingService = activity.adTrackingService
    val tag: String = this.javaClass.simpleName
    val screenType: ScreenType = activity.screenType ?: ScreenType.UNKNOWN
    adTrackingService.trackAdWatching(tag, pageId, adModel, screenType)
}
