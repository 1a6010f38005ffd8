/*
 * Keeps homeGuestComponent's arguments so it can be called again with a given composer.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class HomeGuestComponent2(private val modifier: Modifier, private val onClick: () -> Unit, private val changed: Int, private val changed1: Int) : Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, value: Int) {
        // Sets the lowest bit of changed, and ignores the incoming Int.
        homeGuestComponent(changed or 1, changed1, composer, modifier,onClick)
    }

}
