/*
 * Supplies the home screen's four click callbacks through HomeOnClickListeners; each is created
 * once, when this holder is built, and reused, and only the point club one also gets the fragment.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.debug.TrendDemoActivity

class HomeFragmentClickListeners(
    activity: TrendDemoActivity,
    fragment: HomeFragment
) : HomeOnClickListeners {
    override val loginClickListeners: () -> Unit = LoginClickListener(activity)
    override val pointClubClickListener: () -> Unit = PointClubClickListener(activity, fragment)
    override val pointCardClickListener: () -> Unit = PointCardClickListener(activity)
    override val rPayClickListener: () -> Unit = RPayClickAction(activity)
}
