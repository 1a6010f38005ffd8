/*
 * Keeps an icon, its selected flag and change flags, so navIconComponent can be called again with
 * a supplied composer.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

private class NavIconContent(private val icon: Painter, private val selected: Boolean, private val changed: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, value: Int) {
        navIconComponent(icon, selected, composer, changed or 1)
    }

}
