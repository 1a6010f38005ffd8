/*
 * Styles a Material bottom sheet dialog as it appears: it finds the sheet view, gives it a white
 * background with rounded top corners, and opens it fully expanded.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import jp.co.valvilio.slide.R

class BottomSheetShowListener(val dialog: Dialog) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Checks the dialog passed to the constructor, not the onShow argument. Any dialog that is
        // not a BottomSheetDialog leaves appDialog null, so nothing is changed.
        val appDialog: AppCompatDialog? = if (this.dialog is BottomSheetDialog) {
            this.dialog
        } else {
            null
        }

        val bottomSheet = appDialog?.findViewById<View>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            // Corner sizes here are in pixels, not dp, so the visible rounding changes with screen
            // density.
            val shapeAppearanceModel = ShapeAppearanceModel.Builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, 32f)
                .setTopRightCorner(CornerFamily.ROUNDED, 32f)
                .build()

            val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
            shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE))
            bottomSheet.background = shapeDrawable

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
            // collapsed state.
            behavior.skipCollapsed = true
        }
    }
}
