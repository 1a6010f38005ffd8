/*
 * Base bottom sheet dialog that logs analytics events, sizes its sheet to the visible window
 * height and opens it fully expanded. onCreateDialog must run first, because it creates the
 * analytics instance and captures the sheet behavior that onStart expands. Destroying the fragment
 * passes the dialog to an optional dismiss listener.
 */
package jp.co.valvilio.slide.debug.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import unnamed.DialogShowListener

/***
 * Base bottom sheet dialog fragment that opens fully expanded to the visible display height.
 */
abstract class HomeBottomSheetDialogFragment : Hilt_HomeBottomSheetDialogFragment() {
    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * The key serves as both the event name and the item id. Calling this before onCreateDialog
     * throws, because firebaseAnalytics is still uninitialised.
     */
    fun logItemEvent(key: String, className: String) {
        val eventBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, key)
            putString("screen_name", className)
        }
        firebaseAnalytics.logEvent(key, eventBundle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this))

        val container = FrameLayout(requireContext())
        dialog.setContentView(container)

        // The empty container's parent is the sheet view. BottomSheetBehavior.from throws if that
        // view's CoordinatorLayout params do not carry a BottomSheetBehavior.
        bottomSheetBehavior = (container.parent as View).let {
            BottomSheetBehavior.from(it)
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        mScreenTransitionTrackingService?.a(this)
        // Stretch the sheet to the height of the visible display frame.
        this.view?.let {
            val dialogLayout = this.view?.layoutParams
            dialogLayout?.let { layoutParams ->
                val r = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
                // For example, a visible frame from top 72 to bottom 2280 gives a sheet height of
                // 2208 pixels.
                layoutParams.height = r.height()
            }

            it.layoutParams = dialogLayout
        }

        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsing skipped, dragging the sheet down hides it instead of stopping at the
            // peek height.
            isSkipCollapsed = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
