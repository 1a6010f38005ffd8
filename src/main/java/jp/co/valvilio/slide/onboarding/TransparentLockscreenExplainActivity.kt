/*
 * Shows an explanation screen that can appear over the lock screen. Window flags make the status
 * and navigation bars translucent, let the activity show while the device is locked and dismiss
 * the keyguard. These flags are added in onCreate and again on every focus change. The end button
 * queues a tracking event and closes the screen, while back presses are consumed and only show a
 * snackbar.
 */
package jp.co.valvilio.slide.onboarding

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlinx.coroutines.launch

/**
 * Explains the transparent lock screen to the user.
 */
@AndroidEntryPoint
class TransparentLockscreenExplainActivity : Hilt_TransparentLockscreenExplainActivity() {

    @Inject
    lateinit var adTrackingService: AdTrackingService

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        val decorView: View = window.decorView
        windowManager
        windowManager.defaultDisplay

        // Added before super.onCreate and setContentView so the window already carries these flags
        // when the layout is attached.
        window.addFlags(
            (
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                )
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transparent_lockscreen_explain)
        findViewById<View>(R.id.end_button).setOnClickListener {
            // launch returns at once, so finish() below runs without waiting for the event to be
            // tracked.
            lifecycleScope.launch {
                adTrackingService.trackEvent("step_2")
            }
            finish()
        }

        val content: View = findViewById(android.R.id.content)
        // A callback registered this way is enabled and consumes every back press, so back never
        // finishes the activity; a snackbar message is shown instead.
        onBackPressedDispatcher.addCallback {
            val snackbar = Snackbar.make(
                content,
                getString(R.string.transparent_lockscreen_text_back),
                Snackbar.LENGTH_SHORT
            )
            val snackbarView = snackbar.view
            val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
            // Lets a long back message wrap to up to three lines instead of being cut at the
            // snackbar's default line limit.
            textView.maxLines = 3
            snackbar.show()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplies the flags from onCreate whenever focus is gained or lost; adding flags that
        // are already set changes nothing.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
