/*
 * Runs a two-step phone verification. In the first step the user enters a phone number; in the
 * second step the user enters a PIN, and a Compose screen draws both steps from the shared view
 * model and the click callbacks. On the phone step, the number is checked against a pattern and
 * the network is checked, and a confirmation dialog appears. Confirming it asks AccountService to
 * send a PIN by SMS or by voice call, as chosen by the mCallMe flag. On the PIN step, a
 * four-character PIN is sent for verification. On success, tracking runs, the login state is
 * updated and the user is sent to TrendDemoActivity. The view model's loading flag is set at the
 * start of each action and cleared on its validation, offline, dismiss, response and onError
 * paths.
 */
package jp.co.valvilio.slide.onboarding

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyPinCheckResult
import jp.co.valvilio.api.slide.model.SlideUserAccountVerifyResult
import jp.co.valvilio.api.slide.model.type.UserStatus
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.util.NetworkUtils
import jp.co.valvilio.slide.common.util.PhoneUtils
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.login.LoginFlowHelper
import jp.co.valvilio.slide.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.service.content.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PinVerificationActivity : Hilt_PinVerificationActivity(), ErrorListener {

    private lateinit var userPref: UserPref
    /**
     * Assigned in onCreate with an "unknown" fallback, so it is non-null by the time
     * trackRegistration reads it after a correct PIN.
     */
    private var loginSource: String? = null

    @Inject
    lateinit var mAccountService: AccountService

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var mUserRepository: UserRepository

    /**
     * Scoped to this activity and keeps phone, pin, current view, loading and mCallMe across
     * configuration changes; the companion functions reach it through activity.run.
     */
    private val pinVerificationViewModel: PinVerificationViewModel by viewModels()

    /**
     * Handed to PinVerificationScreen; every lambda captures this activity and reads or writes the
     * view model's state.
     */
    val onClickListeners = object : PinVerificationOnClickListeners {
        // Behaves the same as resendSmsOnClick, so both buttons share one validation and
        // confirmation path.
        override val smsOnClick: () -> Unit = {
            resendSms(this@PinVerificationActivity)
        }
        // Mirrors resendSms but builds a two-part styled message and confirms through
        // onCallMeConfirmed, which switches to the PIN view before the server answers.
        override val callMeOnClick: () -> Unit = {
            pinVerificationViewModel.loading = true

            // make sure that phone matches pattern
            if (!PhoneUtils.mobilePhonePattern.matcher(pinVerificationViewModel.phone).matches()) {
                val toast = Toast.makeText(
                    this@PinVerificationActivity,
                    R.string.invalid_phone_number,
                    Toast.LENGTH_SHORT
                )
                ToastCompat.show(toast)
                pinVerificationViewModel.loading = false
            } else if (showOfflineDialogIfNeeded()) {
                pinVerificationViewModel.loading = false
            } else {
                // The phone number fills the placeholder in the string resource.
                val amsg1 = getString(R.string.phone_pin_verify_correct_message)
                    .format(pinVerificationViewModel.phone)
                val amsg2 = getString(R.string.phone_pin_verify_correct_message_bold)

                // The size span covers the whole first paragraph; SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text appended at its edges from inheriting the style.
                val fmg1 = SpannableString.valueOf(amsg1).apply {
                    setSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(R.dimen.text_size_medium),
                        ),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Three spans over the whole second paragraph make it bold, small and coloured, so
                // it stands out below the first.
                val fmg2 = SpannableString.valueOf(amsg2).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(
                            resources.getDimensionPixelSize(R.dimen.text_size_small),
                        ),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(
                            resources.getColor(R.color.rakuten_accent_red, null)
                        ),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Appending Spanned values to the builder carries their spans along; the blank
                // line separates the two paragraphs.
                val ssb = SpannableStringBuilder()
                    .append(fmg1)
                    .append("\n\n")
                    .append(fmg2)
                // run returns its last expression, so popUp is the built dialog rather than the
                // builder.
                val popUp = RDialog.Builder(this@PinVerificationActivity).run {
                    applyDefaults()
                    mMessageView.text = ssb
                    mMessageView.visibility = View.VISIBLE
                    // Edit has no handler here, which leaves the number unchanged for the user to
                    // correct.
                    addButton(R.string.edit, null)
                    addButton(R.string.ok) { di, _ ->
                        onCallMeConfirmed(this@PinVerificationActivity, di)
                    }
                    dialog
                }

                // Any dismissal clears loading, including the one onCallMeConfirmed triggers right
                // after sending the request.
                popUp.setOnDismissListener {
                    onResultDismiss(this@PinVerificationActivity)
                }
                popUp.show()
            }
        }
        // Only the length is checked, so the PIN must be exactly four characters; for example,
        // "123" or "12345" gets the incorrect-PIN dialog and no request.
        override val verifyOnClick: () -> Unit = {
            pinVerificationViewModel.loading = true
            if (pinVerificationViewModel.pin.length != 4) {
                // The dismiss listener below is the only place loading is cleared on this branch.
                RDialog.Builder(this@PinVerificationActivity).run {
                    applyDefaults()
                    setMessage(R.string.incorrect_pin)
                    addButton(android.R.string.ok) { di, _ ->
                        di.dismiss()
                    }
                    dialog
                }.let {
                    it.setOnDismissListener {
                        onResultDismiss(this@PinVerificationActivity)
                    }
                    it.show()
                }
            } else {
                if (showOfflineDialogIfNeeded()) {
                    pinVerificationViewModel.loading = false
                } else {
                    // The server result goes to onResponse; a failed request goes to onError
                    // through the activity passed as the last argument.
                    mAccountService.verifyPin(
                        pinVerificationViewModel.pin,
                        object : ResponseListener<SlideUserAccountVerifyPinCheckResult> {
                            // Alias for the outer activity, because inside this object `this` is
                            // the listener.
                            private val activity = this@PinVerificationActivity

                            override fun onResponse(result: SlideUserAccountVerifyPinCheckResult) {
                                // Loading is cleared before branching, so both success and
                                // rejection leave the screen usable.
                                activity.pinVerificationViewModel.loading = false
                                val status = result.accountVerifyPinCheckStatus

                                // A false status means the PIN was rejected, and the server's
                                // message is shown as is.
                                if (status.status) {
                                    if (result.accountVerifyPinCheckStatus.status) {
                                        // The launch is tied to the activity's lifecycleScope. The
                                        // !! relies on onCreate having given loginSource its
                                        // fallback.
                                        activity.lifecycleScope.launch {
                                            activity.mAdTrackingService.trackRegistration(activity.loginSource!!)
                                        }
                                        // Records UserStatus.SMS_VERIFY_OK as the current login
                                        // state.
                                        LoginFlowHelper.setUserStatusToSpsUserState(
                                            activity,
                                            UserStatusToSpsUserState.fromUserStatus(
                                                UserStatus.SMS_VERIFY_OK,
                                                1
                                            )
                                        )
                                        activity.trackEvent("Registration_Done")
                                        activity.analytics.track(AnalyticsType.PIN_REGISTRATION, "", "")
                                        // Navigation waits for the checkRewardEnabled callback, so
                                        // leaving happens only after that check reports back.
                                        activity.mUserRepository.checkRewardEnabled {
                                            navigateToTrendDemo(activity)
                                        }
                                    }
                                } else {
                                    // No dismiss listener is needed, since loading was already
                                    // cleared above.
                                    val builder = RDialog.Builder(activity)
                                    builder.applyDefaults()
                                    builder.setMessage(status.message)
                                    builder.addButton(android.R.string.ok) { di, _ ->
                                        di.dismiss()
                                    }
                                    builder.dialog.show()
                                }
                            }
                        },
                        this@PinVerificationActivity
                    )
                }
            }
        }

        override val resendSmsOnClick: () -> Unit = {
            resendSms(this@PinVerificationActivity)
        }
        // Swaps between the two views by mapping through each value's text. The !! requires view
        // to hold a value, and fromText falls back to PHONE.
        override val debugOnClick: () -> Unit = {
            val currentview = PinVerificationView.fromText(pinVerificationViewModel.view.value!!.text)
            val debugView = when (currentview) {
                PinVerificationView.PHONE -> PinVerificationView.PIN
                PinVerificationView.PIN -> PinVerificationView.PHONE
            }
            pinVerificationViewModel.setView(PinVerificationView.fromText(debugView.text))
        }
        // Skips verification and goes straight to TrendDemoActivity.
        override val laterOnClick: () -> Unit = {
            navigateToTrendDemo(this@PinVerificationActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PreferenceManager.getDefaultSharedPreferences(this)
        userPref = UserPref(this)
        // The "unknown" fallback guarantees a non-null source for trackRegistration.
        loginSource = intent.getStringExtra("login_source") ?: "unknown"
        setContent {
            PinVerificationScreen(pinVerificationViewModel, false, onClickListeners)
        }
    }

    /**
     * Called for request failures from AccountService. It clears loading and shows an error popup
     * that tapping outside cannot dismiss.
     */
    override fun onError(error: Exception) {
        pinVerificationViewModel.loading = false
        val dialog = PopupDialog.Builder(this@PinVerificationActivity).run {
            imageRes = R.drawable.error_popup_server
            cancelable = false
            setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()
            }
            setMessage(R.string.login_v2_status_api_error_popup_message)
            canShowReLogin = false
            templateType = TemplateType.ERROR
            build()
        }
        // Returning true for the back key consumes it, so only the OK button closes the popup.
        dialog.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        dialog.display()
        // Tracks the error under the PIN-verification key so it can be told apart from network
        // errors.
        trackErrorPopUp(ErrorPopUpTrackEventKey.PINCODE_VERIFICATION_ERROR.key)
    }

    /**
     * Returns true after showing and tracking the offline dialog, and callers then only clear
     * loading and stop. Returns false when a network is available.
     */
    fun showOfflineDialogIfNeeded(): Boolean {
        return if (!NetworkUtils.Connectivity.isNetworkAvailable(this)) {
            OfflineDialog.show(this, null)
            trackErrorPopUp(ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
            true
        } else {
            false
        }
    }

    /**
     * text is the lookup key for fromText; any unknown text maps to PHONE.
     */
    enum class PinVerificationView(val text: String) {
        PHONE("phone screen"),
        PIN("pin screen");
        companion object {
            fun fromText(text: String): PinVerificationView {
                return values().find {
                    it.text == text
                } ?: PHONE
            }
        }
    }

    /**
     * Back from the PIN view returns to the phone view and clears the typed PIN instead of
     * leaving; from the phone view it performs the normal back.
     */
    override fun onBackPressed() {
        if (pinVerificationViewModel.view.value == PinVerificationView.PIN) {
            pinVerificationViewModel.setView(PinVerificationView.PHONE)
            pinVerificationViewModel.pin = ""
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Helpers take the activity explicitly and run inside activity.run to reach its private view
     * model and injected services.
     */
    companion object {
        /**
         * Sets mCallMe to false before the request, so the flag passed to requestPin selects SMS
         * delivery.
         */
        fun onSmsConfirmed(activity: PinVerificationActivity, di: DialogInterface) {
            activity.run {
                pinVerificationViewModel.mCallMe = false
                // stripSeparators drops formatting such as dashes and spaces, so "123-456" becomes
                // "123456" before it is sent.
                val e164phone = PhoneNumberUtils.stripSeparators(pinVerificationViewModel.phone)
                mAccountService.requestPin(
                    e164phone,
                    pinVerificationViewModel.mCallMe,
                    ResponseListener<SlideUserAccountVerifyResult> { result ->
                        showVerifyResult(activity, result)
                    },
                    activity
                )
                di.dismiss()
            }
        }

        /**
         * Unlike onSmsConfirmed, this sets mCallMe to true and switches to the PIN view before the
         * request returns.
         */
        fun onCallMeConfirmed(activity: PinVerificationActivity, di: DialogInterface) {
            activity.run {
                pinVerificationViewModel.mCallMe = true
                pinVerificationViewModel.setView(PinVerificationView.PIN)
                val e164phone = PhoneNumberUtils.stripSeparators(pinVerificationViewModel.phone)
                mAccountService.requestPin(
                    e164phone,
                    pinVerificationViewModel.mCallMe,
                    ResponseListener<SlideUserAccountVerifyResult> { result ->
                        showVerifyResult(activity, result)
                    },
                    activity
                )
                di.dismiss()
            }
        }

        /**
         * Switches to the PIN view only on success, but shows the server's message either way, in
         * a dialog with its title hidden.
         */
        fun showVerifyResult(activity: PinVerificationActivity, result: SlideUserAccountVerifyResult) {
            activity.run {
                pinVerificationViewModel.loading = false
                if (result.accountVerifyStatus.status) {
                    pinVerificationViewModel.setView(PinVerificationView.PIN)
                }
                val builder = RDialog.Builder(activity)
                builder.applyDefaults()
                builder.setMessage(result.accountVerifyStatus.message)
                builder.addButton(R.string.ok, null)
                builder.dialog.run {
                    titleView.visibility = View.GONE
                    show()
                }
            }
        }

        /**
         * CLEAR_TASK together with NEW_TASK empties the task, so Back cannot return to onboarding,
         * and finish ends this activity as well.
         */
        fun navigateToTrendDemo(activity: PinVerificationActivity) {
            val intent = Intent(activity, TrendDemoActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Validation and offline checks match callMeOnClick. A valid number gets a plain
         * confirmation dialog whose OK calls onSmsConfirmed.
         */
        fun resendSms(activity: PinVerificationActivity) {
            activity.run {
                pinVerificationViewModel.loading = true
                // make sure that phone matches pattern
                if (!PhoneUtils.mobilePhonePattern.matcher(pinVerificationViewModel.phone).matches()) {
                    val toast = Toast.makeText(
                        activity,
                        R.string.invalid_phone_number,
                        Toast.LENGTH_SHORT
                    )
                    ToastCompat.show(toast)
                    pinVerificationViewModel.loading = false
                } else if (showOfflineDialogIfNeeded()) {
                    pinVerificationViewModel.loading = false
                } else {
                    val popUp = RDialog.Builder(activity).run {
                        applyDefaults()
                        // The phone number fills the placeholder so the user can check it before
                        // the SMS is requested.
                        setMessage(
                            activity.getString(R.string.pin_verify_correct_message)
                                .format(activity.pinVerificationViewModel.phone)
                        )
                        addButton(R.string.edit, null)
                        addButton(R.string.ok) { di, _ ->
                            onSmsConfirmed(activity, di)
                        }
                        dialog
                    }
                    // As in the call-me flow, any dismissal of the dialog clears loading.
                    popUp.setOnDismissListener {
                        onResultDismiss(activity)
                    }
                    popUp.show()
                }
            }
        }

        /**
         * The shared dismiss handler for the confirmation and error dialogs; it only resets
         * loading.
         */
        fun onResultDismiss(activity: PinVerificationActivity) {
            activity.pinVerificationViewModel.loading = false
        }
    }


}
