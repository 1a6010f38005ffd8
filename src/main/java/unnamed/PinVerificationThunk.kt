/*
 * Runs one of six deferred actions on a PIN verification activity, chosen by caseIndex. Cases 0
 * and 3 both call handleAction, 2 submits the entered pin, 4 moves the UI state to the next view,
 * any other value calls proceed, and 1 builds and shows a styled confirmation dialog. The dialog
 * wires its OK button and dismiss handling to helper listeners built on the same activity. Every
 * case returns Unit.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationState
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationViewModel
import kotlinx.coroutines.flow.update

class PinVerificationThunk(val activity: PinVerificationActivity, private val caseIndex: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                PinVerificationActivity.handleAction(activity)
            }

            1 -> {
                val spannableString: SpannableString
                val textString: SpannableString
                val boldTextString: SpannableString
                val builder: SpannableStringBuilder
                // The dialog is built only when validatePhoneAndNetwork returns true; otherwise
                // case 1 does nothing.
                if (PinVerificationViewModel.validatePhoneAndNetwork(PinVerificationActivity.getViewModel(activity))) {
                    // The phone number is read from the current UI state, so that state must be a
                    // PinVerificationState or the cast throws. It is inserted into the message's
                    // format string.
                    spannableString = SpannableString.valueOf(
                        activity.getString(R.string.phone_pin_verify_correct_message)
                            .format(
                                (PinVerificationActivity.getViewModel(activity).uiState.value as PinVerificationState).phoneNumber
                            )
                    )
                    // Every span covers the whole string with SPAN_EXCLUSIVE_EXCLUSIVE, so text
                    // typed at either edge later would not pick up the style.
                    spannableString.setSpan(
                        AbsoluteSizeSpan(
                            activity.resources.getDimensionPixelSize(R.dimen.text_size_medium)
                        ), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    textString = SpannableString.valueOf(activity.getString(R.string.phone_pin_verify_correct_message_bold))
                    boldTextString = textString
                    boldTextString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        boldTextString.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    boldTextString.setSpan(
                        AbsoluteSizeSpan(
                            activity.resources.getDimensionPixelSize(R.dimen.text_size_small)
                        ), 0, boldTextString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    boldTextString.setSpan(
                        ForegroundColorSpan(
                            activity.resources.getColor(
                                R.color.rakuten_accent_red,
                                null
                            )
                        ), 0, boldTextString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder = SpannableStringBuilder()
                    // Two line breaks separate the medium-size message from the bold red note.
                    builder
                        .append(spannableString as CharSequence?).append("\n\n")
                        .append(textString as CharSequence?)
                    val dialog = RDialog.Builder(activity)
                    dialog.setupLayout()
                    val messageView = dialog.messageView
                    messageView.text = builder
                    messageView.visibility = View.VISIBLE
                    dialog.addButton(R.string.edit, null as View.OnClickListener?)
                    // The OK button uses PinVerificationDialogClickListener case 1, and the
                    // dismiss listener below uses PinVerificationDismissListener case 2, each
                    // holding this activity.
                    dialog.addButton(
                        R.string.ok,
                        PinVerificationDialogClickListener(activity, 1)
                    )
                    val dismissListener = PinVerificationDismissListener(activity, 2)
                    val dialog2 = dialog.dialog
                    // The dismiss listener is attached before show, so it is already in place for
                    // every later dismissal.
                    dialog2.setOnDismissListener(dismissListener)
                    dialog2.show()
                }
            }

            2 -> {
                PinVerificationViewModel.submitPin(PinVerificationActivity.getViewModel(activity), activity.pin)
            }

            3 -> {
                PinVerificationActivity.handleAction(activity)
            }

            4 -> {
                // update retries with compareAndSet when another writer changes the state at the
                // same time, so this lambda can run more than once; it only derives the next view
                // from the state it is given.
                PinVerificationActivity.getViewModel(activity).mutableUiState.update { state ->
                    state.copy(
                        pinVerificationView = PinVerificationActivity.PinVerificationView.next(state.pinVerificationView)
                    )
                }
            }

            else -> {
                activity.proceed()
            }
        }
        return Unit
    }
}
