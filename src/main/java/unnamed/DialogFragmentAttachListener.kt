/*
 * Watches child fragments as they attach to a `DialogFragmentNavigator`'s fragment manager. If the
 * child's tag is pending in `navigator.f`, the tag is removed and `navigator.g` is added as the
 * child's lifecycle observer. The tag is then removed from `navigator.h` in every case.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.fragment.DialogFragmentNavigator

class DialogFragmentAttachListener(@JvmField val navigator: DialogFragmentNavigator) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, childFragment: Fragment) {
        // `remove` is true only when the tag was present, so the observer is added once per
        // pending tag, and a second attach with the same tag adds nothing.
        if (navigator.f.remove(childFragment.tag)) {
            childFragment.lifecycle.addObserver(navigator.g)
        }
        navigator.h.remove(childFragment.tag)
    }
}
