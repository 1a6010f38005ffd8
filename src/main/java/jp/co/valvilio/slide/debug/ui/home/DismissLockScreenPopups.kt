/*
 * Hides the fragment's lock screen popups each time it is invoked.
 */
package jp.co.valvilio.slide.debug.ui.home

internal class DismissLockScreenPopups(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.lockScreenPopupsHelper.setVisible(false)
    }
}
