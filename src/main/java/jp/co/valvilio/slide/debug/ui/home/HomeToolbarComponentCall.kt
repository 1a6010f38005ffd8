/*
 * Stores the toolbar arguments and change flags, then calls homeToolbarComponent with the composer
 * it is given.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import jp.co.valvilio.slide.common.type.ThemeType

private class HomeToolbarComponentCall(val showButtons: Boolean, val onBack: () -> Unit, val onMenu: () -> Unit, val buttonSize: Dp, val theme: ThemeType, val changed: Int, val changed1: Int) : Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, value: Int) {
        // Only changed is altered, by setting its lowest bit, and the incoming Int is ignored.
        homeToolbarComponent(showButtons, onBack, onMenu, buttonSize, theme, composer, changed or 1, changed1)
    }

}
