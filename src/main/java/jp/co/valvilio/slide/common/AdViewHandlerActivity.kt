package jp.co.valvilio.slide.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * Shows, full screen, an ad view that was already loaded elsewhere (the lock screen's runa web ad),
 * so the ad keeps its page and state when the user taps it. The caller detaches the view and hands
 * it over with [setCachedAdView] before starting this activity; with no view left, it finishes.
 */
class AdViewHandlerActivity : AppCompatActivity() {

    companion object {
        private var cachedAdView: WeakReference<View>? = null

        @JvmStatic
        fun setCachedAdView(view: WeakReference<View>?) {
            cachedAdView = view
        }
    }

    private var adView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = cachedAdView?.get()
        if (view == null) {
            finish()
            return
        }
        adView = view
        (view.parent as? ViewGroup)?.removeView(view)
        setContentView(FrameLayout(this).apply {
            addView(view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        })
    }

    override fun onDestroy() {
        // The view goes back to no parent, so the lock screen can attach it again.
        adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        adView = null
        if (isFinishing) cachedAdView = null
        super.onDestroy()
    }
}
