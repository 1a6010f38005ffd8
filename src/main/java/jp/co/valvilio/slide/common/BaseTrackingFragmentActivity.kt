package jp.co.valvilio.slide.common

import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import javax.inject.Inject

/**
 * Base of the app's plain FragmentActivity screens: reports every screen shown to the
 * screen-transition tracking service.
 */
@AndroidEntryPoint(FragmentActivity::class)
abstract class BaseTrackingFragmentActivity : Hilt_BaseTrackingFragmentActivity() {

    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null

    override fun onStart() {
        super.onStart()
        mScreenTransitionTrackingService?.trackActivityTransition(this)
    }
}
