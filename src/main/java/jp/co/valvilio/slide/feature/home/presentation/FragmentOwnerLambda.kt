/*
 * Wraps a HomeFragment as a function that returns it typed as a plain Fragment.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.fragment.app.Fragment

class FragmentOwnerLambda(
    private val fragment: HomeFragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
