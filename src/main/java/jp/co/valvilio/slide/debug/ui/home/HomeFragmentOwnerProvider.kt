/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentOwnerProvider(private val fragment: Fragment) :
    () -> @JvmSuppressWildcards Fragment {
    override fun invoke(): Fragment = fragment
}
