package jp.co.valvilio.slide.common

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.service.tracking.ScreenTransitionTrackingService
import javax.inject.Inject

/**
 * Base of the app's AppCompat screens: reports every screen shown to the screen-transition
 * tracking service, and is the app's current activity while resumed (as BaseActivity is).
 */
@AndroidEntryPoint(AppCompatActivity::class)
abstract class BaseTrackingActivity : Hilt_BaseTrackingActivity() {

    @set:Inject
    var mScreenTransitionTrackingService: ScreenTransitionTrackingService? = null

    override fun onStart() {
        super.onStart()
        mScreenTransitionTrackingService?.trackActivityTransition(this)
    }

    override fun onResume() {
        super.onResume()
        (applicationContext as SlideApp).currentActivity = this
    }

    override fun onPause() {
        super.onPause()
        val app = applicationContext as SlideApp
        if (app.currentActivity == this) app.currentActivity = null
    }
}
