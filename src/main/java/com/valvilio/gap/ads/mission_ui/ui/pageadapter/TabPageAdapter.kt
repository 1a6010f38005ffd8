/*
 * Pager adapter that serves fragments from a list filled by addFragment, with titles in a parallel
 * list at the same index. instantiateItem records the fragment FragmentStatePagerAdapter actually
 * returns, which may be a restored instance instead of the one added, and getRealItem prefers that
 * record. Only the current page is resumed.
 */
package com.valvilio.gap.ads.mission_ui.ui.pageadapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

internal class TabPageAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragmentList: ArrayList<Fragment> = ArrayList()
    private val fragmentTitles: ArrayList<String> = ArrayList()
    /**
     * Sized from count on first access, so every addFragment call must come before the first
     * instantiateItem or getRealItem; later additions index past the array's end.
     */
    private val realFragmentsLazy = lazy { arrayOfNulls<Fragment>(count) }
    private val realFragmentList: Array<Fragment?> get() = realFragmentsLazy.value

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList.add(fragment)
        fragmentTitles.add(title)
    }

    fun getRealItem(position: Int): Fragment {
        return realFragmentList[position] ?: fragmentList[position]
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return fragmentTitles[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return (super.instantiateItem(container, position) as Fragment).also {
            realFragmentList[position] = it
        }
    }
}
