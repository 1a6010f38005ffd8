/*
 * Renders a debug ad feed entirely in Compose. onCreateView builds a ComposeView whose content
 * passes the remote-config mock ad list, the user's selected theme and a mock-service coupon flag
 * into HomeAdScreen, with isMock set. Its callbacks send ad actions back into the fragment, and
 * openAd launches the web view for an ad that has a landing page. Hilt supplies the four injected
 * services before the view is built, and onDestroy clears the local ad service.
 */
package jp.co.valvilio.slide.feature.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.domain.mergeRunaAds
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreen
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.webview.WebViewHelper
import androidx.fragment.app.FragmentActivity
import unnamed.AdModelListLookup
import unnamed.MockHomeFeedLambda

class MockHomeFeedFragment : Hilt_MockHomeFeedFragment() {

    /**
     * Hilt injects these lateinit fields when the fragment attaches, before onCreateView reads
     * them. Any access before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var mLocalAdService: LocalAdService

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var themeRepository: ThemeRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built once per onCreateView, outside setContent, so recompositions keep this list, and
        // remember(mockAds) below keeps the same lookup for it.
        val mockAds = appConfigHolder.remoteConfig.mockAdList.mergeRunaAds(true)
        val view = ComposeView(requireContext())
        view.setContent {
            val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
            val itemSpacing = 8.dp
            val fragment = this@MockHomeFeedFragment
            // Read on each composition without remember, so a recomposition calls the repository
            // again for the selected theme.
            val theme: ThemeType = fragment.themeRepository.getUserSelectedTheme()
            val listState = rememberLazyListState()
            val hasPriceRange = fragment.mockService.getBoolean("coupon_advance_has_price_range", false)
            val onAdClick = remember(fragment) { MockHomeFeedLambda(fragment, 0) }
            // The first Int is dropped, and only the model and its list index reach openAd.
            val onAdAction = remember(fragment) { { _: Int, model: SlideAdModel, index: Int -> fragment.openAd(model, index) } }
            val onAdShown = remember(fragment) { MockHomeFeedLambda(fragment, 1) }
            val adLookup = remember(mockAds) { AdModelListLookup(mockAds, 0) }
            // runaViewProvider falls back to a new RunaWebView when the provider result is not
            // one. adAt uses a hard cast that throws ClassCastException for any other type.
            HomeAdScreen(
                modifier,
                itemSpacing,
                listState,
                theme,
                adList = mockAds,
                couponAdvanceHasPriceRange = hasPriceRange,
                isMock = true,
                onBannerClick = { position: Int, url: String -> onAdClick(position, url) },
                onAdClick = onAdAction,
                runaViewProvider = { position: Int, model: SlideAdModel ->
                    onAdShown(position, model) as? RunaWebView ?: RunaWebView(fragment.requireContext())
                },
                adAt = { index: Int -> adLookup.invoke(index) as SlideAdModel }
            )
        }
        return view
    }

    /**
     * Opens a mock ad's landing page in the web view, with its one-based position; an ad without a
     * landing page URL opens nothing (the ad action of the mock feed, as unnamed.DispatchingFunction3
     * case 2 holds it).
     */
    internal fun openAd(model: SlideAdModel, index: Int) {
        var position = index
        val landingPageUrl = model.adDetail.landingPageUrl
        if (landingPageUrl != null && landingPageUrl.length != 0) {
            val activity: FragmentActivity = requireActivity()
            // The index is raised by one before being sent as text; for example, index 0 is sent
            // as "1" and index 2 as "3".
            position++
            activity.startActivity(WebViewHelper.newIntent(activity, model, "debug", position.toString(), ScreenType.ALL))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Local ad state is cleared after the superclass teardown, on every destroy of this
        // fragment.
        mLocalAdService.clear()
    }
}
