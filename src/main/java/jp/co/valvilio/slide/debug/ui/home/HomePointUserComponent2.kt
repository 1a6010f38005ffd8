/*
 * Captures the modifier, user, preferences, spacing, click handler and change flags, then calls
 * homePointUserComponent with a supplied composer.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.model.UserModel

private class HomePointUserComponent2(private val modifier: Modifier, private val user: UserModel, private val userPref: UserPref, private val spacing: Float, private val onClick: ()->Unit, private val changed: Int, private val changed1: Int) : Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, value: Int) {
        // changed gets its lowest bit set, changed1 passes through as is, and the incoming Int is
        // unused.
        homePointUserComponent(modifier, user, userPref, spacing, onClick, composer, changed or 1, changed1)
    }
}
