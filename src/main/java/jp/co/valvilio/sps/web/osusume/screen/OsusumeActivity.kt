/*
 * Shows a single recommended ad, either through a Compose setup or through an inflated view
 * layout, depending on isComposeEnabled. onCreate reads the request data and two flags from the
 * intent, then builds the view model from them. User clicks go to the view model's event handler.
 * In onStart the activity collects the resulting UI actions and turns each one into a finish, a
 * result, or activity launches. It then resets the action to null so that the same action is not
 * handled twice.
 */
package jp.co.valvilio.sps.web.osusume.screen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.SpsWebSdkActivity
import jp.co.valvilio.sps.web.databinding.ActivityScreenOsusumeBinding
import jp.co.valvilio.sps.web.domain.dependencyContainer
import jp.co.valvilio.sps.web.domain.isComposeEnabled
import jp.co.valvilio.sps.web.domain.observe
import jp.co.valvilio.sps.web.domain.toLockAdModel
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.AdRequestDataBuilder
import jp.co.valvilio.sps.web.model.ads.LockAdModelInternal
import jp.co.valvilio.sps.web.osusume.setupOsusumeScreen
import jp.co.valvilio.sps.web.osusume.presentation.OsusumeScreenViewModel
import jp.co.valvilio.sps.web.osusume.presentation.OsusumeScreenViewModelFactory
import jp.co.valvilio.sps.web.osusume.presentation.OsusumeUiAction
import jp.co.valvilio.sps.web.webview.ScreenWebViewActivity
import jp.co.valvilio.sps.web.webview.model.WebViewLandingPageModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

internal class OsusumeActivity : AppCompatActivity() {

    private lateinit var osusumeScreenViewModel: OsusumeScreenViewModel
    private lateinit var adRequestData: AdRequestData
    /**
     * When true, "home" returns RESULT_OK to the caller instead of starting SpsWebSdkActivity, and
     * the ad landing page opens on top of this activity without finishing it.
     */
    private var customHomeDestination = false
    private var useWidgetApi: Boolean = false

    private val screenSdk = ScreenSdk.INSTANCE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to a default-built AdRequestData when the "data" extra is absent or the JSON
        // is the literal null; malformed JSON makes decodeFromString throw a
        // SerializationException.
        adRequestData = intent.getStringExtra("data")?.let {
            Json.decodeFromString<AdRequestData?>(it)
        } ?: AdRequestDataBuilder()
            .build()

        customHomeDestination = intent.getBooleanExtra("custom_home_destination", false)
        useWidgetApi = intent.getBooleanExtra("use_widget_api", false)

        val viewModelFactory = OsusumeScreenViewModelFactory(
            screenSdk = screenSdk,
            dispatchers = dependencyContainer.coroutineDispatchers,
            adRequestData = adRequestData,
            isWidget = useWidgetApi
        )
        // ViewModelProvider reuses an existing view model for this activity, so the factory and
        // its arguments take effect only when none exists yet.
        osusumeScreenViewModel = ViewModelProvider(this, viewModelFactory)[OsusumeScreenViewModel::class.java]

        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        if (isComposeEnabled(this)) {
            setupOsusumeScreen(
                activity = this,
                viewModel = osusumeScreenViewModel
            )
        } else {
            // Every state emission that carries an ad reports it as seen and rebuilds the layout;
            // while the ad is null, no content view is set.
            osusumeScreenViewModel.osusumeScreenState.observe(this) {
                it.osusumeAd?.let { osusumeAd ->
                    osusumeScreenViewModel.osusumeScreenEventHandler.onAdSeen(osusumeAd)
                    setupViewBasedScreen(osusumeAd)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // filterNotNull skips the null value written back after each action is handled.
        osusumeScreenViewModel.osusumeUiAction
            .filterNotNull()
            .observe(this) { uiAction ->
                when (uiAction) {
                    OsusumeUiAction.NavigateBack -> {
                        finish()
                    }

                    OsusumeUiAction.NavigateToHome -> {
                        if (customHomeDestination) {
                            // Lets the caller, which asked for a custom home destination, decide
                            // where to go next.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            startActivity(
                                SpsWebSdkActivity.createIntent(
                                    context = this,
                                    adRequestData = adRequestData
                                )
                            )
                            finish()
                        }
                    }

                    is OsusumeUiAction.NavigateToOsusumeAdLp -> {
                        if (customHomeDestination) {
                            // This activity stays in the back stack, so pressing back from the
                            // landing page returns here.
                            val model = WebViewLandingPageModel.fromLockAd(uiAction.osusumeAd.toLockAdModel(), useWidgetApi)
                            startActivity(ScreenWebViewActivity.createIntent(this, model, adRequestData))
                        } else {
                            val intent = SpsWebSdkActivity.createIntent(this, adRequestData)
                            val currentViewIntent = ScreenWebViewActivity.createIntent(
                                context = this,
                                linkData = WebViewLandingPageModel.fromLockAd(uiAction.osusumeAd.toLockAdModel(), useWidgetApi),
                                adRequestData = adRequestData
                            )

                            // Starting both intents together puts SpsWebSdkActivity beneath the
                            // landing page, so pressing back from the page lands on the SDK home
                            // instead of this finished screen.
                            startActivities(
                                arrayOf(intent, currentViewIntent)
                            )
                            finish()
                        }
                    }
                }
                // Clear the handled action
                osusumeScreenViewModel._uiAction.update { null }
            }
    }

    /**
     * Inflates a new binding on each call and fills the card and the full-screen background from
     * the same ad.
     */
    private fun setupViewBasedScreen(osusumeAd: LockAdModelInternal) {
        ActivityScreenOsusumeBinding.inflate(layoutInflater).apply {
            setContentView(root)

            spsOsusumeCardView.bindLockAd(osusumeAd)
            spsOsusumeBg.loadImage(osusumeAd.imageUrl)

            setListener(osusumeAd)
        }
    }

    /**
     * Each listener only forwards the click to the event handler; the actual navigation happens
     * when the resulting UiAction reaches the collector in onStart.
     */
    private fun ActivityScreenOsusumeBinding.setListener(osusumeAd: LockAdModelInternal) {
        spsOsusumeBackButton.setOnClickListener {
            osusumeScreenViewModel
                .osusumeScreenEventHandler
                .navigateBack()
        }
        spsOsusumeHomeButton.setOnClickListener {
            osusumeScreenViewModel
                .osusumeScreenEventHandler
                .navigateToHome()
        }
        spsOsusumeCardView.setOnClickListener {
            osusumeScreenViewModel
                .osusumeScreenEventHandler
                .onAdClick(osusumeAd)
        }
    }

    companion object
}
