/*
 * Provides two small toolbar drawables: the outer class draws the app logo, chosen by theme and
 * faded by alpha, and the nested RewardIconContent draws the reward icon with an optional dot
 * badge. The nested class is not inner, so it shares no state with an outer instance and is built
 * and invoked on its own, as HomeToolbarActionsContent does.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

internal class HomeToolbarLogoContent(val themeType: ThemeType, val alpha: Float) {

    // Reward icon with a small dot badge when badgeCount is positive
    internal class RewardIconContent(
        val iconTint: Color,
        val badgeCount: Int,
        val badgeColor: Color,
        val showBadge: Boolean
    ) {

        @Composable
        operator fun invoke() {
            // The 24dp icon is centred in this 32dp box, leaving a 4dp margin on each side. The
            // 8dp badge in the top-end corner therefore overlaps the icon's corner by 4dp in each
            // direction.
            Box(modifier = Modifier.size(32.dp)) {
                Icon(
                    painter = painterResource(R.drawable.ic_reward_icon),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp).align(Alignment.Center),
                    tint = iconTint
                )
                // Only the sign of badgeCount matters: 0 or below hides the dot, and a count of 1
                // or 99 shows the same dot.
                if (showBadge && badgeCount > 0) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .align(Alignment.TopEnd)
                            .clip(CircleShape)
                            .background(badgeColor)
                    )
                }
            }
        }
    }

    @Composable
    operator fun invoke() {
        // Any ThemeType other than DARK gets the default logo.
        Image(
            painter = painterResource(if (themeType == ThemeType.DARK) R.drawable.ic_nav_logo_small_darkcolor_white else R.drawable.ic_nav_logo_small),
            contentDescription = null,
            modifier = Modifier.alpha(alpha)
        )
    }
}
