/*
 * Builds the screen state for a feed of short videos and ads and turns user events into tracking
 * calls, stored engagements and one-off UI actions. The state comes from combining the feed from
 * the use case with two engagement flows. Events from the UI go through eventHandler, which reads
 * the current uiState, writes to the repositories and sends actions. Actions pass through a
 * channel as a flow that the screen collects. Impression keys and the tutorial sync job are
 * mutable state that only the handler and its helpers use.
 */
package jp.co.valvilio.slide.feature.shorts.presentation

import jp.co.valvilio.slide.feature.shorts.domain.model.toSlideAdModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.LinkedHashSet

import javax.inject.Inject

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ads.model.build
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseShortsConfig
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.allTrue
import jp.co.valvilio.slide.feature.search.common.NOW
import jp.co.valvilio.slide.feature.shorts.domain.ShortsContentRepository
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsFeed
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoEngagement
import jp.co.valvilio.slide.feature.shorts.domain.tracking.ShortsTrackingHandler
import jp.co.valvilio.slide.feature.shorts.domain.tracking.ShortsVideoClickActions
import jp.co.valvilio.slide.feature.shorts.domain.usecase.GetShortsContentUseCase

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.LocalDateTime

import timber.log.Timber

@HiltViewModel
class ShortsViewModel @Inject constructor(
    private val contentRepository: ShortsContentRepository,
    private val engagementRepository: VideoEngagementRepository,
    private val trackingHandler: ShortsTrackingHandler,
    appConfigHolder: AppConfigHolder,
    getShortsContentUseCase: GetShortsContentUseCase
) : ViewModel() {
    /**
     * Holds the last sync launched by setTutorialSeen, so a second request made while a sync is
     * still running starts no new one.
     */
    private var tutorialJob: Job? = null
    /**
     * Ad keys whose impression is already tracked; nothing in this class removes entries, so each
     * ad is counted once for the life of the ViewModel.
     */
    private val impressedContentKeys = LinkedHashSet<String>()

    /**
     * Read once when the ViewModel is built; later remote config changes do not reach this field.
     */
    val shortsConfig: FirebaseShortsConfig = appConfigHolder.remoteConfig.shortsConfig

    /**
     * Each new value from any of the three flows rebuilds the whole state; hasTutorialBeenSeen is
     * taken from observeLimitReached, not from a separate tutorial flow.
     */
    val uiState: StateFlow<ShortsState> = combine(
        getShortsContentUseCase.execute(),
        engagementRepository.engagedAdIds,
        engagementRepository.observeLimitReached()
    ) { feed, engagedAdIds, tutorialSeen ->
        when (feed) {
            is Result.Error -> {
                // Runs again whenever the engagement flows emit while the feed is still an error,
                // so the error action can be sent more than once.
                val isNetworkError = feed.error is NetworkException
                if (isNetworkError) {
                    sendAction(ShortsActions.ShowNetworkError)
                } else {
                    sendAction(ShortsActions.ShowServerError)
                }
                ShortsState()
            }

            else -> {
                // Anything that is not an Error is cast to Success; a different Result type
                // reaching here would throw.
                val data = (feed as Result.Success<ShortsFeed, Exception>).data
                ShortsState(
                    isLoading = false,
                    hasTutorialBeenSeen = tutorialSeen,
                    shortsFeed = data,
                    engagedAdIds = engagedAdIds
                )
            }
        }
    }.onStart {
        // Emits the default loading state first, before any of the three sources produces a value.
        emit(ShortsState())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = ShortsState()
    )

    /**
     * Default capacity, so send waits until the screen collects; receiveAsFlow gives each action
     * to one collector only.
     */
    private val actionChannel = Channel<ShortsActions>()
    val action: Flow<ShortsActions> = actionChannel.receiveAsFlow()

    val eventHandler = object : ShortsEventHandler {
        override fun onClose() {
            engagementRepository.clearAll()
        }

        // The first ad interaction also marks the tutorial as seen, which starts an engagement
        // sync.
        override fun onAdClick(videoId: String?, startTime: LocalDateTime?, watchTime: Int) {
            if (!uiState.value.hasTutorialBeenSeen) {
                setTutorialSeen()
            }

            videoId?.let {
                trackingHandler.trackBehavior(
                    GenericBehaviorAction.ShortsClick(
                        actionData = GenericBehaviorActionData.ShortClick(
                            it,
                            ShortsVideoClickActions.Close.value
                        )
                    )
                )
            }

            trackWatchTime(videoId, startTime, watchTime)
            sendAction(ShortsActions.Close)
        }

        override fun onRetry() {
            Timber.tag("Shorts-ViewModel").v("Dismissing tutorial")
            setTutorialSeen()
        }

        // Ids of zero or below are ignored; any positive id is stored with the current time.
        override fun onPageSelected(engagementId: Int) {
            if (engagementId > 0) {
                engagementRepository.saveEngagement(VideoEngagement(engagementId, NOW))
            }
        }

        // Ad clicks track by feed index and open an in-app web view, while the two video links
        // only send a behavior event and open the url outside the app.
        override fun onContentClick(
            trackingIndex: Int,
            content: ShortsContentClickData
        ) {
            when (content) {
                is ShortsContentClickData.CouponAd -> {
                    trackingHandler.trackClick(
                        index = trackingIndex,
                        shortsContent = content.content
                    )
                    sendAction(
                        ShortsActions.LoadWebView(
                            slideAdModel = content.content.toSlideAdModel()!!,
                            url = content.content.linkUrl
                        )
                    )
                }

                is ShortsContentClickData.VideoInfo -> {
                    trackingHandler.trackBehavior(
                        GenericBehaviorAction.ShortsClick(
                            actionData = GenericBehaviorActionData.ShortClick(
                                content.videoId,
                                ShortsVideoClickActions.VideoDetail.value
                            )
                        )
                    )
                    sendAction(ShortsActions.LoadExternally(content.url))
                }

                is ShortsContentClickData.VideoPublisher -> {
                    trackingHandler.trackBehavior(
                        GenericBehaviorAction.ShortsClick(
                            actionData = GenericBehaviorActionData.ShortClick(
                                content.videoId,
                                ShortsVideoClickActions.PublisherInfo.value
                            )
                        )
                    )
                    sendAction(ShortsActions.LoadExternally(content.url))
                }

                is ShortsContentClickData.PointAd -> {
                    trackingHandler.trackClick(
                        index = trackingIndex,
                        shortsContent = content.content
                    )
                    sendAction(
                        ShortsActions.LoadWebView(
                            slideAdModel = content.content.toSlideAdModel()!!,
                            url = content.content.linkUrl
                        )
                    )
                }

                is ShortsContentClickData.RppAd -> {
                    trackingHandler.trackClick(
                        index = trackingIndex,
                        shortsContent = content.content
                    )
                    sendAction(
                        ShortsActions.LoadWebView(
                            slideAdModel = content.content.toSlideAdModel()!!,
                            url = content.content.linkUrl
                        )
                    )
                }
            }
        }

        // The feed index is saved on every view, even when no impression is tracked.
        override fun onContentView(trackingIndex: Int, content: ShortsContent) {
            contentRepository.setCurrentFeedIndex(trackingIndex)
            // An ad viewed before the tutorial is seen is not added to the key set, so it can
            // still be counted on a later view once the flag is true.
            if (content is ShortsContent.AdContent &&
                impressedContentKeys.contains(content.contentKey).not() &&
                uiState.value.hasTutorialBeenSeen
            ) {
                Timber.tag("Shorts-ViewModel").v("Tracking Impression at index=$trackingIndex for ${content::class.java.simpleName}")
                trackingHandler.trackImpression(
                    index = trackingIndex,
                    shortsContent = content
                )
                impressedContentKeys.add(content.contentKey)
            } else {
                Timber.tag("Shorts-ViewModel").v("Content at index=$trackingIndex already seen")
            }
        }

        // Behaves like onAdClick but sends a ShortBack event and stores the watch time as an
        // engagement before closing.
        override fun onAdView(videoId: String?, startTime: LocalDateTime?, watchTime: Int) {
            if (!uiState.value.hasTutorialBeenSeen) {
                setTutorialSeen()
            }

            videoId?.let {
                trackingHandler.trackBehavior(
                    GenericBehaviorAction.ShortBack(
                        actionData = GenericBehaviorActionData.ShortBack(it)
                    )
                )
            }

            // Zero or negative watch time stores nothing, and trackWatchTime skips it as well.
            if (watchTime > 0) {
                engagementRepository.saveEngagement(VideoEngagement(watchTime, NOW))
            }

            trackWatchTime(videoId, startTime, watchTime)
            sendAction(ShortsActions.Close)
        }

        // Records the engagement and watch time without sending any UI action, so the screen stays
        // open.
        override fun onAdImpression(videoId: String?, startTime: LocalDateTime?, watchTime: Int) {
            Timber.tag("Shorts-ViewModel")
                .v(
                    "Finished watching video with \nid=$videoId\nstartTime=$startTime\n" +
                        "watchTime=$watchTime seconds"
                )
            if (watchTime > 0) {
                engagementRepository.saveEngagement(VideoEngagement(watchTime, NOW))
            }

            trackWatchTime(videoId, startTime, watchTime)
        }
    }

    /**
     * Starts a new sync only when there is no job yet or the last one has completed; calls made
     * while a sync runs are dropped.
     */
    private fun setTutorialSeen() {
        if (tutorialJob == null || tutorialJob?.isCompleted == true) {
            // The fresh SupervisorJob becomes the coroutine's parent, so a failure in the sync
            // does not cancel the other coroutines of viewModelScope.
            tutorialJob = viewModelScope.launch(SupervisorJob()) { engagementRepository.syncEngagements() }
        }
    }

    /**
     * Each send runs in its own coroutine so event callbacks return at once, even though the
     * channel send waits for a collector.
     */
    private fun sendAction(action: ShortsActions) {
        viewModelScope.launch { actionChannel.send(action) }
    }

    // Key used to track each ad impression only once; videos are never tracked here.
    private val ShortsContent.contentKey: String
        get() = when (this) {
            is ShortsContent.CouponAd -> "$id$linkUrl"
            is ShortsContent.PointAd -> "$id$linkUrl"
            is ShortsContent.RppAd -> "$id$linkUrl"
            is ShortsContent.Video -> ""
        }

    /**
     * Sends an event only when the id and start time are present and the watch time is above zero;
     * for 12 seconds, watchTimeMs is 12 * 1000L = 12000, computed as Long so large values cannot
     * overflow Int.
     */
    private fun trackWatchTime(videoId: String?, startTime: LocalDateTime?, watchTime: Int) {
        if (allTrue(videoId != null, startTime != null, watchTime > 0)) {
            // Times are sent with the JST offset, watch time in milliseconds.
            trackingHandler.trackBehavior(
                GenericBehaviorAction.WatchShortsVideo(
                    actionData = GenericBehaviorActionData.PlayShortVideo(
                        videoId = videoId!!,
                        watchStartTime = startTime.toString() + "+09:00",
                        watchEndTime = NOW.toString() + "+09:00",
                        watchTimeMs = watchTime * 1000L
                    )
                )
            )
        }
    }
}
