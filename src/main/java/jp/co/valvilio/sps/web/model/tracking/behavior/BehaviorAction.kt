/*
 * Models user-behaviour tracking events as a sealed, kotlinx-serializable class hierarchy, where
 * each subclass's @SerialName is the event name that identifies its type. Every event carries two
 * values. The first is clientTimeStamp, taken from currentTimeSeconds() when the object is built
 * in the base class. The second is an actionData payload drawn from the matching
 * BehaviorActionData subtype. Serialization builds events through their primary constructors. The
 * secondary constructors are shortcuts for code that builds events: they wrap raw values into the
 * right payload type, so call sites never build BehaviorActionData themselves.
 */
package jp.co.valvilio.sps.web.model.tracking.behavior

import jp.co.valvilio.sps.web.common.util.currentTimeSeconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  ユーザー行動のデータ
 *
 */
@Serializable
sealed class BehaviorAction {
    /**
     *  クライアント上の発生時刻
     */
    val clientTimeStamp: Long = currentTimeSeconds()

    /**
     *  詳細情報
     */
    abstract val actionData: BehaviorActionData?

    /**
     *  open-home (ホーム画面を開いた)
     */
    @Serializable
    @SerialName("open-home")
    class OpenHome(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        // Wraps the screen the user came from into an Open payload. Open-type events without a
        // constructor like this one, such as OpenEntrance, need callers to build
        // BehaviorActionData.Open directly.
        constructor(previousScreen: BehaviorScreen) : this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  open-entrance
     */
    @Serializable
    @SerialName("open-entrance")
    class OpenEntrance(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction()

    /**
     *  open-lucky-coin (ラッキーコイン画面を開いた)
     */
    @Serializable
    @SerialName("open-lucky-coin")
    class OpenLuckyCoin(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        /**
         * Same shortcut as OpenHome: the previous screen becomes the Open payload, and the
         * timestamp is still set by the base class at construction.
         */
        constructor(previousScreen: BehaviorScreen) : this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  open-mission-unclaim
     */
    @Serializable
    @SerialName("open-mission-unclaim")
    class OpenMissionUnclaim(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction()

    /**
     *  open-mission-list (ミッションリストを開いた)
     */
    @Serializable
    @SerialName("open-mission-list")
    class OpenMissionList(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction()

    /**
     *  open-claim (クレーム画面を開いた)
     */
    @Serializable
    @SerialName("open-claim")
    class OpenClaim(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction()

    /**
     *  open-lock (ロック画面を開いた)
     */
    @Serializable
    @SerialName("open-lock")
    class OpenLock(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        /**
         * Builds the Open payload for the lock screen from the screen shown before it.
         */
        constructor(previousScreen: BehaviorScreen) : this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  open-history (履歴画面を開いた)
     */
    @Serializable
    @SerialName("open-history")
    class OpenHistory(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        /**
         * Builds the Open payload for the history screen from the screen shown before it.
         */
        constructor(previousScreen: BehaviorScreen) : this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  open-search (検索画面を開いた)
     */
    @Serializable
    @SerialName("open-search")
    data class OpenSearch(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        /**
         * OpenSearch is the only data class here, so equals and hashCode compare only actionData.
         * Two OpenSearch events from the same previous screen are therefore equal even when their
         * clientTimeStamp values differ.
         */
        constructor(previousScreen: BehaviorScreen) : this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  open-settings (設定画面を開いた)
     */
    @Serializable
    @SerialName("open-settings")
    class OpenSettings(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction()

    /**
     *  open-flyer (フライヤーを開いた)
     */
    @Serializable
    @SerialName("open-flyer")
    class OpenFlyer(
        override val actionData: BehaviorActionData.Open
    ) : BehaviorAction() {
        /**
         * Takes the previous screen and builds the Open payload from it; the line break is only
         * formatting.
         */
        constructor(previousScreen: BehaviorScreen) :
            this(BehaviorActionData.Open(previousScreen))
    }

    /**
     *  home-banner-click (ホーム画面のバナーをタップ)
     */
    @Serializable
    @SerialName("home-banner-click")
    class HomeBannerClick(
        override val actionData: BehaviorActionData.HomeBannerClick
    ) : BehaviorAction() {
        /**
         * The url and position arguments go into HomeBannerClick in that order.
         */
        constructor(
            url: String,
            position: Int
        ) : this(BehaviorActionData.HomeBannerClick(url, position))
    }

    /**
     *  home-mobile-banner-click (ホーム画面のモバイルバナーをタップ)
     */
    @Serializable
    @SerialName("home-mobile-banner-click")
    class HomeMobileBannerClick(
        override val actionData: BehaviorActionData.HomeMobileBannerClick
    ) : BehaviorAction() {
        /**
         * Only the url is recorded for a mobile banner tap; unlike HomeBannerClick, there is no
         * position.
         */
        constructor(
            url: String,
        ) : this(BehaviorActionData.HomeMobileBannerClick(url))
    }

    /**
     *  flyer-contents-click (フライヤーをタップ)
     */
    @Serializable
    @SerialName("flyer-contents-click")
    class FlyerContentsClick(
        override val actionData: BehaviorActionData.FlyerContentsClick
    ) : BehaviorAction() {
        /**
         * The url of the tapped flyer content becomes the whole payload.
         */
        constructor(
            url: String,
        ) : this(BehaviorActionData.FlyerContentsClick(url))
    }

    /**
     *  short-click (ショート動画をタップ)
     */
    @Serializable
    @SerialName("short-click")
    class ShortClick(
        override val actionData: BehaviorActionData.ShortClick
    ) : BehaviorAction() {
        /**
         * Both arguments are Strings and are passed by position, so the compiler cannot catch a
         * swapped videoId and target.
         */
        constructor(
            videoId: String,
            target: String
        ) : this(BehaviorActionData.ShortClick(videoId, target))
    }

    /**
     *  short-view (ショート動画の再生が終わった)
     */
    @Serializable
    @SerialName("short-view")
    class WatchShortsVideo(
        override val actionData: BehaviorActionData.WatchShortsVideo
    ) : BehaviorAction() {
        /**
         * The event is sent as "short-view" even though the class is named WatchShortsVideo. The
         * start and end times arrive as Strings and are passed through unchanged, while the
         * duration is a Long in milliseconds. Because watchStartTime and watchEndTime share a
         * type, a swapped argument order compiles without error.
         */
        constructor(
            videoId: String,
            watchStartTime: String,
            watchEndTime: String,
            watchTimeMs: Long,
        ) : this(
            BehaviorActionData.WatchShortsVideo(
                videoId,
                watchStartTime,
                watchEndTime,
                watchTimeMs,
            )
        )
    }

    /**
     *  short-back (ショート動画から戻るボタンを押下した)
     */
    @Serializable
    @SerialName("short-back")
    class ShortBack(
        override val actionData: BehaviorActionData.ShortBack
    ) : BehaviorAction() {
        /**
         * Records only the id of the video whose back button was pressed.
         */
        constructor(
            videoId: String
        ) : this(BehaviorActionData.ShortBack(videoId))
    }

    /**
     *  search-focus (検索画面のテキストフィールドをタップ)
     */
    @Serializable
    @SerialName("search-focus")
    class SearchFocus(
        override val actionData: BehaviorActionData.SearchFocus
    ) : BehaviorAction() {
        /**
         * The service and page are both Strings that go into SearchFocus in that order, so mixing
         * them up compiles.
         */
        constructor(
            service: String,
            page: String
        ) : this(BehaviorActionData.SearchFocus(service, page))
    }

    /**
     *  search-execute (検索画面で検索を実行した)
     */
    @Serializable
    @SerialName("search-execute")
    class SearchExecute(
        override val actionData: BehaviorActionData.SearchExecute
    ) : BehaviorAction() {
        /**
         * All three arguments are Strings and keep their order into SearchExecute: service,
         * method, then the text the user typed.
         */
        constructor(
            service: String,
            method: String,
            inputText: String
        ) : this(
            BehaviorActionData.SearchExecute(
                service,
                method,
                inputText
            )
        )
    }

    /**
     *  search-results-click (検索結果のリンクをタップ)
     */
    @Serializable
    @SerialName("search-results-click")
    class SearchResultsClick(
        override val actionData: BehaviorActionData.SearchResultsClick
    ) : BehaviorAction() {
        /**
         * Carries the url of the tapped search result as the only payload field.
         */
        constructor(
            url: String,
        ) : this(BehaviorActionData.SearchResultsClick(url))
    }

    /**
     *  search-webview-navigation (検索WebView内の遷移)
     */
    @Serializable
    @SerialName("search-webview-navigation")
    class SearchWebViewNavigation(
        override val actionData: BehaviorActionData.SearchWebViewNavigation
    ) : BehaviorAction() {
        /**
         * Pairs the url with the navigation action, both as Strings, in that order.
         */
        constructor(
            url: String,
            action: String,
        ) : this(
            BehaviorActionData.SearchWebViewNavigation(
                url,
                action
            )
        )
    }

    /**
     *  search-close-click (閉じるボタンのタップ)
     */
    @Serializable
    @SerialName("search-close-click")
    class SearchCloseClick(
        override val actionData: BehaviorActionData.SearchCloseClick
    ) : BehaviorAction() {
        /**
         * Records the page on which the close button was tapped.
         */
        constructor(
            page: String
        ) : this(BehaviorActionData.SearchCloseClick(page))
    }

    /**
     *  search-feed-click (フィードのタイルをタップ)
     */
    @Serializable
    @SerialName("search-feed-click")
    class SearchFeedClick(
        override val actionData: BehaviorActionData.SearchFeedClick
    ) : BehaviorAction() {
        /**
         * Of the five fields, only tileNum and genre may be null. The others must always be given,
         * and all five go into SearchFeedClick in the listed order.
         */
        constructor(
            position: Int,
            displayTemplate: String,
            tileNum: Int?,
            genre: String?,
            url: String,
        ) : this(
            BehaviorActionData.SearchFeedClick(
                position,
                displayTemplate,
                tileNum,
                genre,
                url
            )
        )
    }

    /**
     *  register-done (新規登録完了)
     */
    @Serializable
    @SerialName("register-done")
    class RegisterDone(
        override val actionData: BehaviorActionData?
    ) : BehaviorAction() {
        /**
         * Passes null, because registration completion carries no payload. The property is typed
         * as the nullable base BehaviorActionData, so the primary constructor would accept any
         * payload subtype.
         */
        constructor() : this(null)
    }

    /**
     *  accept-terms-sdk (SDK利用規約に同意)
     */
    @Serializable
    @SerialName("accept-terms-sdk")
    class AcceptTermsSdk(
        override val actionData: BehaviorActionData?
    ) : BehaviorAction() {
        /**
         * Like RegisterDone, accepting the SDK terms is sent with a null payload, and only the
         * event name and timestamp carry information.
         */
        constructor() : this(null)
    }

    /**
     *  deeplink-sps (SDK の deeplink から起動)
     */
    @Serializable
    @SerialName("deeplink-sps")
    class DeeplinkSpsClick(
        override val actionData: BehaviorActionData.DeeplinkClick,
    ) : BehaviorAction()

    /**
     *  deeplink-ichiba (deeplink から起動)
     */
    @Serializable
    @SerialName("deeplink-ichiba")
    class DeeplinkIchibaClick(
        override val actionData: BehaviorActionData.DeeplinkClick,
    ) : BehaviorAction()
}
