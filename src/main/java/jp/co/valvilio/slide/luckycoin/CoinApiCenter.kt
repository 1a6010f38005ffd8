/*
 * Holds the injected lucky coin services so screens can reach them through one object, and offers
 * static helpers that show error dialogs for the lucky coin flow. Each helper returns at once if
 * the activity is finishing. Otherwise it builds a popup that asks not to be cancelable, and
 * pressing its button ends the activity, either directly or through a dismiss listener.
 * showCoinError picks among three dialogs, by whether an error code is given and by a remote guest
 * flag. The guest variant delivers its dialog through an event observed with the activity's
 * lifecycle.
 */
package jp.co.valvilio.slide.luckycoin

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import javax.inject.Inject
import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinCheckInService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinHistoryService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinLotteryService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinResetService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinStatusService
import jp.co.valvilio.slide.common.luckycoin.LuckyCoinVideoService
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType

/**
 * This is class is just used as utils to handle network calling for lucky coin.
 */
class CoinApiCenter @Inject constructor() {
    /**
     * These are injected fields, not constructor parameters. The challenge screen reaches the
     * lottery service through this object, so injection must finish before any request is built.
     */
    @Inject lateinit var statusService: LuckyCoinStatusService
    @Inject lateinit var checkInService: LuckyCoinCheckInService
    @Inject lateinit var lotteryService: LuckyCoinLotteryService
    @Inject lateinit var videoService: LuckyCoinVideoService
    @Inject lateinit var historyService: LuckyCoinHistoryService
    @Inject lateinit var resetService: LuckyCoinResetService

    companion object {
        @JvmStatic
        fun showCoinError(activity: Activity, errorCode: Int?) {
            // Showing a dialog on a finishing activity would attach a window to a closing screen,
            // so each helper stops here first.
            if (activity.isFinishing) {
                return
            }

            // Any non-null code, whatever its value, selects the video reward network error
            // message; the code itself never reaches the dialog.
            if (errorCode != null) {
                val message = activity.getString(R.string.video_reward_ad_network_error_message)
                val dialog = PopupDialog.Builder(activity)
                        .setIconResId(R.drawable.error_popup_video)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok,
                                DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                        )
                        .setMessage(message)
                        .setShowCloseButton(false)
                        .setTemplateType(TemplateType.ERROR)
                        .create()

                // Returning true for BACK consumes the key, so the back key cannot close the popup
                // and OK is the way out.
                dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                // OK only dismisses, and finishing happens here, so any dismissal of this popup
                // also leaves the screen.
                dialog.setOnDismissListener { activity.finish() }
                dialog.showPopup()
            } else {
                // With a null code, the remote guest flag chooses between the regular popup and
                // the guest-style dialog.
                if (RemoteParametersPref.get().isLuckyCoinGuest) {
                    val dialog = PopupDialog.Builder(activity)
                            .setIconResId(R.drawable.error_popup_lucky_coin)
                            .setCancelable(false)
                            .setPositiveButton(R.string.lucky_coin_got_coin_button_ok,
                                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                            )
                            .setMessageResId(R.string.lucky_coin_error_coin_message)
                            .setShowCloseButton(false)
                            .setTemplateType(TemplateType.ERROR)
                            .create()

                    dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                    dialog.setOnDismissListener { activity.finish() }
                    dialog.showPopup()
                } else {
                    // The guest dialog is driven by an event observed with the activity as
                    // lifecycle owner, so the activity must be a LifecycleOwner or the cast
                    // throws. The event's value is set through a post to the main looper.
                    val handler = Handler(Looper.getMainLooper())
                    val event = SingleLiveEvent<Any>()
                    event.observe(activity as LifecycleOwner, object : Observer<Any> {
                        override fun onChanged(value: Any) {
                            // The OK button is registered under this id with primary highlight,
                            // and its click finishes the activity.
                            val okButtonId = "OK"
                            activity.getString(R.string.lucky_coin_error_coin_message)
                                    .let { message ->
                                        GuestDialog.Builder(activity).apply {
                                            createView()
                                            mMessageView.text = message
                                            mMessageView.visibility = View.VISIBLE
                                            addButton(
                                                    okButtonId,
                                                    GuestDialog.Builder.HighlightType.Primary,
                                                    DialogInterface.OnClickListener { _, _ -> activity.finish() }
                                            )
                                        }.dialog.show()
                                        // the dialog is shown only once, so stop observing
                                        event.removeObserver(this)
                                    }
                        }
                    })
                    // Setting the value triggers onChanged, which shows the dialog and then
                    // removes its own observer.
                    handler.post { event.value = Unit }
                }
            }
        }

        @JvmStatic
        fun showNetworkError(activity: Activity) {
            if (activity.isFinishing) {
                return
            }

            // There are no key or dismiss listeners here: the OK button finishes the activity
            // itself.
            PopupDialog.Builder(activity)
                    .setIconResId(R.drawable.error_popup_network)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok,
                            DialogInterface.OnClickListener { _, _ -> activity.finish() }
                    )
                    .setMessageResId(R.string.offline)
                    .setShowCloseButton(false)
                    .setTemplateType(TemplateType.ERROR)
                    .create()
                    .showPopup()
        }

        @JvmStatic
        fun showServerError(activity: BaseActivity) {
            if (activity.isFinishing) {
                return
            }

            // This has the same shape as the coin popup: back is consumed and any dismissal
            // finishes the activity, but with the server error icon and message.
            val dialog = PopupDialog.Builder(activity)
                    .setIconResId(R.drawable.error_popup_server)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok,
                            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() })
                    .setMessageResId(R.string.lucky_coin_error_server)
                    .setShowCloseButton(false)
                    .setTemplateType(TemplateType.ERROR)
                    .create()

            dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            dialog.setOnDismissListener { activity.finish() }
            dialog.showPopup()
        }
    }
}
