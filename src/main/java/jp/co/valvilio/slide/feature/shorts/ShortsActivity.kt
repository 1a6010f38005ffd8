/*
 * Hosts the shorts video screen: it prepares the window, marks ShortVideo as the current tracking
 * screen and renders ShortsScreen from ShortsViewModel state. State flows into Compose through
 * uiState, while one-off commands come back as ShortsActions, observed on the immediate dispatcher
 * and handled by onShortsAction, which shows error dialogs, opens a web view or external URL, or
 * finishes the activity.
 */
package jp.co.valvilio.slide.feature.shorts

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.domain.showServerErrorDialog
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsActions
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsViewModel
import jp.co.valvilio.slide.feature.shorts.ui.component.ShortsTheme
import jp.co.valvilio.slide.feature.shorts.ui.ShortsScreen
import jp.co.valvilio.slide.webview.WebViewHelper

@AndroidEntryPoint
class ShortsActivity : Hilt_ShortsActivity() {

    @Inject
    lateinit var dispatchers: Dispatchers

    @Inject
    lateinit var slideApp: SlideApp

    private val shortsViewModel: ShortsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the edge-to-edge setup is applied before anything else in
        // this method.
        ViewUtils.enableEdgeToEdge(this, false)
        super.onCreate(savedInstanceState)
        // Runs on each onCreate, so a recreated activity also sets ShortVideo as the current
        // tracking screen.
        slideApp.setCurrentTrackingScreen(TrackingScreen.ShortVideo)

        shortsViewModel.action.observeImmediate(
            this,
            ::onShortsAction,
            dispatchers.immediate,
        )
        window.run {
            // Keeps the display from sleeping while this window is showing.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            navigationBarColor = getColor(R.color.transparent_black_1_percent)
        }
        setContent {
            // With minActiveState CREATED, collection continues while the activity is stopped and
            // ends only when the lifecycle drops below CREATED.
            val state by shortsViewModel.uiState.collectAsStateWithLifecycle(
                minActiveState = Lifecycle.State.CREATED
            )
            ShortsTheme() {
                ShortsScreen(
                    state,
                    shortsViewModel.shortsConfig.preLoadStrategy,
                    shortsViewModel.eventHandler
                )
            }
        }
    }

    /**
     * Written as a when expression with no else branch, so each ShortsActions case needs its own
     * branch here.
     */
    private fun onShortsAction(action: ShortsActions) = when (action) {
        ShortsActions.ShowNetworkError -> {
            showNetworkErrorDialog()
        }
        ShortsActions.ShowServerError -> {
            showServerErrorDialog()
        }
        is ShortsActions.LoadWebView -> {
            val uri = action.slideAdModel
            // The ad model is passed to the web view whole, and its genericId is also passed
            // separately as shortsPointAdId.
            val genericId = action.slideAdModel.genericId
            startActivity(
                WebViewHelper.newIntent(
                    context = this,
                    model = uri,
                    calledFrom = "Shorts",
                    position = null,
                    screen = ScreenType.SHORT,
                    shortsPointAdId = genericId
                )
            )
        }
        is ShortsActions.LoadExternally -> openUrl(action.url)

        ShortsActions.Close -> finish()
    }
}
