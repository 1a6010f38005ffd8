/*
 * Shows an ad list in a Compose view built from the remote config's mock ad list, and sends every
 * ad action to navigateToCoupon. Hilt injects the four dependencies when the fragment attaches,
 * which is before onCreateView reads them. Each onCreateView call builds the list once, and both
 * the composable and the adIndexOf lookup use that same list. Every callback passes this class's
 * simple name as the navigation source, and the local ad service is released in onDestroy.
 */
package jp.co.valvilio.slide.feature.home.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.domain.mockAdListFor
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.service.content.LocalAdService

@AndroidEntryPoint
class MockHomeFeedFragment : Hilt_MockHomeFeedFragment() {
    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var mLocalAdService: LocalAdService

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The setContent lambda captures this value, so recomposition reuses the same list instead
        // of calling mockAdListFor again.
        val adSackList = mockAdListFor(appConfigHolder.remoteConfig.mockAdList, true)
        // requireContext throws if the fragment is not attached, which cannot happen during
        // onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme is read from the repository when composition runs. forceShowFsa reads
                // its key from the mock service with a false default, so a missing key leaves it
                // off. adIndexOf relies on indexOf, which returns -1 for an ad not in the list and
                // the first position when an ad appears more than once.
                HomeAdList(
                    contentPadding = 8f.dp,
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    theme = themeRepository.userSelectedTheme,
                    scrollState = rememberLazyListState(),
                    adSackList = adSackList,
                    forceShowFsa = mockService.getBoolean("coupon_advance_has_price_range", false),
                    isMock = true,
                    showAdultBrowsing = { app, model ->
                        this@MockHomeFeedFragment.navigateToCoupon(
                            model = model,
                            isAdultCoupon = true,
                            source = MockHomeFeedFragment::class.java.simpleName
                        )
                    },
                    onNotificationSubscribeClicked = { app, model, _ ->
                        if (model.isFigloViewRevealed) {
                            // When isFigloViewRevealed is true, navigation runs without the
                            // welcome dialog block. The labelled return then stops the blocking
                            // call below from also running.
                            this@MockHomeFeedFragment.navigateToCoupon(
                                model = model,
                                isFigloWelcomeDialogBlock = false,
                                source = MockHomeFeedFragment::class.java.simpleName
                            )
                            return@HomeAdList
                        }
                        this@MockHomeFeedFragment.navigateToCoupon(
                            model = model,
                            isFigloWelcomeDialogBlock = true,
                            source = MockHomeFeedFragment::class.java.simpleName
                        )
                    },
                    showMessageSdk = { app, model ->
                        this@MockHomeFeedFragment.navigateToCoupon(
                            model = model,
                            promo = true,
                            source = MockHomeFeedFragment::class.java.simpleName,
                        )
                    },
                    adIndexOf = { ad -> adSackList.indexOf(ad) }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the superclass teardown and is tied to fragment destruction, not view
        // destruction, so the service stays alive if the ComposeView is recreated.
        mLocalAdService.release()
    }
}
