/*
 * Base bottom-sheet dialog fragment whose sheet opens fully expanded at the window's visible
 * height. onCreateDialog creates the analytics instance and the dialog, sets an empty FrameLayout
 * as content and keeps the sheet behavior of its parent. onStart then reports the screen
 * transition, stretches the root view once and expands the sheet. Dismiss listeners hear about the
 * dialog only when the fragment is destroyed.
 */
package jp.co.valvilio.slide.common.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
abstract class HomeBottomSheetDialogFragment : Hilt_HomeBottomSheetDialogFragment() {
    lateinit var dialog: ComponentDialog
    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Guards the height stretch in onStart so it runs on the first start only, not after every
     * return to the foreground.
     */
    private val layoutAdjusted = AtomicBoolean(false)

    fun logEventForScreen(key: String, className: String) {
        // Logs under the key as event name, repeating the key as item id; firebaseAnalytics is set
        // only in onCreateDialog.
        firebaseAnalytics.logEvent(key, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, key)
            putString(FirebaseAnalytics.Param.SCREEN_NAME, className)
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        with(BottomSheetDialog(requireContext())) {
            this.setOnShowListener { dialogInterface ->
                dialogInterface as BottomSheetDialog
                dialogInterface.findViewById<FrameLayout>(
                    jp.co.valvilio.slide.R.id.design_bottom_sheet
                )
            }
            dialog = this
        }

        val content = FrameLayout(requireContext())
        dialog.setContentView(content)
        // The content's parent is the sheet container, whose behavior onStart expands.
        bottomSheetBehavior = BottomSheetBehavior.from(content.parent as View)

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        mScreenTransitionTrackingService?.trackFragmentTransition(this)

        if (layoutAdjusted.compareAndSet(false, true)) {
            view?.let { root ->
                // Stretch the view to the visible height of the window.
                root.layoutParams = view?.layoutParams?.also {
                    val rect = Rect()
                    activity?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
                    // Example: a visible frame from top 80 to bottom 2000 gives a height of 1920
                    // pixels.
                    it.height = rect.height()
                }
            }
        }

        bottomSheetBehavior?.apply {
            isDraggable = true
            state = BottomSheetBehavior.STATE_EXPANDED
            // Once expanded, hiding the sheet skips the collapsed state.
            skipCollapsed = true
        }
    }
}
