/*
 * Keyboard action callback that hides the software keyboard; both variant branches do the same,
 * and a null controller makes it do nothing.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class KeyboardHideAction(
    private val controller: SoftwareKeyboardController?,
    private val variant: Int
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(scope: KeyboardActionScope) {
        when (variant) {
            0 -> {
                controller?.hide()
            }
            
            else -> {
                controller?.hide()
            }
        }
    }
}
