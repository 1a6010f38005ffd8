/*
 * Hosts the omikuji screens in a ComposeView and routes their errors and navigation to injected
 * helpers. onCreateView tracks a home-tab event and points the error handler's dismiss callback at
 * OmikujiFragmentAction. It then builds OmikujiNavHost with the view model's loading and status
 * data. The nav host's onError, a server-error flow from the view model and a connectivity check
 * in onStart all feed the same error handler, so every error dialog shares one dismiss action.
 */
package jp.co.valvilio.slide.feature.omikuji

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiError
import jp.co.valvilio.slide.feature.omikuji.common.OmikujiErrorHandler
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiNavHost
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import unnamed.OmikujiFragmentAction

@AndroidEntryPoint
class OmikujiFragment : Hilt_OmikujiFragment() {

    @Inject
    lateinit var omikujiErrorHandler: OmikujiErrorHandler

    @Inject
    lateinit var omikujiTracking: OmikujiTracking

    @Inject
    lateinit var rewardedAdBuilder: RewardedAdNetworkComponentBuilder

    /**
     * Fragment-scoped view model whose loading and omikujiStatusData feed the nav host as resumed
     * and userStatus.
     */
    val viewModel by viewModels<OmikujiViewModel>()

    companion object {
        // Labels every error this fragment posts to omikujiErrorHandler.
        const val Tag = "Omikuji"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on each view creation, so returning to the fragment with a new view tracks the
        // event again.
        omikujiTracking.track(OmikujiEvent.HomeTabClick)
        // Dismissing any error dialog from this handler closes the sheet.
        omikujiErrorHandler.onDialogDismiss = {
            OmikujiFragmentAction(this, 0).invoke()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // onError forwards nav-host errors to the same handler that receives server and
                // network errors.
                OmikujiNavHost(
                    modifier = Modifier.fillMaxSize(),
                    // Close: tracked with the route on screen, then the sheet closes.
                    onRouteSelected = { route ->
                        viewModel.onCloseClick(route.orEmpty())
                        OmikujiFragmentAction(this@OmikujiFragment, 0).invoke()
                    },
                    // History: tracked, then the history sheet opens.
                    onBack = {
                        OmikujiFragmentAction(this@OmikujiFragment, 1).invoke()
                    },
                    onError = { omikujiErrorHandler.postError(it) },
                    rewardedAdBuilder = rewardedAdBuilder,
                    resumed = viewModel.loading,
                    userStatus = viewModel.omikujiStatusData
                )
                // Keyed on viewModel, so collection starts once per composition and is cancelled
                // when the ComposeView leaves composition. Each emitted value is ignored and
                // becomes a ServerError tagged with Tag.
                LaunchedEffect(viewModel) {
                    viewModel.serverError.collect {
                        omikujiErrorHandler.postError(OmikujiError.ServerError(Tag))
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so coming back while still offline posts another NetworkError.
        if (!requireContext().isInternetValidated()) {
            omikujiErrorHandler.postError(OmikujiError.NetworkError(Tag))
        }
    }
}
