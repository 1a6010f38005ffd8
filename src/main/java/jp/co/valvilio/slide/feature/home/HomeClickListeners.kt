/*
 * Supplies the home screen's four click callbacks; each click builds a fresh action object from
 * the activity and fragment and invokes it at once, so no action state persists between clicks.
 */
package jp.co.valvilio.slide.feature.home

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.feature.home.ui.HomeOnClickListeners
import unnamed.HomeClickAction
import unnamed.HomeMenuAction

class HomeClickListeners(activity: MainActivity, fragment: HomeFragment) :
    HomeOnClickListeners {
    override val loginClickListeners: () -> Unit = { HomeMenuAction(activity, 0)() }

    override val rPayClickListener: () -> Unit = { HomeMenuAction(activity, 1)() }

    /**
     * This callback and the next pass the same two objects in swapped order, which selects
     * different HomeClickAction constructors.
     */
    override val rewardPortalClickListener: () -> Unit = { HomeClickAction(fragment, activity)() }

    override val pointClubClickListener: () -> Unit = { HomeClickAction(activity, fragment)() }
}
