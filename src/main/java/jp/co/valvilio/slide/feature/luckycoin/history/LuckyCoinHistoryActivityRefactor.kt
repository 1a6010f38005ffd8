/*
 * Hosts the lucky coin history screen. onCreate enables edge-to-edge display, subscribes to
 * one-off actions from the view model, and renders the history list with Compose. The composable
 * reads historyList as lifecycle-aware state and sends close clicks back to the view model. The
 * view model replies with an action that finishes the activity. Error actions show a
 * non-cancelable popup whose OK button also finishes the activity, and log a tracking event.
 */
package jp.co.valvilio.slide.feature.luckycoin.history

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.co.valvilio.slide.Dispatchers
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryAction
import jp.co.valvilio.slide.feature.luckycoin.history.presentation.LuckyCoinHistoryViewModel

@AndroidEntryPoint
class LuckyCoinHistoryActivityRefactor : Hilt_LuckyCoinHistoryActivityRefactor() {

    @Inject
    lateinit var dispatchers: Dispatchers

    private val luckyCoinHistoryViewModel: LuckyCoinHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called ahead of super.onCreate, so the window is configured before any content is set.
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        // Each action from the view model is delivered to onActionReceived on
        // dispatchers.immediate, with this activity as lifecycle owner.
        luckyCoinHistoryViewModel.luckyCoinHistoryAction.observeImmediate(
            this,
            ::onActionReceived,
            dispatchers.immediate
        )

        setContent {
            // Recomposes LuckyCoinHistory whenever historyList emits, and pauses collection while
            // the activity is below the STARTED state.
            val historyList by luckyCoinHistoryViewModel.historyList.collectAsStateWithLifecycle()
            LuckyCoinHistory(historyList, luckyCoinHistoryViewModel::onCloseClick)
        }
    }

    private fun onActionReceived(action: LuckyCoinHistoryAction) {
        when (action) {
            // A close click does not finish the activity directly. It goes to the view model,
            // which emits this action, and the activity finishes here.
            LuckyCoinHistoryAction.DismissLuckyCoinHistory -> {
                finish()
            }
            LuckyCoinHistoryAction.ShowNetworkError -> {
                showErrorPopup(R.drawable.error_popup_network, R.string.offline)
                logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
            }
            LuckyCoinHistoryAction.ShowServerError -> {
                showErrorPopup(
                    R.drawable.error_popup_server,
                    R.string.lucky_coin_error_server
                )
                logActionEvent(ErrorPopUpTrackEventKey.LUCKY_COIN_SERVER_ERROR.key)
            }
        }
    }

    fun showErrorPopup(@DrawableRes iconId: Int, @StringRes messageId: Int) {
        // No dialog is shown once the activity is finishing, for example when a later error
        // arrives after OK was already tapped.
        if (isFinishing) {
            return
        }
        val builder = PopupDialog.Builder(this)
        builder.bannerId = iconId
        builder.setPositiveButton(R.string.ok) { _, _ -> finish() }
        builder.setMessage(messageId)
        // Back presses and outside taps cannot dismiss the popup, so OK, which finishes the
        // activity, is the only way out.
        builder.cancelable = false
        builder.templateType = TemplateType.ERROR
        val dialog = builder.build()
        dialog.show()
    }
}
