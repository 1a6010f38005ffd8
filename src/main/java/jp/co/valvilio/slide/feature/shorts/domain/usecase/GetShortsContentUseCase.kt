/*
 * Builds the Shorts feed stream and decides whether and where to place a point-grant ad in it. It
 * first refreshes the grant condition and then the content, and on either failure it emits one
 * error and ends. Next it reads one snapshot of engaged ad ids and today's watch seconds to set
 * the ad position. Finally it re-emits the feed whenever the content, the watch seconds or the
 * feed index change, placing the ad according to that position.
 */
package jp.co.valvilio.slide.feature.shorts.domain.usecase

import javax.inject.Inject
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.domain.allTrue
import jp.co.valvilio.slide.feature.shorts.domain.ShortsContentRepository
import jp.co.valvilio.slide.feature.shorts.domain.VideoEngagementRepository
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsFeed
import jp.co.valvilio.slide.feature.shorts.domain.model.VideoPointGrantCondition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class GetShortsContentUseCase @Inject constructor(
    private val videoEngagementRepository: VideoEngagementRepository,
    private val shortsContentRepository: ShortsContentRepository,
) {
    /**
     * Kept on the instance rather than in the flow, so it carries across emissions and across
     * execute calls on the same instance; this code never sets it back to NotInFeed.
     */
    private var pointAdPosition: PointAdPosition = PointAdPosition.NotInFeed

    sealed interface PointAdPosition {
        data object AlreadyEngaged : PointAdPosition
        data object NotInFeed : PointAdPosition
        data class InFeed(val index: Int) : PointAdPosition
    }

    fun execute(): Flow<Result<ShortsFeed, Exception>> = flow {
        // Get point grant condition
        val pointGrantConditionResult = videoEngagementRepository.refreshEngagement()
        if (pointGrantConditionResult is Result.Error) {
            Timber.tag("GetShortsContentUseCase")
                .e("Failed to get Point Grant condition with error ${pointGrantConditionResult.error}")
            emit(Result.Error(pointGrantConditionResult.error))
            return@flow
        }
        // Reached only when the refresh did not return Error, so the value is read as Success.
        val pointGrantCondition =
            (pointGrantConditionResult as Result.Success<VideoPointGrantCondition, Exception>).data

        // Prepare Shorts content
        val shortsContentResult = shortsContentRepository.refreshContent()
        if (shortsContentResult is Result.Error) {
            Timber.tag("GetShortsContentUseCase")
                .e("Failed to get Shorts content with error ${shortsContentResult.error}")
            emit(Result.Error(shortsContentResult.error))
            return@flow
        }

        // Check if condition can be met, and already been engaged in previous session
        val previouslyEngaged = videoEngagementRepository.engagedAdIds.firstOrNull() ?: emptySet()
        val watchTime = videoEngagementRepository.secondsWatchedForToday.firstOrNull() ?: 0

        // Example: points available, 40 of 30 required seconds watched and the ad id not yet
        // engaged place the ad at index 0, the top of the feed.
        if (allTrue(
                pointGrantCondition.pointsAvailable,
                watchTime >= pointGrantCondition.secondsCondition,
                !previouslyEngaged.contains(pointGrantCondition.pointGrantAd.id)
            )
        ) {
            pointAdPosition = PointAdPosition.InFeed(0)
        }

        // An engaged id always ends as AlreadyEngaged; it cannot also satisfy the check above,
        // which requires the id not to be engaged.
        if (previouslyEngaged.contains(pointGrantCondition.pointGrantAd.id)) {
            pointAdPosition = PointAdPosition.AlreadyEngaged
        }

        // Form Flow to use for shorts feed
        emitAll(combine(
            (shortsContentResult as Result.Success<Flow<ShortsFeed>, Exception>).data,
            videoEngagementRepository.secondsWatchedForToday,
            shortsContentRepository.feedIndex
        ) { data: ShortsFeed, seconds: Int, feedIndex: Int ->
            val watchTimeConditionMet = allTrue(
                seconds >= pointGrantCondition.secondsCondition,
                pointGrantCondition.pointsAvailable,
                pointAdPosition == PointAdPosition.NotInFeed
            )
            return@combine Result.Success(
                ShortsFeed(
                    if (pointAdPosition is PointAdPosition.AlreadyEngaged) { // Previously engaged with Point ad, do nothing
                        Timber.tag("GetShortsContentUseCase")
                            .d("Watch time condition met but already engaged with Point ad in previous session")
                        data.feedContent
                    } else if (pointAdPosition is PointAdPosition.InFeed) { // Point ad already in feed, update accordingly
                        Timber.tag("GetShortsContentUseCase")
                            .d("Re-inserting point ad in the feed at pos=${(pointAdPosition as PointAdPosition.InFeed).index}")
                        // The latest list is copied before the ad is added, so the repository's
                        // list stays unchanged and each emission holds the ad once.
                        data.feedContent.toMutableList().apply {
                            add(
                                (pointAdPosition as PointAdPosition.InFeed).index,
                                pointGrantCondition.pointGrantAd
                            )
                        }
                    } else if (watchTimeConditionMet) { // Point ad is not in feed, insert accordingly
                        // The ad goes right after the current item: with feedIndex 3 it is added
                        // at 4, and that stored index is reused on later emissions as feedIndex
                        // moves. The index must not exceed the feed size.
                        val insertPosition = feedIndex + 1
                        Timber.tag("GetShortsContentUseCase")
                            .d("Point condition met! Inserting point ad at pos=$insertPosition")
                        data.feedContent.toMutableList().apply {
                            add(insertPosition, pointGrantCondition.pointGrantAd)
                        }.also {
                            pointAdPosition = PointAdPosition.InFeed(
                                insertPosition
                            )
                        }
                    } else {
                        // The condition is not met yet, so the feed passes through unchanged and
                        // the check runs again on the next emission.
                        data.feedContent
                    },
                    data.hasLoadedLastPage
                )
            )
        })
    }
}
