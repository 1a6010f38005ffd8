/*
 * Defines the payload for each kind of user behavior event as a closed set of serializable data
 * classes under one sealed interface. kotlinx.serialization can encode any value through the
 * interface type and tags each one with its subclass's serial name. None of the subclasses sets
 * @SerialName, so that name is the fully qualified class name. Renaming or moving a subclass
 * therefore changes the tag that is written.
 */
package jp.co.valvilio.sps.web.model.tracking.behavior

import kotlinx.serialization.Serializable

@Serializable
sealed interface BehaviorActionData {

    @Serializable
    data class Open(
        val previous: BehaviorScreen,
    ) : BehaviorActionData

    @Serializable
    data class DeeplinkClick(
        val uri: String
    ) : BehaviorActionData

    @Serializable
    data class WatchShortsVideo(
        val videoId: String,
        val watchStartTime: String,
        val watchEndTime: String,
        val watchTimeMs: Long,
    ) : BehaviorActionData

    @Serializable
    data class ShortClick(
        val videoId: String,
        val target: String,
    ) : BehaviorActionData

    @Serializable
    data class ShortBack(
        val videoId: String,
    ) : BehaviorActionData

    @Serializable
    data class FlyerContentsClick(
        val url: String,
    ) : BehaviorActionData

    @Serializable
    data class HomeBannerClick(
        val bannerUrl: String,
        val position: Int,
    ) : BehaviorActionData

    @Serializable
    data class HomeMobileBannerClick(
        val bannerUrl: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchFocus(
        val service: String,
        val page: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchCloseClick(
        val page: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchExecute(
        val service: String,
        val method: String,
        val inputText: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchResultsClick(
        val url: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchFeedClick(
        val position: Int,
        val displayTemplate: String,
        val tileNum: Int?,
        val genre: String?,
        val url: String,
    ) : BehaviorActionData

    @Serializable
    data class SearchWebViewNavigation(
        val url: String,
        val action: String,
    ) : BehaviorActionData
}
