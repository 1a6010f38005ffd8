/*
 * Adapts the activity's navigateTo into a (Nav) -> Unit function and forwards each Nav unchanged.
 */
package jp.co.valvilio.slide.debug

import jp.co.valvilio.slide.debug.ui.home.Nav

internal class NavigateToFunction(
    private val receiver: TrendDemoActivity
) : (Nav) -> Unit {
    override fun invoke(nav: Nav) = receiver.navigateTo(nav)
}
