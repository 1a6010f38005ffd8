/*
 * Drives a two-step phone verification flow with a phone-number step and a PIN step, and the
 * current step lives in the view model's UI state. The activity collects the view model's error
 * and event flows to show toasts and dialogs, and passes a set of click callbacks to the
 * composable screen. Sending a code first checks the phone and network, then asks the user to
 * confirm the number in a dialog. Only that dialog's OK button launches the send request, as an
 * SMS or as a call. A NavigateToHome event or the later button starts MainActivity in a fresh task
 * and finishes this activity.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.feature.onboarding.DialogHelper
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PinVerificationActivity : Hilt_PinVerificationActivity() {
    private val pinVerificationViewModel: PinVerificationViewModel by viewModels()
    /**
     * Read from the launching intent in onCreate and passed to verifyPin; it is null until
     * onCreate runs.
     */
    private var loginSource: String? = null

    override fun onBackPressed() {
        // Back from the PIN step returns to the phone step and clears the typed PIN, so the PIN
        // step starts empty next time; from the phone step, back leaves the activity as usual.
        if (pinVerificationViewModel.uiState.value.pinVerificationView == PinVerificationView.PIN) {
            pinVerificationViewModel.setPinVerificationView(PinVerificationView.PHONE)
            pinVerificationViewModel.setPinNumber("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both collectors start before setContent and run in lifecycleScope, so they are cancelled
        // when the activity is destroyed; each handled error maps to one toast or dialog, and
        // unhandled subtypes are ignored.
        lifecycleScope.launch {
            pinVerificationViewModel.error.collect { error ->
                when (error) {
                    is PinVerificationError.InvalidPhoneNumber -> {
                        ToastCompat.showForDuration(
                            Toast.makeText(
                                this@PinVerificationActivity,
                                R.string.invalid_phone_number,
                                Toast.LENGTH_SHORT
                            )
                        )
                    }
                    is PinVerificationError.InvalidPinNumber -> {
                        // However this dialog is dismissed, the listener below clears the loading
                        // flag; the incorrect-code dialog after it sets no such listener.
                        RDialog.Builder(this@PinVerificationActivity).apply {
                            hideTitle()
                            setMessageRes(R.string.incorrect_pin)
                            addButtonRes(android.R.string.ok) { dialog: DialogInterface?, _: Int ->
                                dialog?.dismiss()
                            }
                        }.dialog.apply {
                            setOnDismissListener {
                                pinVerificationViewModel.setLoading(false)
                            }
                            show()
                        }
                    }
                    is PinVerificationError.IncorrectPinCode -> {
                        RDialog.Builder(this@PinVerificationActivity).apply {
                            hideTitle()
                            // Shows the message carried by the error instead of a fixed string
                            // resource.
                            setMessage(error.message)
                            addButtonRes(android.R.string.ok) { dialog: DialogInterface?, _: Int ->
                                dialog?.dismiss()
                            }
                        }.dialog.show()
                    }
                    is PinVerificationError.ApiError -> {
                        DialogHelper.showMessageDialog(
                            this@PinVerificationActivity,
                            getString(R.string.pin_verification_api_error_dialog_message)
                        )
                    }
                    is PinVerificationError.NoInternetConnection -> {
                        OfflineDialog.showNoInternetDialogGoHome(this@PinVerificationActivity, null)
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            pinVerificationViewModel.event.collect { event ->
                when (event) {
                    is PinVerificationEvent.SuccessfulPhoneVerification -> {
                        // A null message in the event falls back to the bundled success text.
                        val message = event.message ?: getString(R.string.phone_pin_verify_success_message)
                        RDialog.Builder(this@PinVerificationActivity).apply {
                            hideTitle()
                            setMessage(message)
                            addButtonRes(R.string.ok, null)
                        }.dialog.apply {
                            titleView.visibility = View.GONE
                            show()
                        }
                    }
                    is PinVerificationEvent.NavigateToHome -> {
                        navigateToHome()
                    }
                }
            }
        }

        // Set before setContent, so loginSource is already assigned when verifyOnClick can first
        // fire.
        loginSource = intent.getStringExtra(LOGIN_SOURCE) ?: "unknown"

        setContent {
            PinVerificationScreen(
                pinVerificationViewModel,
                onClickListeners = onClickListeners,
                onBackPressed = ::onBackPressed
            )
        }
    }

    /**
     * Callbacks the screen invokes. Each one either updates view model state or opens a
     * confirmation dialog, and the dialogs, not the buttons, start the send requests.
     */
    private val onClickListeners: PinVerificationOnClickListeners = object :
        PinVerificationOnClickListeners {
        override val callMeOnClick: () -> Unit = {
            if (pinVerificationViewModel.validatePhoneAndNetwork()) {
                // The dialog text is the phone-number message at medium size, then a blank line,
                // then a notice in small bold red.
                val pinNumberAlreadySentSpannable = SpannableString.valueOf(
                    String.format(
                        getString(R.string.phone_pin_verify_correct_message),
                        pinVerificationViewModel.uiState.value.phoneNumber
                    )
                ).apply {
                    val size = resources.getDimensionPixelSize(R.dimen.text_size_medium)
                    setSpan(AbsoluteSizeSpan(size), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                val pinNumberAlreadySentToastSpannable = SpannableString.valueOf(
                    getString(R.string.phone_pin_verify_correct_message_bold)
                ).apply {
                    val size = resources.getDimensionPixelSize(R.dimen.text_size_small)

                    // bold font
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // small size font
                    setSpan(
                        AbsoluteSizeSpan(size), 0, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.rakuten_accent_red, null)),
                        0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Each appended part keeps its own spans, so the two blocks keep their separate
                // sizes and styles.
                val hazeSpanned = SpannableStringBuilder()
                hazeSpanned.append(pinNumberAlreadySentSpannable).append("\n\n")
                    .append(pinNumberAlreadySentToastSpannable)

                val dialog = RDialog.Builder(this@PinVerificationActivity).apply {
                    hideTitle()
                    messageView.apply {
                        text = hazeSpanned
                        visibility = View.VISIBLE
                    }
                    addButtonRes(R.string.edit, null)
                    // OK launches the call request before dismissing; the edit button has no
                    // listener, so it sends no request.
                    addButtonRes(R.string.ok) { dialog: DialogInterface?, _: Int ->
                        sendForcedPhoneVerificationOnDismiss()
                        dialog?.dismiss()
                    }
                }.dialog

                // Whichever button closes the dialog, the loading flag is reset.
                dialog.setOnDismissListener {
                    pinVerificationViewModel.setLoading(false)
                }
                dialog.show()
            }
        }

        override val verifyOnClick: () -> Unit = {
            pinVerificationViewModel.verifyPin(loginSource)
        }

        override val smsOnClick: () -> Unit = {
            showResendSmsDialog()
        }

        override val resendSmsOnClick: () -> Unit = {
            showResendSmsDialog()
        }

        override val debugOnClick: () -> Unit = {
            pinVerificationViewModel.uiStateFlow.update {
                it.copy(
                    pinVerificationView = PinVerificationView.toggle(it.pinVerificationView)
                )
            }
        }

        // Skips verification and goes straight to home.
        override val laterOnClick: () -> Unit = {
            navigateToHome()
        }

        override fun onPhoneNumberChanged(phoneNumber: String) {
            pinVerificationViewModel.setPhoneNumber(phoneNumber = phoneNumber)
        }

        override fun onPinNumberChanged(pinNumber: String) {
            pinVerificationViewModel.setPinNumber(pinNumber = pinNumber)
        }
    }

    private fun sendPhoneVerificationOnDismiss() {
        // Runs in the view model's scope on its IO dispatcher, so the request is not tied to the
        // dialog or to this activity; viewModelScope survives configuration changes.
        pinVerificationViewModel.viewModelScope.launch(pinVerificationViewModel.ioDispatcher) {
            pinVerificationViewModel.sendPhoneNumberVerificationRequest(useCall = false)
        }
    }

    /**
     * The call-me dialog uses this forced variant (a call). The SMS dialog uses the non-forced one.
     */
    private fun sendForcedPhoneVerificationOnDismiss() {
        pinVerificationViewModel.viewModelScope.launch(pinVerificationViewModel.ioDispatcher) {
            pinVerificationViewModel.sendPhoneNumberVerificationRequest(useCall = true)
        }
    }

    private fun showResendSmsDialog() {
        // Follows the same validate-then-confirm path as callMeOnClick, with a plain message and
        // the SMS request on OK.
        if (pinVerificationViewModel.validatePhoneAndNetwork()) {
            val alertDialog = RDialog.Builder(this@PinVerificationActivity).apply {
                hideTitle()
                setMessage(
                    String.format(
                        getString(R.string.inform_user_about_pin_verification),
                        pinVerificationViewModel.uiState.value.phoneNumber
                    )
                )
                addButtonRes(R.string.edit, null)
                addButtonRes(R.string.ok) { dialog: DialogInterface?, _: Int ->
                    sendPhoneVerificationOnDismiss()
                    dialog?.dismiss()
                }
            }.dialog

            alertDialog.setOnDismissListener {
                pinVerificationViewModel.setLoading(false)
            }
            alertDialog.show()
        }
    }

    fun navigateToHome() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the current task, so
        // MainActivity starts as the new root and back cannot return here; finish then closes this
        // instance as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        this@PinVerificationActivity.finish()
    }

    /**
     * These are the two steps of the flow; onBackPressed and debugOnClick move between them.
     */
    enum class PinVerificationView(val text: String) {
        PHONE("phone screen"),
        PIN("pin screen");

        companion object {
            // Returns the other screen of the two
            fun toggle(currentStatus: PinVerificationView) = when (currentStatus) {
                PHONE -> PIN
                PIN -> PHONE
            }
        }
    }

    companion object {
        /**
         * This extra key is shared by addLoginSourceTag and onCreate, and both must use it for the
         * tag to reach verifyPin.
         */
        const val LOGIN_SOURCE = "login_source"

        /**
         * Puts the login source that onCreate reads back; a null tag reads back as "unknown".
         */
        @JvmStatic
        fun addLoginSourceTag(intent: Intent, loginSourceTag: String?) {
            intent.putExtra(LOGIN_SOURCE, loginSourceTag)
        }
    }
}
