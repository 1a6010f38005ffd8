/*
 * Declares the contract for ad and screen tracking: ad views, clicks, impressions, outcomes, KPI
 * counts, page and event names, plus suspend calls that return an EngagementStatus or submit
 * batches. Every member is abstract except sendAdTracking, which forwards to sendTracking with a
 * fixed type string. The suspend members must be called from a coroutine.
 */
package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.api.sps.slide.logging.model.SlideLoggingAd
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse
import jp.co.valvilio.slide.common.ads.model.GenericKpiTrackingData
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.feature.home.splash.EngagementStatus

interface AdTrackingService {
    fun trackAdView(name: String, position: Int, adItem: SlideAdModel, screenType: ScreenType)
    fun trackAdClick(position: Int, adItem: SlideAdModel, screenType: ScreenType, status: Int)
    fun trackAdImpression(type: Int, adItem: SlideAdModel, screenType: ScreenType)
    fun trackSimpleAction(actionType: TrackingActionType, name: String, value: String)
    /**
     * Callers may pass only actionType, name and value. The rest then default to no ad,
     * ScreenType.UNKNOWN, -1 for both target ints and targetNoneFlag true, so an implementation
     * receives -1 whenever no target was given.
     */
    fun trackAction(
        actionType: TrackingActionType,
        name: String,
        value: String,
        adItem: SlideAdModel? = null,
        screenType: ScreenType = ScreenType.UNKNOWN,
        targetType: Int = -1,
        targetGroupType: Int = -1,
        targetNoneFlag: Boolean = true
    )
    fun trackAdOutcome(
        status: String,
        targetGroupType: Int,
        adItem: SlideAdModel,
        screenType: ScreenType,
        reason: Boolean
    )
    fun trackAdEvent(eventName: String, campaignId: String, adItem: SlideAdModel, adType: ScreenType)
    fun trackKpi(actionType: GenericKpiTrackingData, kpi: TrackingActionType, value: Int)
    fun trackLoginSource(source: String)
    fun trackEvent(eventName: String)
    fun trackPage(pageName: String)
    /**
     * Takes the same arguments as trackAdView but suspends, so it can only be called from a
     * coroutine.
     */
    suspend fun recordAdView(name: String, position: Int, adItem: SlideAdModel, type: ScreenType)
    fun sendTracking(type: String)
    suspend fun fetchEngagementStatus(): EngagementStatus
    suspend fun refreshEngagementStatus(): EngagementStatus
    suspend fun submitBatch(force: Boolean, itemId: List<Any?>)
    /**
     * The only default body: overriding sendTracking also changes what this call does, because it
     * just passes "send-ad-tracking" as the type.
     */
    fun sendAdTracking() = sendTracking("send-ad-tracking")

    // Members the network implementation overrides.
    suspend fun sendLoggingAdList(sendAll: Boolean, list: List<SlideLoggingAd>): SlideLoggingAdsListResponse?
    fun sendEvent(step: String)
    suspend fun trackEng(adId: String, index: Int, model: SlideAdModel, type: ScreenType): EngagementStatus
    fun trackPointEarn(position: Int, ad: SlideAdModel, screen: ScreenType, points: Int)
    /**
     * Unlike trackAction, the screen defaults to ScreenType.ALL rather than UNKNOWN. Both indexes
     * default to -1 and sendAll defaults to false.
     */
    fun logging(
        actionType: TrackingActionType,
        page: String,
        key: String,
        model: SlideAdModel?,
        screenType: ScreenType = ScreenType.ALL,
        index: Int = -1,
        requestIndex: Int = -1,
        sendAll: Boolean = false
    )
    fun trackRedirect(position: Int, ad: SlideAdModel, screen: ScreenType)
    fun logKpiEvent(genericKpiTrackingData: GenericKpiTrackingData, actionType: TrackingActionType, count: Int)
    fun trackOnboardCardClick(card: String)
}
