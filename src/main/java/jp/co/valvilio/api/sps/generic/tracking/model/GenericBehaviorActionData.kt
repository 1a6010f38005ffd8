/*
 * Models user actions as a closed set of immutable data classes under one sealed interface, so a
 * Kotlin `when` over them can be exhaustive without an else branch. Each variant holds only the
 * fields for that action, and data-class equality compares those fields.
 */
package jp.co.valvilio.api.sps.generic.tracking.model

sealed interface GenericBehaviorActionData {
    /**
     * The seven Open variants all carry a single previous String, and nothing here limits its
     * values.
     */
    data class OpenHome(val previous: String) : GenericBehaviorActionData
    data class OpenFlyer(val previous: String) : GenericBehaviorActionData
    data class OpenHistory(val previous: String) : GenericBehaviorActionData
    data class OpenLuckyCoin(val previous: String) : GenericBehaviorActionData
    data class OpenLSPage(val previous: String) : GenericBehaviorActionData
    data class OpenLock(val previous: String) : GenericBehaviorActionData
    data class OpenSearch(val previous: String) : GenericBehaviorActionData

    data class HomeMobileBannerClick(val bannerUrl: String) : GenericBehaviorActionData
    /**
     * Unlike HomeMobileBannerClick, this variant also records an Int position.
     */
    data class HomeBannerClick(val bannerUrl: String, val position: Int) : GenericBehaviorActionData


    data class FlyerContentsClick(val url: String) : GenericBehaviorActionData

    data class SearchFocus(val service: String, val page: String) : GenericBehaviorActionData
    /**
     * tileNum and genre may be null, while the other fields are required.
     */
    data class SearchFeedClick(
        val position: Int,
        val displayTemplate: String,
        val tileNum: Int?,
        val genre: String?,
        val url: String
    ) : GenericBehaviorActionData

    data class SearchExecute(
        val service: String,
        val method: String,
        val inputText: String
    ) : GenericBehaviorActionData

    data class SearchResultsClick(val url: String) : GenericBehaviorActionData
    data class SearchCloseClick(val page: String) : GenericBehaviorActionData

    data class SearchWebViewAction(val url: String, val action: String) : GenericBehaviorActionData

    /**
     * Start and end times are kept as Strings beside a Long millisecond count, and no check ties
     * them together.
     */
    data class PlayShortVideo(
        val videoId: String,
        val watchStartTime: String,
        val watchEndTime: String,
        val watchTimeMs: Long
    ) : GenericBehaviorActionData

    data class ShortBack(val videoId: String) : GenericBehaviorActionData

    data class ShortClick(val videoId: String, val target: String) : GenericBehaviorActionData
}
