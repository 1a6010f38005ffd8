/*
 * Builds the popup's outer layer: a box that holds the card from
 * LockScreenPopupDialogViewBoxContent and, when showCloseButton is true, a circular clickable
 * surface at the box's top end. The captured title, message, buttonText, onConfirm and
 * changedFlags go unchanged into the card lambda, which BoxWithConstraintsKt.a composes with its
 * own scope. A MutableInteractionSource is created once, stored in a composer slot and read back
 * on later passes for the close button.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import unnamed.ComposeNodeEmitter
import unnamed.ComposeNodeFactory

// Outer box of the lock-screen popup: the card plus an optional round close button at the top end.
internal class LockScreenPopupDialogViewContent(
    val showCloseButton: Boolean,
    val onCloseClick: () -> Unit,
    val onConfirm: () -> Unit,
    val changedFlags: Int,
    val title: String,
    val message: String,
    val buttonText: String
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // For example, changed 2 with skipping true takes the else branch, and so does changed 6,
        // because 6 and 11 = 2. With changed 3, the result 3 is not 2, so the body runs.
        if (changed and 11 != 2 || !composer.skipping) {
            if (ComposerKt.e()) {
                ComposerKt.i(917697848, changed, -1, "jp.co.valvilio.slide.common.ui.LockScreenPopupDialogView.<anonymous> (PopupDialog.kt:730)")
            }
            val modifier = Modifier.b0
            composer.o(733328855)
            val layoutId = Alignment.a_4
            val maxIntrinsicHeight = ComposeNodeEmitter.e(layoutId, false, composer, 0, -1323940314)
            val seek = composer.h(CompositionLocalsKt.getLocalDensity())
            val viewType = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val viewRootCtx = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val node = ComposeUiNode.e0
            val updateView = node.constructor
            val updateViewById = LayoutKt.a(modifier)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.inserting) {
                composer.u(updateView)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, updateViewById, ComposeNodeFactory.e(composer, composer, "composer", node, composer, maxIntrinsicHeight, composer, seek, composer, viewType, composer, viewRootCtx, composer, "composer", composer), composer, 2058660585, -2137368960)
            val updateViewByIdFromOpId = BoxScopeInstance.a
            composer.o(-492369756)
            // The value from composer.p() is compared with Composer.a.empty, which a slot holds
            // before anything has been stored in it.
            var svgUpdateInterceptor = composer.p()
            val invalidateElement = Composer.a.empty
            // Remembered interaction source for the close button
            if (svgUpdateInterceptor == invalidateElement) {
                // A new source is created and passed to composer.j only while the slot is still
                // empty. Otherwise the stored value is cast and used.
                svgUpdateInterceptor = InteractionSourceKt.a()
                composer.j(svgUpdateInterceptor)
            }
            composer.z()
            val address = svgUpdateInterceptor as MutableInteractionSource
            val color = Dp.b
            // The card gets 22 of padding followed by SizeKt.q with 250. It is composed before the
            // close button, so the button, as the later box child, is drawn over it.
            BoxWithConstraintsKt.a(SizeKt.q(PaddingKt.e(modifier, 22f), 250f), null, false, ComposableLambdaKt.b(composer, 2027495700, LockScreenPopupDialogViewBoxContent(onConfirm, changedFlags, title, message, buttonText)), composer, 3078, 6)
            if (showCloseButton) {
                // The padding of 11 is applied after the 44 size, so it takes space from within
                // that 44. The box scope then aligns the result to layoutId.topEnd.
                val modifier2 = PaddingKt.e(SizeKt.m(modifier, 44f), 11f)
                val width = layoutId.topEnd
                // Clicks call onCloseClick through the remembered source. The mask 28 leaves the
                // null and false arguments at their defaults.
                val address2 = ClickableKt.c(updateViewByIdFromOpId.a(modifier2, width), address, null, false, null, onCloseClick, 28)
                val interceptorIndex = RoundedCornerShapeKt.circleShape
                // The surface has a circle shape and a border 1 wide, whose color comes from
                // ColorKt.c passed with 0.3 through Color.b. Its content is
                // ComposableSingletonsPopupDialogKt.lambda2.
                SurfaceKt.a(address2, interceptorIndex, 0L, 0L, BorderStrokeKt.a(Color.b(ColorKt.c(4294967295), 0.3f), 1f), 4f, ComposableSingletonsPopupDialogKt.lambda2, composer, 1794048, 12)
            }
            if (ComposeNodeFactory.C(composer)) {
                ComposerKt.h()
            }
        } else {
            // On this path nothing is emitted, and only composer.v() is called.
            composer.v()
        }
    }
}
