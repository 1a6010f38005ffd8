package jp.co.valvilio.slide.service.tracking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The Service that captures all screen transitions.
 */
interface ScreenTransitionTrackingService {

    /**
     * Tracks a screen transition for a Fragment.
     *
     * @param fragment The fragment that was transitioned to.
     */
    fun trackFragmentTransition(fragment: Fragment)


    /**
     * Tracks a screen transition for an Activity.
     *
     * @param activity The activity that was transitioned to.
     */
    fun trackActivityTransition(activity: FragmentActivity)
}
