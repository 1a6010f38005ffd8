package unnamed

import android.view.View
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinFragment
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinHomeActivity
import jp.co.valvilio.slide.feature.luckycoin.SparkleBox

/**
 * Runs once the coin drop has started: the sparkles over the full coin set show and start.
 * kind 1: owner is the LuckyCoinFragment; kind 2: owner is the LuckyCoinHomeActivity.
 */
class DelayedAnimationRunnable(val owner: Any, val kind: Int) : Runnable {
    override fun run() {
        val sparkles: SparkleBox? = when (kind) {
            1 -> (owner as LuckyCoinFragment).view?.findViewById(R.id.sparkles)
            else -> (owner as LuckyCoinHomeActivity).sparkleBox
        }
        sparkles ?: return
        sparkles.visibility = View.VISIBLE
        sparkles.startAnimations()
    }
}
