package jp.co.valvilio.sps.web.webview

import android.view.animation.Animation
import jp.co.valvilio.sps.web.databinding.ToolbarScreenWebViewBinding

/**
 * An animation listener for the slide toolbar
 *
 * @property binding The view binding for the slide toolbar
 * @constructor Create a new [ToolbarAnimationListener] with the [ToolbarScreenWebViewBinding].
 */
class ToolbarAnimationListener(private val binding: ToolbarScreenWebViewBinding) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation) {
        // Hides the logo by alpha only; its visibility is unchanged, so it still takes layout
        // space.
        binding.logoImage.alpha = 0.0f
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}
}
