/*
 * Shows at most one error popup at a time on the omikuji screen and tracks each error it accepts.
 * Callers pass errors to postError, which emits them into a shared flow from the activity's
 * lifecycle scope. The observer registered in init, with the activity as lifecycle owner, consumes
 * them. A shared flag rejects new errors while a popup is up, so they are dropped rather than
 * queued. On dismissal the flag clears and onDialogDismiss runs.
 */
package jp.co.valvilio.slide.feature.omikuji.common

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.domain.observe
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTrackingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class OmikujiErrorHandler @Inject constructor(
    private val activity: Activity,
    private val tracking: OmikujiTracking
) {
    /**
     * replay = 1 keeps the most recent error and also hands it to any collector that subscribes
     * later.
     */
    private val errorFlow: MutableSharedFlow<OmikujiError> = MutableSharedFlow(replay = 1)
    /**
     * True from when an error is accepted until its popup's dismiss listener runs, or until the
     * activity is found finishing.
     */
    private val popupShowing = AtomicBoolean(false)

    /**
     * This cast requires the injected activity to implement LifecycleOwner, or construction throws
     * ClassCastException.
     */
    private val lifecycleOwner = activity as LifecycleOwner

    /**
     * Runs after each popup dismissal. It does not run for dropped errors or when no dialog was
     * shown.
     */
    var onDialogDismiss: (() -> Unit)? = null

    init {
        errorFlow.observe(lifecycleOwner) { error ->
            // Prevent multiple popup from showing when quickly triggering multiple errors
            if (popupShowing.compareAndSet(false, true)) {
                // Tracking comes before the finishing check, so an error is logged even if no
                // popup appears. For example, NetworkError("timeout") is logged as item_id
                // "network_timeout".
                tracking.track(
                    OmikujiEvent.Error,
                    OmikujiTrackingData.BundleData(Bundle().apply {
                        putString("item_id", error.toString())
                    })
                )

                val dismissListener = DialogInterface.OnDismissListener {
                    // The flag is cleared before the callback runs, so an error posted from
                    // onDialogDismiss is not rejected.
                    popupShowing.set(false)
                    onDialogDismiss?.invoke()
                }

                // No dialog means no dismiss listener will fire, so the else branch must reset the
                // flag or later errors would be blocked forever.
                if (!activity.isFinishing) {
                    val popupDialog =
                        PopupDialog.Builder(activity).apply {
                            setPositiveButton(
                                R.string.ok,
                            ) { _, _ -> }
                            cancelable = false
                            templateType = TemplateType.ERROR
                        }
                    // Each OmikujiError subtype sets its own banner drawable and message string.
                    when (error) {
                        is OmikujiError.NetworkError -> {
                            popupDialog.bannerId = R.drawable.error_popup_network
                            popupDialog.setMessage(R.string.offline)
                        }

                        is OmikujiError.ServerError -> {
                            popupDialog.bannerId = R.drawable.error_popup_server
                            popupDialog.setMessage(R.string.lucky_coin_error_server)
                        }

                        is OmikujiError.MovieError -> {
                            popupDialog.bannerId = R.drawable.error_popup_video
                            popupDialog.setMessage(R.string.video_reward_ad_network_error_message)
                        }
                    }

                    popupDialog.build().apply {
                        setOnDismissListener(dismissListener)
                        show()
                    }
                } else {
                    popupShowing.set(false)
                }
            }
        }
    }

    /**
     * Launches the emit in the activity's lifecycle scope so non-suspending code can call this.
     * The emit is cancelled if that scope ends first.
     */
    fun postError(error: OmikujiError) {
        lifecycleOwner.lifecycleScope.launch {
            errorFlow.emit(error)
        }
    }
}
