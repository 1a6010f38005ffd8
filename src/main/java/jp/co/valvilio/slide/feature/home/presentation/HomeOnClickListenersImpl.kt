/*
 * Implements HomeOnClickListeners by turning each click into a call on MainActivity; the point
 * club click also logs a home campaign press event through the fragment with the label "points".
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.MainActivity
import kotlin.jvm.functions.Function0

class HomeOnClickListenersImpl(private val activity: MainActivity, private val fragment: HomeFragment) :
    HomeOnClickListeners {
    /**
     * The getter returns the private lambda, so every access hands out the same instance.
     */
    override val loginClickListeners: Function0<Unit>
        get() = loginClickListener
    private val loginClickListener = {
        activity.getLoginListener().onLogin()
    }
    override val pointClubClickListener = {
        activity.onPointClubClick()
        fragment.logHomeCampaignPressEvent(0, null, "points")
    }
    override val pointCardClickListener = {
        activity.onPointCardClick(activity)
    }
    override val rPayClickListener = {
        activity.onPayClick()
    }
}
