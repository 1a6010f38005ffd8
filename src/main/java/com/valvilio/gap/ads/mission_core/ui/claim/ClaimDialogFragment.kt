/*
 * Hosts a MissionClaimView in a borderless, transparent dialog and keeps its claim outcome when
 * the fragment is recreated. onSaveInstanceState writes the view's status and ad flag and raises
 * savingState. onCreateDialog reads those values back to rebuild the success or failure screen,
 * and onResume lowers savingState again. onDismiss checks the flag, so a dismissal caused by
 * recreation keeps eventCallback and skips dismissCallback.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus

class ClaimDialogFragment : DialogFragment() {

  lateinit var claimView: MissionClaimView

  var eventCallback: ((MissionClaimViewEvent) -> Unit)? = null

  var dismissCallback: (() -> Unit)? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Keeps this instance, and with it the callback fields that the Bundle does not hold, when the
    // activity is recreated.
    retainInstance = true
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // The current eventCallback reference is copied into the view once here, so setting the
    // fragment's field later does not reach the view.
    claimView = MissionClaimView(requireContext(), null).also {
      it.eventCallback = eventCallback
    }

    claimView.binding.iconImage.setOnClickListener {
      if (isCancelable) {
        dialog?.dismiss()
      }
    }

    // Only in portrait, lifting a finger anywhere on the scroll view dismisses a cancelable
    // dialog, and returning true consumes that ACTION_UP.
    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
      claimView.binding.scrollView.setOnTouchListener { _, event ->
        when (event.action) {
          MotionEvent.ACTION_UP -> {
            if (isCancelable) {
              dialog?.dismiss()
            }
            true
          }

          else -> false
        }
      }
    }
    if (savedInstanceState != null) {
      // A restored dialog is always cancelable, whatever it was before recreation.
      isCancelable = true
      savedInstanceState.getString("claimStatus")?.let { state ->
        val enableAd = savedInstanceState.getBoolean("enableAd", true)

        // valueOf throws if the stored name matches no constant. Statuses other than SUCCESS and
        // FAIL restore nothing and leave the new view in its default state.
        when (RakutenRewardClaimStatus.valueOf(state)) {
          RakutenRewardClaimStatus.SUCCESS -> {
            claimView.status = RakutenRewardClaimStatus.SUCCESS
            claimView.showSuccessState()
            claimView.showHomeLink()
            claimView.enableAd = enableAd
            claimView.binding.frameLayout.isVisible = enableAd
            claimView.binding.progressBar.isVisible = enableAd
            claimView.binding.webView.setOnTouchListener(TouchConsumer(false))
            // The ad web view is reloaded only if ads were enabled when the state was saved.
            if (enableAd) {
              claimView.loadAdWebView()
            }
          }

          RakutenRewardClaimStatus.FAIL -> {
            claimView.status = RakutenRewardClaimStatus.FAIL
            claimView.showErrorState()
            claimView.showHomeLink()
          }

          else -> {
            // no op
          }
        }
      }
    }

    return Dialog(requireContext()).also {
      it.requestWindowFeature(Window.FEATURE_NO_TITLE)
      it.setContentView(claimView)
      it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)

    // Callbacks are cleared only when the dismissal does not follow a saved instance state
    if (!savingState) {
      eventCallback = null
      dismissCallback?.invoke()
    }
  }

  var savingState = false

  override fun onResume() {
    super.onResume()
    // Lowering the flag once the fragment is active again means a later real dismissal clears the
    // callbacks.
    savingState = false
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // claimView is lateinit, so onCreateDialog must have run before state is saved.
    outState.putString("claimStatus", claimView.status.name)
    outState.putBoolean("enableAd", claimView.enableAd)
    savingState = true
  }

  /**
   * If the normal show throws IllegalStateException, the fragment is added with
   * commitAllowingStateLoss instead, and that transaction can be lost if state is later restored.
   */
  override fun show(manager: FragmentManager, tag: String?) {
    try {
      super.show(manager, tag)
    } catch (e: IllegalStateException) {
      manager.beginTransaction().also {
        // The constant is passed as the container view id, and 0 adds the fragment without a view
        // container.
        it.add(DEFAULT_ORIENTATION_FLAG, this, tag)
        it.commitAllowingStateLoss()
      }
    }
  }

  companion object {
    const val DEFAULT_ORIENTATION_FLAG = 0
  }
}
