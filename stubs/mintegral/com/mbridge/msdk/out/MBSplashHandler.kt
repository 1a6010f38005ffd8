// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBSplashHandler (the splash / app-open ad of one placement
// and unit). The ad network's server is not rebuilt, so no real ad loads: preLoad prepares a local placeholder (one
// solid colour, the app's logo view below it when one is set, and a skip button), and show puts it into the
// caller's container. The placeholder dismisses itself after its countdown, or at once on the skip button.
package com.mbridge.msdk.out

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

class MBSplashHandler(placementId: String?, unitId: String?) {
    private val ids = MBridgeIds(placementId, unitId)
    private val main = Handler(Looper.getMainLooper())
    private var loadListener: MBSplashLoadListener? = null
    private var showListener: MBSplashShowListener? = null
    private var logoView: View? = null
    private var logoWidth = 0
    private var logoHeight = 0
    private var orientation = 1
    private var ticker: Runnable? = null

    /** A placeholder is prepared and not shown yet. */
    var isReady: Boolean = false
        private set

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    fun setSplashLoadListener(listener: MBSplashLoadListener?) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener?) {
        showListener = listener
    }

    fun setLogoView(view: View?, width: Int, height: Int) {
        logoView = view
        logoWidth = width
        logoHeight = height
    }

    fun preLoad() {
        main.post {
            if (ids.placementId.isNullOrBlank() || ids.unitId.isNullOrBlank()) {
                loadListener?.onLoadFailed(ids, "placement or unit id missing", -1)
            } else {
                isReady = true
                loadListener?.onLoadSuccessed(ids, REQUEST_TYPE_PRELOAD)
            }
        }
    }

    fun show(container: ViewGroup?) {
        if (!isReady || container == null) {
            showListener?.onShowFailed(ids, if (container == null) "no container" else "not ready")
            return
        }
        isReady = false
        val context = container.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(View(context).apply { setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32)) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        logoView?.let { logo ->
            (logo.parent as? ViewGroup)?.removeView(logo)
            column.addView(logo, LinearLayout.LayoutParams(logoWidth, logoHeight).apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
        val skip = Button(context).apply {
            setOnClickListener { dismiss(DISMISS_TYPE_SKIP) }
        }
        val frame = FrameLayout(context)
        frame.addView(column, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        frame.addView(skip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.END))
        container.addView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        showListener?.onShowSuccessed(ids)

        var remaining = COUNTDOWN_MILLIS
        ticker = object : Runnable {
            override fun run() {
                skip.text = "Skip ${remaining / 1000}"
                showListener?.onAdTick(ids, remaining)
                if (remaining <= 0L) {
                    dismiss(DISMISS_TYPE_COUNTDOWN)
                } else {
                    remaining -= 1000L
                    main.postDelayed(this, 1000L)
                }
            }
        }.also { it.run() }
    }

    private fun dismiss(type: Int) {
        ticker?.let { main.removeCallbacks(it) }
        ticker = null
        showListener?.onDismiss(ids, type)
    }

    fun onDestroy() {
        ticker?.let { main.removeCallbacks(it) }
        ticker = null
        isReady = false
        loadListener = null
        showListener = null
    }

    companion object {
        const val REQUEST_TYPE_PRELOAD = 1
        const val DISMISS_TYPE_SKIP = 1
        const val DISMISS_TYPE_COUNTDOWN = 2
        private const val COUNTDOWN_MILLIS = 5_000L
    }
}
