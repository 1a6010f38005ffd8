/*
 * Models each user behavior event as one implementation of GenericBehaviorAction, pairing a client
 * timestamp, an action string and typed action data. Callers normally pass only actionData,
 * because the timestamp defaults to the current epoch second and the action string defaults to the
 * value of a matching GenericBehaviorActionType entry. Most implementations narrow actionData to
 * one GenericBehaviorActionData subtype, so the compiler rejects mismatched data. Some are data
 * classes with value equality and copy, while the rest are plain classes compared by identity.
 */
package jp.co.valvilio.api.sps.generic.tracking.model

import jp.co.valvilio.api.sps.generic.tracking.model.type.GenericBehaviorActionType

/**
 * A getter, not a stored value, so every default-argument use reads the clock at construction
 * time; integer division drops the milliseconds, so 1_700_000_123_999 ms becomes 1_700_000_123.
 */
internal val epochSeconds get() = System.currentTimeMillis() / 1000



interface GenericBehaviorAction {
    /**
     * Seconds since the epoch when defaulted through epochSeconds; an explicitly passed value is
     * kept as is.
     */
    val clientTimeStamp: Long
    /**
     * Nullable here only so that RegisterDone and OpenMissionPortal can carry no data; every other
     * implementation overrides it with a non-null subtype.
     */
    val actionData: GenericBehaviorActionData?
    val action: String

    /**
     * The action string comes from GenericBehaviorActionType.ShortClick, whose name differs from
     * this class name. In the first three classes action is the second parameter, so a positional
     * second argument sets the action string rather than the data.
     */
    data class ShortsClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val action: String = GenericBehaviorActionType.ShortClick.value,
        override val actionData: GenericBehaviorActionData.ShortClick
    ) : GenericBehaviorAction

    /**
     * Takes PlayShortVideo data even though the class and action names say WatchShortsVideo.
     */
    data class WatchShortsVideo(
        override val clientTimeStamp: Long = epochSeconds,
        override val action: String = GenericBehaviorActionType.WatchShortsVideo.value,
        override val actionData: GenericBehaviorActionData.PlayShortVideo
    ) : GenericBehaviorAction

    data class ShortBack(
        override val clientTimeStamp: Long = epochSeconds,
        override val action: String = GenericBehaviorActionType.ShortBack.value,
        override val actionData: GenericBehaviorActionData.ShortBack
    ) : GenericBehaviorAction

    /**
     * A plain class, so two instances with equal fields are still unequal; all parameters have
     * defaults, so RegisterDone() alone is a complete event.
     */
    class RegisterDone(
        override val clientTimeStamp: Long = epochSeconds,
        override val action: String = GenericBehaviorActionType.RegisterDone.value,
        override val actionData: GenericBehaviorActionData? = null
    ) : GenericBehaviorAction

    /**
     * From here on actionData precedes action, so a positional call passes timestamp then data;
     * named arguments avoid confusing the two parameter orders.
     */
    data class SearchFocus(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchFocus,
        override val action: String = GenericBehaviorActionType.SearchFocus.value,
    ) : GenericBehaviorAction

    data class SearchExecute(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchExecute,
        override val action: String = GenericBehaviorActionType.SearchExecute.value,
    ) : GenericBehaviorAction

    data class SearchFeedClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchFeedClick,
        override val action: String = GenericBehaviorActionType.SearchFeedClick.value,
    ) : GenericBehaviorAction

    /**
     * A plain class, compared by identity and without copy.
     */
    class SearchResultsClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchResultsClick,
        override val action: String = GenericBehaviorActionType.SearchResultsClick.value,
    ) : GenericBehaviorAction

    /**
     * Uses the same SearchWebViewAction data as the deprecated SearchWebViewNavigation below; the
     * two events differ only in their action string.
     */
    class SearchWebViewAction(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchWebViewAction,
        override val action: String = GenericBehaviorActionType.SearchWebViewAction.value,
    ) : GenericBehaviorAction

    /**
     * will be removed after the new ToS rollout
     */
    @Deprecated("will be removed after the new ToS rollout")
    class SearchWebViewNavigation(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchWebViewAction,
        override val action: String = GenericBehaviorActionType.SearchWebViewNavigation.value,
    ) : GenericBehaviorAction

    /**
     * A plain class, compared by identity.
     */
    class SearchCloseClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.SearchCloseClick,
        override val action: String = GenericBehaviorActionType.SearchCloseClick.value,
    ) : GenericBehaviorAction

    /**
     * A plain class, compared by identity.
     */
    class FlyerContentsClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.FlyerContentsClick,
        override val action: String = GenericBehaviorActionType.FlyerContentsClick.value,
    ) : GenericBehaviorAction

    data class OpenLock(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenLock,
        override val action: String = GenericBehaviorActionType.OpenLock.value,
    ) : GenericBehaviorAction

    data class OpenHistory(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenHistory,
        override val action: String = GenericBehaviorActionType.OpenHistory.value,
    ) : GenericBehaviorAction

    data class OpenHome(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenHome,
        override val action: String = GenericBehaviorActionType.OpenHome.value,
    ) : GenericBehaviorAction

    data class OpenLuckyCoin(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenLuckyCoin,
        override val action: String = GenericBehaviorActionType.OpenLuckyCoin.value,
    ) : GenericBehaviorAction

    /**
     * Like RegisterDone, this event needs no data and defaults actionData to null.
     */
    data class OpenMissionPortal(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData? = null,
        override val action: String = GenericBehaviorActionType.OpenMissionPortal.value,
    ) : GenericBehaviorAction

    data class OpenSearch(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenSearch,
        override val action: String = GenericBehaviorActionType.OpenSearch.value,
    ) : GenericBehaviorAction

    data class OpenFlyer(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenFlyer,
        override val action: String = GenericBehaviorActionType.OpenFlyer.value,
    ) : GenericBehaviorAction

    /**
     * Shares OpenLSPage data with LinkShareStoreListClick; only the action string, OpenLsHistory
     * here, tells the two events apart.
     */
    data class LinkShareHistoryClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenLSPage,
        override val action: String = GenericBehaviorActionType.OpenLsHistory.value,
    ) : GenericBehaviorAction

    /**
     * Same data type as LinkShareHistoryClick, told apart by the OpenLsStoreList action string.
     */
    data class LinkShareStoreListClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.OpenLSPage,
        override val action: String = GenericBehaviorActionType.OpenLsStoreList.value,
    ) : GenericBehaviorAction

    data class HomeBannerClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.HomeBannerClick,
        override val action: String = GenericBehaviorActionType.HomeBannerClick.value,
    ) : GenericBehaviorAction

    /**
     * Separate from HomeBannerClick in both its data subtype and its action string, so the two
     * banner clicks cannot be swapped.
     */
    data class HomeMobileBannerClick(
        override val clientTimeStamp: Long = epochSeconds,
        override val actionData: GenericBehaviorActionData.HomeMobileBannerClick,
        override val action: String = GenericBehaviorActionType.HomeMobileBannerClick.value,
    ) : GenericBehaviorAction
}
