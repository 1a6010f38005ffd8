/*
 * Calls LockScreenPopupDialogView again with every argument it captured, so the same popup can be
 * composed anew.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class LockScreenPopupDialogViewRestart(val title: String, val message: String,
                                       val buttonText: String,
                                       val showCloseButton: Boolean,
                                       val onCloseClick: () -> Unit,
                                       val onConfirm: () -> Unit,
                                       val changedFlags: Int,
                                       val defaultsFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used. changedFlags is passed with its lowest bit set, so 22
        // becomes 23, and defaultsFlags is passed unchanged.
        LockScreenPopupDialogView(title, message, buttonText, showCloseButton, onCloseClick, onConfirm, composer, changedFlags or 1, defaultsFlags)
    }
}
