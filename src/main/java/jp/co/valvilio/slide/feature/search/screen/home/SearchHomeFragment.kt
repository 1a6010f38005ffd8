/*
 * Hosts a cached search WebView inside a Compose screen and turns the view model's actions into
 * navigation, page loads, error screens and an interstitial ad shown on dismissal. onCreateView
 * preloads the ad, drops the cache when opened from a search result, and takes the WebView from
 * the cache. It then binds the view model as the "SPS" JavaScript interface and replays the last
 * page if the cache was still valid. onViewCreated then subscribes to actions, and the view
 * model's lastUrl and extraHeaders carry the last load across view recreations.
 */
package jp.co.valvilio.slide.feature.search.screen.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.ServerException
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.util.LoadingOverlay
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewBuilder
import jp.co.valvilio.slide.domain.observeImmediate
import unnamed.SearchHomeCallback
import jp.co.valvilio.slide.feature.mission.RewardManager
import jp.co.valvilio.slide.feature.search.screen.onSpsDeepLinkUriReceived
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.search.common.InfoSeekWebViewCache
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeAction
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeViewModel
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class SearchHomeFragment : Hilt_SearchHomeFragment() {

    @Inject lateinit var dispatchers: Dispatchers
    @Inject lateinit var appConfigHolder: AppConfigHolder
    @Inject lateinit var firebaseCrashlytics: FirebaseCrashlytics
    @Inject lateinit var webViewCache: InfoSeekWebViewCache

    @Inject
    @Named("CloseSearchInterstitialAdLoader")
    lateinit var interstitialAdLoader: SpsInterstitialAdLoader

    @Inject lateinit var rewardManager: RewardManager

    val searchHomeViewModel by viewModels<SearchHomeViewModel>()
    /**
     * Set in onCreateView before any action is observed; the same instance can outlive this
     * fragment's view through the cache.
     */
    internal lateinit var infoseekWebView: SpsWebView

    /**
     * Compose state, so changing it recomposes the LoadingOverlay in setContent.
     */
    private val interstitialAdLoading = mutableStateOf(false)
    private var interstitialAdJob: Job? = null

    private fun setInterstitialAdLoading(value: Boolean) {
        interstitialAdLoading.value = value
    }

    /**
     * Loading runs in lifecycleScope, and the job is kept so DismissSearch can wait for the ad
     * before finishing the activity.
     */
    fun showInterstitialAd() {
        interstitialAdJob = lifecycleScope.launch(
            object :
                AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // Without resetting the flag here, a failed load would leave the overlay
                    // showing.
                    firebaseCrashlytics.recordException(exception)
                    setInterstitialAdLoading(false)
                }
            },
        ) {
            setInterstitialAdLoading(true)
            // Shows nothing when load returns null, and the flag is still cleared on the next
            // line.
            interstitialAdLoader.load(requireContext())?.show(requireActivity())
            setInterstitialAdLoading(false)
        }
    }

    private fun onActionReceived(action: SearchHomeAction) = when (action) {
        is SearchHomeAction.NavigateToResult -> navigator.navigateToResults(
            action.searchResultMode,
            action.webUrl,
        )

        SearchHomeAction.NavigateToTextEntry -> navigator.openTextEntry()
        is SearchHomeAction.LoadUrl -> {
            // The URL and headers are stored in the view model so loadOrReloadWebView can replay
            // this exact request when a cached WebView is reused.
            rewardManager.setupWebView(infoseekWebView, action.url)
            searchHomeViewModel.lastUrl = action.url
            searchHomeViewModel.extraHeaders = action.headers
            infoseekWebView.loadUrl(action.url, action.headers)
        }
        SearchHomeAction.DismissSearch -> {
            showInterstitialAd()
            // Captured right after launch, so the join waits for this ad attempt; finish runs
            // whether the ad showed, returned null or threw.
            val adJob = interstitialAdJob
            lifecycleScope.launch {
                adJob?.join()
                navigator.activity.finish()
            }
            // The when is the method's expression body, so this branch ends in Unit like the
            // others.
            Unit
        }
        is SearchHomeAction.ShowNetworkError -> {
            // Clearing the cached view and zeroing its timestamp makes the next onCreateView build
            // a fresh WebView instead of reusing the failed page.
            webViewCache.cachedWebView = null
            webViewCache.cachedAtMillis = 0L
            showError(action.exitSearch, NetworkException())
        }
        is SearchHomeAction.ShowServerError -> showError(action.exitSearch, ServerException())
        SearchHomeAction.ShowPrivacyManagementPopup -> {
            HomePopUpsHelper.showPrivacyManagementPopup(
                requireActivity(),
                searchHomeViewModel.searchHomeEventHandler::onPrivacyNavigationClick,
            )
        }

        is SearchHomeAction.NavigateToDisclaimer -> {
            navigator.activity.startActivity(
                SimpleWebViewActivity.createIntent(
                    navigator.activity,
                    action.disclaimerLpUrl,
                    null,
                    false,
                    null,
                    true,
                    TrackingScreen.SearchScreen,
                ),
            )
        }
    }

    /**
     * Called from the cache callback only when a new WebView must be built, so these settings do
     * not reach a reused view.
     */
    fun configureWebView(builder: SpsWebViewBuilder) {
        builder.dynamicLinkList = appConfigHolder.remoteConfig.dynamicLinkList.map { it.toDynamicLink() }
        builder.initialUrl = searchHomeViewModel.infoSeekUrl
        builder.simpleBackBehavior = true
        builder.logTag = "Infoseek-WebView"
    }

    /**
     * Priority order: a stored URL is replayed with its headers (null headers become an empty
     * map), otherwise a non-empty current URL is reloaded, otherwise the initial infoSeekUrl is
     * loaded.
     */
    private fun loadOrReloadWebView() {
        val last = searchHomeViewModel.lastUrl
        when {
            last != null -> infoseekWebView.loadUrl(last, searchHomeViewModel.extraHeaders.orEmpty())
            !infoseekWebView.url.isNullOrEmpty() -> infoseekWebView.reload()
            else -> infoseekWebView.loadUrl(searchHomeViewModel.infoSeekUrl.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Preloading now means the ad may already be ready when DismissSearch calls load.
        interstitialAdLoader.preload(requireContext())

        // The flag is removed after use, so a later recreation with the same arguments does not
        // clear the cache again.
        val calledFromResult = arguments?.getBoolean("calledFromSearchResult", false) ?: false
        if (calledFromResult) {
            webViewCache.cachedWebView = null
            webViewCache.cachedAtMillis = 0L
            requireArguments().remove("calledFromSearchResult")
        }

        // Read before obtainWebView, so the result describes the cache as it stood when the
        // fragment asked for it.
        val cacheWasValid = webViewCache.isCacheValid()
        // The callback builds a new view through configureWebView when the cache is empty or old.
        infoseekWebView = webViewCache.obtainWebView(SearchHomeCallback(this, 0)).apply {
            // Removing first drops any interface a cached view still holds from an earlier view
            // model before this one is bound.
            removeJavascriptInterface("SPS")
            addJavascriptInterface(searchHomeViewModel, "SPS")
            onSpsDeeplink = { uri -> activity?.onSpsDeepLinkUriReceived(uri) }
            if (cacheWasValid) {
                searchHomeViewModel.hasNewsUrlApplied.set(true)
                // Posted to the view's message queue so the load runs after the current pass
                // instead of inside view creation.
                post { loadOrReloadWebView() }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                val screenState by
                    searchHomeViewModel.searchHomeScreenState
                        .collectAsStateWithLifecycle()
                SearchHomeScreen(
                    searchHomeScreenState = screenState,
                    searchHomeEventHandler = searchHomeViewModel.searchHomeEventHandler,
                    searchWebViewCache = searchHomeViewModel.webViewCardCache,
                    infoseekWebView = infoseekWebView,
                )

                // An empty handler consumes back presses, so system back does nothing on this
                // screen.
                BackHandler {
                }

                LoadingOverlay(interstitialAdLoading.value)
            }
        }
    }

    override fun onDestroyView() {
        (infoseekWebView.parent as? ViewGroup)?.removeView(infoseekWebView)
        // Unbinding stops the cached view from keeping this view model reachable after the view is
        // destroyed.
        infoseekWebView.removeJavascriptInterface("SPS")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observed with viewLifecycleOwner on the immediate dispatcher, so actions arrive only
        // while the view exists and infoseekWebView is already initialized.
        searchHomeViewModel.searchHomeAction.observeImmediate(
            viewLifecycleOwner,
            ::onActionReceived,
            dispatchers.immediate,
        )

        searchHomeViewModel.clearWeeklyMissionsIfNeeded()
    }
}
