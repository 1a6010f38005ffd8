/*
 * Handles home screen taps as a no-argument callback. The private tag comes from the constructor
 * used: (activity, fragment) gives 0, and (fragment, activity) gives 1. Both paths record a click
 * through the activity's tracking service and return Unit.
 */
package unnamed

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.feature.home.HomeFragment
import jp.co.valvilio.slide.service.tracking.ClickView

class HomeClickAction private constructor(
    val type: Int,
    val fragment: HomeFragment,
    val activity: MainActivity
) : Function0<Any?> {

    constructor(activity: MainActivity, fragment: HomeFragment) : this(0, fragment, activity)

    constructor(fragment: HomeFragment, activity: MainActivity) : this(1, fragment, activity)

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                activity.clickTrackingService.trackClick(
                    ClickView.home_header_rank_click)
                // requireContext throws IllegalStateException if the fragment is detached. The
                // click is already tracked by then.
                fragment.requireContext().openUrl(
                    "https://rewards.example/club/rank/reward/?scid=wi_grp_gmx_spstop")
                Unit
            }

            else -> {
                // Tag 1 notifies the view model first, then tracks the click, then opens the
                // reward portal with a null argument.
                fragment.homeViewModel.onRewardIconClick()
                activity.clickTrackingService.trackClick(
                    ClickView.home_reward_click)
                activity.rewardManager.openSDKPortal(null)
                Unit
            }
        }
    }
}
