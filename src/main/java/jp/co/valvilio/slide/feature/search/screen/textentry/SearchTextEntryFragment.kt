/*
 * Shows a search text entry dialog over a dark scrim, built with Compose inside a fragment.
 * onCreateView collects the view model's screen state, hands it to SearchTextEntryDialog along
 * with the view model's event handler, sends system back to that handler, and hides the soft
 * keyboard when the composition is disposed. onViewCreated subscribes to the view model's one-off
 * actions. onActionReceived turns those actions into a back-stack pop, navigation to results, an
 * error or a privacy popup. User events flow into the view model's handler and come back out as
 * state or as actions.
 */
package jp.co.valvilio.slide.feature.search.screen.textentry

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.common.NetworkException
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryAction
import jp.co.valvilio.slide.feature.search.presentation.textentry.SearchTextEntryViewModel
import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchTextEntryDialog
import javax.inject.Inject

@AndroidEntryPoint
class SearchTextEntryFragment : Hilt_SearchTextEntryFragment() {

    @Inject
    lateinit var dispatchers: Dispatchers

    /**
     * Scoped to this fragment by viewModels(), so the state and event handler survive
     * configuration changes along with the fragment.
     */
    private val searchTextEntryViewModel: SearchTextEntryViewModel by viewModels()

    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // each new state recomposes the dialog.
        setContent {
            val state by
                searchTextEntryViewModel.textEntryScreenState.collectAsStateWithLifecycle()

            val focusRequester = remember { FocusRequester() }

            val inputMethodManager =
                LocalContext.current.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = LocalView.current
            // The token is captured here so the dispose callback below can still hide the keyboard
            // for this window.
            val windowToken = view.windowToken

            Box(
                Modifier.background(scrimColor),
                contentAlignment = Alignment.TopStart,
            ) {
                SearchTextEntryDialog(
                    state = state,
                    handler = searchTextEntryViewModel.searchTextEntryEventHandler,
                    requester = focusRequester,
                    onClose = {
                        focusRequester.requestFocus()
                    },
                )
            }

            // System back goes to the view model's handler rather than popping directly; the pop
            // happens only when a NavigateBack action reaches onActionReceived.
            BackHandler {
                searchTextEntryViewModel.searchTextEntryEventHandler.onNavigateBack()
            }

            // Keyed on Unit, so the effect is set up once, and onDispose runs only when this
            // content leaves the composition. The flags value 0 requests no special hide
            // behaviour.
            DisposableEffect(Unit) {
                onDispose {
                    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A clickable view consumes touches, so taps on the scrim are not passed to views behind
        // this fragment.
        view.isClickable = true
        view.isFocusable = true

        // Tied to viewLifecycleOwner, so actions are observed only while this fragment's view
        // exists.
        searchTextEntryViewModel.searchTextEntryAction.observeImmediate(
            viewLifecycleOwner,
            this::onActionReceived,
            dispatchers.immediate,
        )
    }

    private fun onActionReceived(action: SearchTextEntryAction) {
        when (action) {
            SearchTextEntryAction.NavigateBack -> {
                navigator.fragmentManager.popBackStack()
            }

            is SearchTextEntryAction.NavigateToResult -> {
                navigator.navigateToResults(
                    resultMode = action.mode,
                    webUrl = action.webUrl,
                )
            }

            is SearchTextEntryAction.ShowNetworkError -> showError(false, NetworkException())

            // The handler's method is passed as the popup's callback, so the popup's result goes
            // back through the view model.
            SearchTextEntryAction.ShowPrivacyManagementPopup -> {
                HomePopUpsHelper.showPrivacyManagementPopup(
                    requireActivity(),
                    searchTextEntryViewModel.searchTextEntryEventHandler::onPrivacyPopupRequested,
                )
            }
        }
    }
}

/**
 * ARGB black with alpha 0xEA, which is 234 of 255, about 92% opaque.
 */
private val scrimColor = Color(0xEA000000)
