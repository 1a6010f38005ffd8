package jp.co.valvilio.slide.common

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import javax.inject.Inject

/**
 * Base of the app's fragments: reports every fragment shown to the screen-transition tracking
 * service.
 */
@AndroidEntryPoint(Fragment::class)
abstract class BaseTrackingFragment : Hilt_BaseTrackingFragment {

    constructor() : super()

    constructor(layoutId: Int) : super(layoutId)

    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null

    override fun onStart() {
        super.onStart()
        mScreenTransitionTrackingService?.trackFragmentTransition(this)
    }
}
