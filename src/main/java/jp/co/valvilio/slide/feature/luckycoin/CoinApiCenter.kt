/*
 * Groups the injected lucky coin services and starts history and lottery requests with listeners
 * supplied by the caller. Each request gets its response and error listeners before start() is
 * called. The companion holds static error popups that Java can call. Each popup does nothing when
 * the activity is already finishing, builds a non-cancelable dialog with the ERROR template, and
 * finishes the activity once the user is done with it.
 */
package jp.co.valvilio.slide.feature.luckycoin

import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.SingleLiveEvent
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInService
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryService
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryService
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetService
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusService
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoService
import unnamed.LuckyCoinHistoryCallback
import unnamed.LuckyCoinLotteryErrorListener
import unnamed.LuckyCoinLotteryResponseListener

/**
 * All six services are lateinit fields filled by injection. If the two request methods are called
 * on an instance built without injection, they throw UninitializedPropertyAccessException.
 */
public class CoinApiCenter @Inject constructor() {
    @Inject
    public lateinit var statusService: LuckyCoinStatusService

    @Inject
    public lateinit var checkInService: LuckyCoinCheckInService

    @Inject
    public lateinit var lotteryService: LuckyCoinLotteryService

    @Inject
    public lateinit var videoService: LuckyCoinVideoService

    @Inject
    public lateinit var historyService: LuckyCoinHistoryService

    @Inject
    public lateinit var resetService: LuckyCoinResetService

    public fun fetchHistory(
        onResponse: LuckyCoinHistoryCallback,
        onError: LuckyCoinHistoryCallback
    ) {
        // Both listeners share one callback type. The error listener is assigned through the
        // property rather than a builder-style setter, and both are in place before start() sends
        // the request.
        historyService
            .history
            .setResponseListener(onResponse)
            .apply { errorListener = onError }
            .start()
    }

    public fun drawLottery(
        onResponse: LuckyCoinLotteryResponseListener,
        onError: LuckyCoinLotteryErrorListener,
        turorial: Boolean
    ) {
        // The turorial flag is passed unchanged to requestLottery. The listener wiring matches
        // fetchHistory.
        lotteryService
            .requestLottery(turorial)
            .setResponseListener(onResponse)
            .apply { errorListener = onError }
            .start()
    }

    public companion object {
        @JvmStatic
        public fun showServerErrorPopup(activity: Activity) {
            if (activity.isFinishing) return
            PopupDialog
                .Builder(activity)
                .apply { bannerId = R.drawable.error_popup_server }
                .apply {
                    // The OK button has no action of its own; closing the activity is left to the
                    // dismiss listener below.
                    setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                }
                .apply { setMessage(R.string.lucky_coin_error_server) }
                .apply { cancelable = false }
                .apply { templateType = TemplateType.ERROR }
                .build()
                .apply {
                    // The dismiss listener is set before show(), so the activity finishes however
                    // the dialog is dismissed.
                    setOnDismissListener { activity.finish() }
                    show()
                }
        }

        @JvmStatic
        public fun showOfflinePopup(activity: Activity) {
            if (activity.isFinishing) return
            PopupDialog
                .Builder(activity)
                .apply { bannerId = R.drawable.error_popup_network }
                .apply {
                    // Unlike the server error popup, the activity is finished from the button
                    // itself, and no dismiss listener is set.
                    setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> activity.finish() })
                }
                .apply { setMessage(R.string.offline) }
                .apply { cancelable = false }
                .apply { templateType = TemplateType.ERROR }
                .build()
                .show()
        }

        @JvmStatic
        public fun showCoinErrorPopup(
            activity: Activity,
            errorCode: Int?,
            luckyCoinVideoPointErrorPopupInquiryEnabled: Boolean?,
        ) {
            if (activity.isFinishing) return
            // Only the presence of errorCode matters, not its value. Any non-null code, say 500,
            // shows the video network error whatever the inquiry flag holds.
            if (errorCode != null) {
                val message = activity.getString(R.string.video_reward_ad_network_error_message)
                PopupDialog
                    .Builder(activity)
                    .apply { bannerId = R.drawable.error_popup_video }
                    .apply {
                        setPositiveButton(R.string.ok, DialogInterface.OnClickListener { _, _ -> })
                    }
                    .apply { setMessage(message) }
                    .apply { cancelable = false }
                    .apply { templateType = TemplateType.ERROR }
                    .build()
                    .apply {
                        setOnDismissListener { activity.finish() }
                        show()
                    }
            } else if (luckyCoinVideoPointErrorPopupInquiryEnabled!!) {
                PopupDialog
                    .Builder(activity)
                    .apply { bannerId = R.drawable.error_popup_lucky_coin }
                    .apply {
                        setPositiveButton(R.string.lucky_coin_got_coin_button_ok, DialogInterface.OnClickListener { _, _ -> })
                    }
                    .apply { setMessage(R.string.lucky_coin_error_coin_message) }
                    .apply { cancelable = false }
                    .apply { templateType = TemplateType.ERROR }
                    .build()
                    .apply {
                        setOnDismissListener { activity.finish() }
                        show()
                    }
            } else {
                // When the flag is false, the guest dialog is shown through a one-shot event
                // rather than directly. The activity must implement LifecycleOwner, or the cast
                // below throws ClassCastException.
                val handler = Handler(Looper.getMainLooper())
                // The event only signals: its payload is null and onChanged never reads it.
                val event = SingleLiveEvent<Any?>()
                // The guest dialog is shown once, when the event fires while the activity is active.
                event.observe(activity as LifecycleOwner, object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        val message = activity.getString(R.string.lucky_coin_error_coin_message)
                        // The Builder lays out its views when it is constructed.
                        val builder = GuestDialog.Builder(activity)
                        // The message view gets the coin error text and is explicitly made
                        // visible.
                        builder.messageView.apply {
                            text = message
                            visibility = View.VISIBLE
                        }
                        val buttonClickListener = DialogInterface.OnClickListener { _, _ ->
                            activity.finish()
                        }
                        // The button label is the literal "OK", not a string resource, and
                        // pressing it finishes the activity.
                        builder.addButton(
                            "OK",
                            GuestDialog.Builder.HighlightType.Primary,
                            buttonClickListener
                        )
                        builder.dialog.show()
                        // Removing the observer inside onChanged, right after show(), keeps any
                        // later value on this event from opening a second dialog.
                        event.removeObserver(this)
                    }
                })
                // The value is set on a later pass of the main looper, after the observer above is
                // registered. If the activity is not yet active, LiveData holds the value and
                // delivers it once the activity becomes active.
                handler.post { event.value = null }
            }
        }
    }
}
