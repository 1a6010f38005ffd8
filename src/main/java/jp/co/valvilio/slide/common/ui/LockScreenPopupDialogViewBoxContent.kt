/*
 * Builds the inner card of the lock-screen popup as a Compose lambda that receives a
 * BoxWithConstraintsScope, the composer and a set of change bits. The captured title, message and
 * buttonText become two texts and a button label, and onButtonClick is attached to the button.
 * changedFlags holds the outer caller's change bits, and each child gets its own slice of them.
 * invoke emits its children in a fixed order: an outer column, a padded card box, an inner column,
 * a title box, a spacer, a message column, a spacer and then the button. Every container repeats
 * the same node-setup sequence before its children are emitted.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import jp.co.valvilio.slide.debug.ui.theme.TypeKt
import kotlin.jvm.internal.Lambda
import unnamed.AssetPathBuilder
import unnamed.ComposeNodeEmitter
import unnamed.ComposeNodeFactory

// Card of the lock-screen popup: centered title, message and the confirm button at the bottom.
internal class LockScreenPopupDialogViewBoxContent(
    val onButtonClick: () -> Unit,
    val changedFlags: Int,
    val title: String,
    val message: String,
    val buttonText: String
) : Lambda<Unit>(3), Function3<BoxWithConstraintsScope, Composer, Int, Unit> {

    override fun invoke(boxContent: BoxWithConstraintsScope, composer: Composer, content: Int) {
        // The body runs unless both conditions hold: the masked bits equal 16 and
        // composer.skipping is true. For example, content 16 with skipping true takes the else
        // branch, while content 17 gives 17 and 81 = 17, which is not 16, so the body runs.
        if (content and 81 != 16 || !composer.skipping) {
            if (ComposerKt.e()) {
                ComposerKt.i(2027495700, content, -1, "jp.co.valvilio.slide.common.ui.LockScreenPopupDialogView.<anonymous>.<anonymous>.<anonymous> (PopupDialog.kt:737)")
            }
            // Outer column: AssetPathBuilder.e turns the top arrangement and Alignment.a_4 into
            // rowContent, and ComposeNodeFactory.e uses that value when the node is set up below.
            composer.o(-483455358)
            val arrangement = Arrangement.a
            val rowScope = arrangement.top
            val position = Alignment.a_4
            val rowContent = AssetPathBuilder.e(position, rowScope, composer, 0, -1323940314)
            // Density, layout direction and view configuration are read from the composition
            // locals and passed to ComposeNodeFactory.e together with rowContent.
            val contentPadding = composer.h(CompositionLocalsKt.getLocalDensity())
            val viewCustomizer = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val viewConfiguration = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val row = ComposeUiNode.e0
            val constructor = row.constructor
            val linkClickHandler = LayoutKt.a(Modifier.b0)
            // Node setup continues only when the composer's applier is an Applier. Otherwise
            // ComposablesKt.c() runs and a NullPointerException is thrown.
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            // While the composer is inserting, the ComposeUiNode constructor is passed to
            // composer.u. Otherwise only composer.i is called.
            if (composer.inserting) {
                composer.u(constructor)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, linkClickHandler, ComposeNodeFactory.e(composer, composer, "composer", row, composer, rowContent, composer, contentPadding, composer, viewCustomizer, composer, viewConfiguration, composer, "composer", composer), composer, 2058660585, -1163856341)
            val columnScopeContent = ColumnScopeInstance.a
            // Card modifier: the chain starts from SizeKt.g on Modifier.b0. It adds a background
            // in a fixed color, and LockScreenPopupDialogViewDraw.instance draws on top of that.
            val incOriginalBounds = DrawModifierKt.a(
                BackgroundKt.b(SizeKt.g(Modifier.b0), ColorKt.c(4279374354)),
                LockScreenPopupDialogViewDraw.instance
            )
            val columnContent = Dp.b
            // Padding comes after the background and the drawing in the chain. Both therefore
            // cover the whole card, while the card's children are inset by 16.
            val incAllBounds = PaddingKt.e(incOriginalBounds, 16f)
            // Card box: this uses the same setup sequence as the column above, with incAllBounds
            // as its modifier and Alignment.a_4 passed to ComposeNodeEmitter.e.
            composer.o(733328855)
            val typeface = ComposeNodeEmitter.e(position, false, composer, 0, -1323940314)
            val modelRegionDeep = composer.h(CompositionLocalsKt.getLocalDensity())
            val entityIds = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val taskIds = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val boxContent2 = row.constructor
            val slidingWindowMs = LayoutKt.a(incAllBounds)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.inserting) {
                composer.u(boxContent2)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, slidingWindowMs, ComposeNodeFactory.e(composer, composer, "composer", row, composer, typeface, composer, modelRegionDeep, composer, entityIds, composer, taskIds, composer, "composer", composer), composer, 2058660585, -2137368960)
            val boxScopeContent = BoxScopeInstance.a
            // Inner column: it holds the title box, the two spacers and the message column, and it
            // uses a plain Modifier.b0.
            composer.o(-483455358)
            val boxScope = AssetPathBuilder.e(position, Arrangement.a.top, composer, 0, -1323940314)
            val renderBoundsTop = composer.h(CompositionLocalsKt.getLocalDensity())
            val allObjectsClamp = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val touchCaretRange = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val piiSafeEntityPtr = row.constructor
            val lightYAGL = LayoutKt.a(Modifier.b0)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.inserting) {
                composer.u(piiSafeEntityPtr)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, lightYAGL, ComposeNodeFactory.e(composer, composer, "composer", row, composer, boxScope, composer, renderBoundsTop, composer, allObjectsClamp, composer, touchCaretRange, composer, "composer", composer), composer, 2058660585, -1163856341)
            // Title box modifier: SizeKt.g followed by SizeKt.i with 34. The default mask 2 marks
            // the 0.0f argument as defaulted.
            val modifier2 = SizeKt.i(SizeKt.g(Modifier.b0), 34f, 0.0f, 2)
            composer.o(733328855)
            val topic = ComposeNodeEmitter.e(position, false, composer, 0, -1323940314)
            val publishedMessages = composer.h(CompositionLocalsKt.getLocalDensity())
            val postContent = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val configuration3 = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val topicsComponentContent = row.constructor
            val vcpu = LayoutKt.a(modifier2)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.inserting) {
                composer.u(topicsComponentContent)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, vcpu, ComposeNodeFactory.e(composer, composer, "composer", row, composer, topic, composer, publishedMessages, composer, postContent, composer, configuration3, composer, "composer", composer), composer, 2058660585, -2137368960)
            // Title style: the theme's subtitle1, with size 16 converted by TypeKt.dpToSp, white
            // text and centered text alignment.
            val typography = MaterialTheme.a.c(composer, 8).subtitle1
            val listener = TypeKt.dpToSp(16f, composer)
            val middlewareChain = Color.b.white_0d7_KjU
            val handlerFactory = TextAlign.b.center_e0LSkKk
            // The title is aligned to position.center through the box scope. Its flags keep
            // changedFlags masked by 14 and OR in 384. For example, 22 and 14 = 6, and 6 or 384 =
            // 390.
            TextKt.c(
                title,
                boxScopeContent.a(Modifier.b0, position.center),
                middlewareChain,
                listener,
                null,
                null,
                null,
                0L,
                null,
                TextAlign(handlerFactory),
                0L,
                0,
                false,
                0,
                null,
                typography,
                composer,
                changedFlags and 14 or 384,
                0,
                32240
            )
            composer.z()
            composer.z()
            composer.k()
            composer.z()
            composer.z()
            // A spacer of 30 sits between the title box and the message column. It is an empty
            // BoxKt.a whose modifier is SizeKt.h with 30.
            BoxKt.a(SizeKt.h(Modifier.b0, 30f), composer, 6)
            // Message column: the modifier is SizeKt.g followed by SizeKt.i with 42, where mask 2
            // defaults the second value. Its children are centered by position.centerHorizontally,
            // which ColumnKt.a combines with the top arrangement.
            val uiModeManager = SizeKt.i(SizeKt.g(Modifier.b0), 42f, 0.0f, 2)
            val actions = position.centerHorizontally
            composer.o(-483455358)
            val callbacks = ColumnKt.a(Arrangement.a.top, actions, composer, 48)
            composer.o(-1323940314)
            val handler = composer.h(CompositionLocalsKt.getLocalDensity())
            val size = composer.h(CompositionLocalsKt.getLocalLayoutDirection())
            val density = composer.h(CompositionLocalsKt.getLocalViewConfiguration())
            val topicsComponentContent2 = row.constructor
            val clientId = LayoutKt.a(uiModeManager)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.c()
                throw NullPointerException()
            }
            composer.s()
            if (composer.inserting) {
                composer.u(topicsComponentContent2)
            } else {
                composer.i()
            }
            ComposeNodeEmitter.y(0, clientId, ComposeNodeFactory.e(composer, composer, "composer", row, composer, callbacks, composer, handler, composer, size, composer, density, composer, "composer", composer), composer, 2058660585, -1163856341)
            // Message style: the theme's body1, with size 12 converted by TypeKt.dpToSp, white
            // text, no modifier and default alignment.
            val message2 = MaterialTheme.a.c(composer, 8).body1
            val onSendSuccess = TypeKt.dpToSp(12f, composer)
            val sendQueue = Color.b.white_0d7_KjU
            // The flags take changedFlags shr 3 and 14, then OR in 384. For example, 22 shr 3 = 2,
            // 2 and 14 = 2, and 2 or 384 = 386.
            TextKt.c(
                message,
                null,
                sendQueue,
                onSendSuccess,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                message2,
                composer,
                changedFlags shr 3 and 14 or 384,
                0,
                32754
            )
            composer.z()
            composer.z()
            composer.k()
            composer.z()
            composer.z()
            // A spacer of 15 follows the message column and is built the same way as the one
            // above.
            BoxKt.a(SizeKt.h(Modifier.b0, 15f), composer, 6)
            composer.z()
            composer.z()
            composer.k()
            composer.z()
            composer.z()
            composer.z()
            composer.z()
            composer.k()
            composer.z()
            composer.z()
            // Confirm button modifier: SizeKt.g followed by SizeKt.h with 50.
            val renderIgnoringDepth = SizeKt.h(SizeKt.g(Modifier.b0), 50f)
            // Only the bottom corners are rounded
            val clipUVCorners_TN_KXHSw = RoundedCornerShapeKt.c(
                0.0f,
                0.0f,
                25f,
                25f,
                3
            )
            // The border is 1 wide in a fixed color. The button colors set a fixed background
            // color and white content.
            val borderBrush = BorderStrokeKt.a(ColorKt.c(4283914071), 1f)
            val buttonColors = ButtonDefaults.a.a(
                ColorKt.c(4282466625),
                Color.b.white_0d7_KjU,
                0L,
                composer,
                32822,
                12
            )
            // onButtonClick is called when the button is clicked. The label is
            // LockScreenPopupDialogViewButtonLabel, which is built from buttonText and the full
            // changedFlags and wrapped by ComposableLambdaKt.b under its own key.
            ButtonKt.a(
                onButtonClick,
                renderIgnoringDepth,
                false,
                null,
                null,
                clipUVCorners_TN_KXHSw,
                borderBrush,
                buttonColors,
                null,
                ComposableLambdaKt.b(
                    composer,
                    -1610265094,
                    LockScreenPopupDialogViewButtonLabel(buttonText, changedFlags)
                ),
                composer,
                806879280 or (changedFlags shr 12 and 14),
                284
            )
            // ComposerKt.h() runs only when ComposeNodeFactory.C(composer) returns true.
            if (ComposeNodeFactory.C(composer)) {
                ComposerKt.h()
            }
        } else {
            // On this path none of the layout above is emitted, and only composer.v() is called.
            composer.v()
        }
    }
}
