/*
 * Reports Shorts feed events. Click and impression calls write a debug line and, when the content
 * maps to an ad model, pass it to the ad tracking service with the SHORT screen type. Behavior
 * actions go to the behavior use case and the debug event logger. The handler keeps no state of
 * its own, so its methods can be called in any order.
 */
package jp.co.valvilio.slide.feature.shorts.domain.tracking

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.shorts.di.ShortsModule
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.domain.model.toSlideAdModel
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import timber.log.Timber
import unnamed.LogEventInDebug

class LegacyShortsTrackingHandler(
    private val trackBehaviorEventUseCase: TrackBehaviorEventUseCase,
    private val adTrackingService: AdTrackingService,
    // Accepted but not used by this handler
    private val logEventInDebug: LogEventInDebug,
) : ShortsTrackingHandler {

    override fun trackClick(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
            .d("[KPI Click] ${shortsContent::class.java.simpleName} at index=$index")
        // Content that maps to no ad model (null) is only logged, and nothing reaches the ad
        // tracking service.
        shortsContent.toSlideAdModel()?.let {
            adTrackingService.trackAdView(
                name = "NONE",
                position = index,
                adItem = it,
                screenType = ScreenType.SHORT,
            )
        }
    }

    override fun trackImpression(index: Int, shortsContent: ShortsContent) {
        Timber.tag("Shorts-Tracking")
            .d("[KPI Impression] ${shortsContent::class.java.simpleName} at index=$index")
        // Uses the same null rule as a click: non-ad content produces only the debug line.
        shortsContent.toSlideAdModel()?.let {
            adTrackingService.trackAdOutcome(
                status = "NONE",
                targetGroupType = index,
                adItem = it,
                screenType = ScreenType.SHORT,
                reason = true,
            )
        }
    }

    override fun trackBehavior(action: GenericBehaviorAction) {
        Timber.tag("Shorts-Tracking").d("[Behavior] action=${action.action}")
        // The same action goes to both sinks, the use case first and then the debug logger by its
        // action name.
        trackBehaviorEventUseCase.trackAsync(action)
        logEventInDebug.log(action.action)
    }
}
