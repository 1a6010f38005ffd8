/*
 * True once the first visible item index reaches 2; index 1 still gives false.
 */
package jp.co.valvilio.slide.debug.ui.home

internal class IsScrolledPastFirstItem(private val fragment: HomeFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        return HomeFragment.homeViewModelOf(fragment).scrollState.firstVisibleItemIndex > 1
    }
}
