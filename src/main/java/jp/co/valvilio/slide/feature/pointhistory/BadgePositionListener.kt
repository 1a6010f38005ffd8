/*
 * Attaches the fragment's reward badge to the anchor view's overlay once the watched image is laid
 * out with nonzero size, then sizes and positions it from the anchor.
 */
package jp.co.valvilio.slide.feature.pointhistory

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.ImageView

class BadgePositionListener(
    private val target: ImageView,
    private val fragment: PointHistoryFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (target.measuredWidth > 0 && target.measuredHeight > 0) {
            // Unregistering first makes this run once; otherwise every later layout pass would add
            // the badge again.
            target.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.binding.rewardBadgeAnchor.overlay.add(fragment.rakutenRewardBadge)
            // Ensure the initial bounds are set
            val rect = Rect()
            fragment.binding.rewardBadgeAnchor.getDrawingRect(rect)
            fragment.rakutenRewardBadge.setBounds(rect)
            fragment.rakutenRewardBadge.updateBadgeCoordinates(fragment.binding.rewardBadgeAnchor, null)
        }
    }
}
