/*
 * Moves between screens of the search flow in a FragmentActivity. A navigation controller in
 * search_nav_host_container switches between search home and results. The text entry screen is
 * instead added by a fragment transaction on the activity's own back stack. Going back either pops
 * the nav host's child back stack or closes the activity when that stack is empty.
 */
package jp.co.valvilio.slide.feature.search.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.screen.textentry.SearchTextEntryFragment
import javax.inject.Inject

class SearchNavigator @Inject constructor(
    val activity: Activity
) {
    /**
     * The cast throws ClassCastException if the injected Activity is not a FragmentActivity.
     */
    val fragmentManager: FragmentManager = (activity as FragmentActivity).supportFragmentManager

    /**
     * This is 0 when the nav host fragment is not found, so navigateBack then finishes the
     * activity.
     */
    private val backStackEntryCount: Int
        get() = fragmentManager.findFragmentById(R.id.search_nav_host_container)
            ?.childFragmentManager
            ?.backStackEntryCount
            ?: 0

    private val navController
        get() = activity.findNavController(R.id.search_nav_host_container)

    fun getBackStackEntryCountFromNav(): Int = backStackEntryCount

    fun navigateBack() {
        if (backStackEntryCount == 0) {
            activity.finish()
        } else {
            navController.popBackStack()
        }
    }

    fun navigateToSearchHome() {
        navController.navigate(
            R.id.searchHomeFragment,
            bundleOf("calledFromSearchResult" to true)
        )
    }

    fun navigateToResults(resultMode: ResultMode, webUrl: String) {
        // This pops the top transaction of the activity-level back stack, such as the text entry
        // added by openTextEntry, before navigating.
        fragmentManager.popBackStackImmediate()
        // Single-top reuses the results destination when it is already on top instead of stacking
        // a copy.
        navController.navigate(
            R.id.searchResultFragment,
            bundleOf(
                "resultMode" to resultMode.name,
                "resultWebUrl" to webUrl
            ),
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
        )
    }

    fun openTextEntry() {
        val tag = "SearchTextEntryFragment"

        // The tag lookup stops a second text entry fragment from being added while one exists.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(
                    R.id.search_text_entry_fragment_container,
                    SearchTextEntryFragment(),
                    tag
                )
                .commit()
        }
    }
}
