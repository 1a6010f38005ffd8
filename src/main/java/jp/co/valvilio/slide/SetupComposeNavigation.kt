/*
 * Function object that forwards each Nav it receives to the activity's navigateTo.
 */
package jp.co.valvilio.slide

import jp.co.valvilio.slide.feature.home.ui.Nav

internal class SetupComposeNavigation(
    private val receiver: MainActivity
) : Function1<Nav, Unit> {

    override fun invoke(p1: Nav) {
        receiver.navigateTo(p1)
    }
}
