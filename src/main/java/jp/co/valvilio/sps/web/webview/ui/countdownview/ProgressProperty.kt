package jp.co.valvilio.sps.web.webview.ui.countdownview

import android.util.Property

/**
 * The class representing Property for [Progressable.progress],
 * which enables you to animate the progress.
 */
class ProgressProperty : Property<Progressable, Float>(Float::class.java, "progress") {

    /**
     * Lets ObjectAnimator read the value without reflection.
     */
    override operator fun get(target: Progressable): Float {
        return target.progress
    }

    /**
     * Each animation frame writes through here.
     */
    override operator fun set(target: Progressable, value: Float) {
        target.progress = value
    }
}
