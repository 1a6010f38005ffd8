/*
 * Shows search results in a web view inside a Compose screen, and turns the actions emitted by
 * SearchResultsViewModel into navigation, web view history moves, sharing, error display and
 * interstitial ads. A new web view is built in each onCreateView and destroyed in onDestroyView,
 * so it already exists when onViewCreated starts observing actions. Back presses and page events
 * go to the view model's event handler, which emits actions handled here. Showing an ad raises a
 * loading overlay through Compose state held by the fragment.
 */
package jp.co.valvilio.slide.feature.search.screen.result

import jp.co.valvilio.slide.feature.search.screen.onSpsDeepLinkUriReceived
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.util.LoadingOverlay
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.core.ui.webview.SpsWebViewBuilder
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultAction
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsViewModel
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class SearchResultFragment : Hilt_SearchResultFragment() {

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var dispatchers: Dispatchers

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    @Inject
    @Named("CloseSearchInterstitialAdLoader")
    lateinit var interstitialAdLoader: SpsInterstitialAdLoader

    /**
     * Scoped to this fragment, so the view model and its state outlive view recreation while the
     * web view does not.
     */
    private val searchResultsViewModel: SearchResultsViewModel by viewModels()

    /**
     * Assigned in onCreateView, then used by the action observer, onStart and the share branch; it
     * is unusable after onDestroyView destroys it.
     */
    private lateinit var searchResultWebView: SpsWebView

    /**
     * Read by LoadingOverlay inside setContent, so changing it recomposes the overlay; it is
     * written only through setInterstitialAdLoading.
     */
    private val interstitialAdLoadingState = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Built before the ComposeView so the same instance can be passed to SearchResultScreen.
        searchResultWebView = createSearchResultWebView()
        // Starts a preload ahead of the load calls made by the NavigateBack and DismissSearch
        // branches.
        interstitialAdLoader.preload(requireContext())

        return ComposeView(requireContext()).apply {
            setContent {
                // Collection stops while the lifecycle is below STARTED and resumes afterwards.
                val state by searchResultsViewModel.searchResultScreenState.collectAsStateWithLifecycle()
                SearchResultScreen(
                    resultScreenState = state,
                    searchResultEventHandler = searchResultsViewModel.searchResultsEventHandler,
                    webView = searchResultWebView,
                )
                // System back is routed to the event handler instead of popping the fragment, and
                // it comes back here as a NavigateBack action.
                BackHandler(onBack = searchResultsViewModel.searchResultsEventHandler::navigateBack)
                LoadingOverlay(interstitialAdLoadingState.value)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each onCreateView builds a new web view, so the old one is destroyed with its view.
        searchResultWebView.destroy()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, and goes through the event handler rather than
        // the web view.
        searchResultsViewModel.searchResultsEventHandler.webViewBack()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so observation is tied to the view that owns
        // searchResultWebView.
        searchResultsViewModel.searchResultAction.observeImmediate(viewLifecycleOwner, { action ->
            when (action) {
                // The web view consumes back first when it can handle it; only a false result
                // leads to fragment navigation.
                SearchResultAction.NavigateBack -> if (!searchResultWebView.handleBackPress()) {
                    // A back stack count of 0 is treated as launched from home, and only that case
                    // shows an ad.
                    val launchedFromHome = (navigator.getBackStackEntryCountFromNav() == 0)
                    if (launchedFromHome) {
                        // The handler logs the failure to Crashlytics and lowers the overlay,
                        // which would otherwise stay up after a failed load.
                        lifecycleScope.launch(
                            CoroutineExceptionHandler { _, exception ->
                                firebaseCrashlytics.recordException(exception)
                                setInterstitialAdLoading(false)
                            },
                        ) {
                            setInterstitialAdLoading(true)

                            // A null result means no ad is shown; the overlay is still cleared on
                            // the next line.
                            val interstitial = interstitialAdLoader.load(requireContext())
                            interstitial?.show(requireActivity())

                            setInterstitialAdLoading(false)
                        }
                    }
                    // Runs right away and does not wait for the ad coroutine, unlike
                    // DismissSearch, which joins its ad job first.
                    navigator.navigateBack()
                }

                SearchResultAction.NavigateToTextEntry -> navigator.openTextEntry()
                SearchResultAction.NavigateToSearchHome -> navigator.navigateToSearchHome()
                is SearchResultAction.ShowShareDialog -> {
                    val url = action.url
                    Intent().apply {
                        val context = requireContext()
                        val appName = context.resources.getString(R.string.webview_default_title)

                        this.action = Intent.ACTION_SEND
                        // An empty page title falls back to the app name
                        if (searchResultWebView.title.isNullOrEmpty()) {
                            // share_body takes two arguments: the title, here the app name, and
                            // the URL.
                            val shareText = getString(R.string.share_body)
                            putExtra(
                                Intent.EXTRA_TEXT,
                                shareText.format(appName, url),
                            )
                        } else {
                            putExtra(
                                Intent.EXTRA_TEXT,
                                getString(R.string.share_body, searchResultWebView.title, url),
                            )
                        }
                        type = "text/plain"
                        // The chooser title comes from share_prompt, and the send intent is
                        // wrapped in it.
                        startActivity(Intent.createChooser(this, getString(R.string.share_prompt)))

                        val params =
                            Bundle().apply {
                                // Each value embeds the shared URL, for example the ID is
                                // "Search_" followed by the URL.
                                putString(FirebaseAnalytics.Param.ITEM_ID, "Search_$url")
                                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "SHARED")
                                putString(FirebaseAnalytics.Param.ITEM_NAME, "SHARED_$url")
                            }
                        // A share is logged under the WEB_VIEW_FAV event name with the three item
                        // params above.
                        FirebaseAnalytics.getInstance(requireContext()).logEvent("WEB_VIEW_FAV", params)
                    }
                }

                SearchResultAction.WebViewBack -> searchResultWebView.goBack()
                SearchResultAction.WebViewForward -> searchResultWebView.goForward()
                is SearchResultAction.LoadUrl -> searchResultWebView.loadUrl(action.url)
                is SearchResultAction.ShowNetworkError -> showError(false, NetworkException())
                SearchResultAction.DismissSearch -> {
                    // The job is kept so the second coroutine can wait for it.
                    val adJob = lifecycleScope.launch(
                        CoroutineExceptionHandler { _, exception ->
                            firebaseCrashlytics.recordException(exception)
                            setInterstitialAdLoading(false)
                        },
                    ) {
                        setInterstitialAdLoading(true)
                        val interstitial = interstitialAdLoader.load(requireContext())
                        interstitial?.show(requireActivity())
                        setInterstitialAdLoading(false)
                    }
                    // The activity is finished once the ad has loaded and shown, or failed.
                    lifecycleScope.launch {
                        // join returns even if the ad job failed, because the handler has already
                        // dealt with the exception; if lifecycleScope is cancelled first, finish
                        // is never reached.
                        adJob.join()
                        navigator.activity.finish()
                    }
                }

                SearchResultAction.ShowPrivacyManagementPopup -> {
                    // The event handler's dismissSearch is passed to the popup as its callback.
                    HomePopUpsHelper.showPrivacyManagementPopup(
                        requireActivity(),
                        searchResultsViewModel.searchResultsEventHandler::dismissSearch,
                    )
                }
            }
        }, dispatchers.immediate)
    }

    private fun createSearchResultWebView(): SpsWebView =
        SpsWebViewBuilder().apply {
            // Remote config link entries are converted to the form the web view builder takes.
            dynamicLinkList = appConfigHolder.remoteConfig.dynamicLinkList.map { it.toDynamicLink() }
            // The call goes through the nullable activity, so a deep link that arrives while the
            // fragment is detached is dropped.
            onSpsDeeplink = { uri -> activity?.onSpsDeepLinkUriReceived(uri) }
            initialUrl = searchResultsViewModel.initialLpUrl
            logTag = "Results-Webview"
            // Each page start is reported as a link click, and each page load is passed to
            // submitSearch with its shouldSubmit flag.
            onPageStartingToLoad = { url -> searchResultsViewModel.searchResultsEventHandler.onLinkClicked(url) }
            onPageLoaded = { url, shouldSubmit ->
                searchResultsViewModel.searchResultsEventHandler.submitSearch(url, shouldSubmit)
            }
        }.build(requireActivity())

    /**
     * Internal so tests can drive the overlay state directly.
     */
    @VisibleForTesting
    internal fun setInterstitialAdLoading(loading: Boolean) {
        interstitialAdLoadingState.value = loading
    }
}
