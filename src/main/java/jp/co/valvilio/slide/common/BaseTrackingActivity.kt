package jp.co.valvilio.slide.common

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import javax.inject.Inject

/**
 * Base of the app's AppCompat screens: reports every screen shown to the screen-transition
 * tracking service.
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class BaseTrackingActivity : Hilt_BaseTrackingActivity() {

    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null

    override fun onStart() {
        super.onStart()
        mScreenTransitionTrackingService?.trackActivityTransition(this)
    }
}
