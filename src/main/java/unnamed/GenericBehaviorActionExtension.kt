package unnamed

import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction
import jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorScreen

/**
 * The when has no else branch, so every TrackingScreen entry must be mapped here or this stops
 * compiling.
 */
internal fun String.toBehaviorScreen(): BehaviorScreen {
    return when (TrackingScreen.getTrackingScreenByValue(this)) {
        TrackingScreen.LockScreen -> BehaviorScreen.LockScreen
        TrackingScreen.HomeScreen -> BehaviorScreen.HomeScreen
        TrackingScreen.HistoryScreen -> BehaviorScreen.HistoryScreen
        TrackingScreen.SearchScreen -> BehaviorScreen.SearchScreen
        TrackingScreen.LuckyCoinScreen -> BehaviorScreen.LuckyScreen
        TrackingScreen.SettingScreen -> BehaviorScreen.SettingScreen
        TrackingScreen.ExternalBrowser -> BehaviorScreen.ExternalBrowser
        TrackingScreen.InternalBrowser -> BehaviorScreen.InternalBrowser
        TrackingScreen.FlyerScreen -> BehaviorScreen.FlyerScreen
        TrackingScreen.ShortVideo -> BehaviorScreen.ShortVideo
        TrackingScreen.Unknown -> BehaviorScreen.Unknown
    }
}

/**
 * Subtypes without a branch return null, so a newly added GenericBehaviorAction is dropped unless
 * it is mapped here.
 */
internal fun GenericBehaviorAction.toBehaviorAction(): BehaviorAction? {
    return when (this) {
        is GenericBehaviorAction.RegisterDone -> { BehaviorAction.RegisterDone() }
        is GenericBehaviorAction.FlyerContentsClick -> {
            BehaviorAction.FlyerContentsClick(
                this.actionData.url
            )
        }
        is GenericBehaviorAction.HomeBannerClick -> {
            BehaviorAction.HomeBannerClick(
                this.actionData.bannerUrl,
                this.actionData.position
            )
        }
        is GenericBehaviorAction.HomeMobileBannerClick -> {
            BehaviorAction.HomeMobileBannerClick(
                this.actionData.bannerUrl
            )
        }
        is GenericBehaviorAction.OpenFlyer -> {
            // The previous screen is given as a string value and is converted with
            // toBehaviorScreen.
            BehaviorAction.OpenFlyer(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.OpenHistory -> {
            BehaviorAction.OpenHistory(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.OpenHome -> {
            BehaviorAction.OpenHome(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.OpenLock -> {
            BehaviorAction.OpenLock(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.OpenLuckyCoin -> {
            BehaviorAction.OpenLuckyCoin(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.OpenSearch -> {
            BehaviorAction.OpenSearch(
                this.actionData.previous.toBehaviorScreen()
            )
        }
        is GenericBehaviorAction.SearchCloseClick -> {
            BehaviorAction.SearchCloseClick(
                this.actionData.page
            )
        }
        is GenericBehaviorAction.SearchExecute -> {
            // Arguments are positional, so their order has to match the BehaviorAction constructor
            // parameters.
            BehaviorAction.SearchExecute(
                this.actionData.service,
                this.actionData.method,
                this.actionData.inputText
            )
        }
        is GenericBehaviorAction.SearchFeedClick -> {
            // The five values are passed positionally and unchanged, in constructor order.
            BehaviorAction.SearchFeedClick(
                this.actionData.position,
                this.actionData.displayTemplate,
                this.actionData.tileNum,
                this.actionData.genre,
                this.actionData.url
            )
        }
        is GenericBehaviorAction.SearchFocus -> {
            BehaviorAction.SearchFocus(
                this.actionData.service,
                this.actionData.page
            )
        }
        is GenericBehaviorAction.SearchResultsClick -> {
            BehaviorAction.SearchResultsClick(
                this.actionData.url
            )
        }
        is GenericBehaviorAction.SearchWebViewNavigation -> {
            BehaviorAction.SearchWebViewNavigation(
                this.actionData.url,
                this.actionData.action
            )
        }
        is GenericBehaviorAction.ShortBack -> {
            BehaviorAction.ShortBack(
                this.actionData.videoId
            )
        }
        is GenericBehaviorAction.ShortsClick -> {
            // GenericBehaviorAction.ShortsClick maps to BehaviorAction.ShortClick; the names
            // differ.
            BehaviorAction.ShortClick(
                this.actionData.videoId,
                this.actionData.target
            )
        }
        is GenericBehaviorAction.WatchShortsVideo -> {
            // The watch start, end and duration values are passed through without conversion.
            BehaviorAction.WatchShortsVideo(
                this.actionData.videoId,
                this.actionData.watchStartTime,
                this.actionData.watchEndTime,
                this.actionData.watchTimeMs
            )
        }
        else -> null
    }
}
