/*
 * Enables the fragment's back-press callback only while its child fragment manager's back stack is
 * empty, and rechecks this on every back-stack change.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceHeaderFragmentCompat

class BackStackChangeListener(val fragment: PreferenceHeaderFragmentCompat) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Throws if f is still null when the first change arrives.
        val callback: OnBackPressedCallback = fragment.f!!
        callback.isEnabled = fragment.childFragmentManager.backStackEntryCount == 0
    }
}
