/*
 * Shows an explanatory screen over the lock screen, letting it appear while locked, dismiss the
 * keyguard and draw under translucent system bars. The window flags are added before
 * super.onCreate and again on each focus change. Both the end button and back finish the activity.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.addCallback
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.service.tracking.AdTrackingService

@AndroidEntryPoint
class TransparentLockscreenExplainActivity : Hilt_TransparentLockscreenExplainActivity() {

    @Inject
    lateinit var adTrackingService: AdTrackingService

    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView = window.decorView
        val manager = windowManager
        val display = windowManager.defaultDisplay
        // The four flags are OR-ed so one addFlags call sets them all; onWindowFocusChanged
        // repeats the same set, so keep both lists in step.
        val flags = (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(flags)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent_lockscreen_explain)

        findViewById<View>(R.id.end_button).setOnClickListener {
            finish()
        }
        val contentView = findViewById<View>(android.R.id.content)
        // This callback replaces default back handling; it hides the whole content root before
        // finish().
        onBackPressedDispatcher.addCallback {
            contentView.visibility = View.GONE
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Apply the lock screen window flags again on every focus change.
        val flags = (WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(flags)
    }
}
