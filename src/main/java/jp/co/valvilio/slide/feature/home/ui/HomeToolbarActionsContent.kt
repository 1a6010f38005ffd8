/*
 * Draws the home toolbar's trailing action buttons inside a row. When showActions is false it
 * draws nothing; otherwise it draws an optional reward button and then a pay button, each width
 * wide. The reward button's icon comes from HomeToolbarLogoContent.RewardIconContent, which
 * receives enabled as its showBadge flag, so a disabled reward button also hides its badge.
 */
package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class HomeToolbarActionsContent(
    val showActions: Boolean,
    val showRewardButton: Boolean,
    val onRewardClick: () -> Unit,
    val width: Dp,
    val enabled: Boolean,
    val onSecondaryClick: () -> Unit,
    val iconTint: Color,
    val badgeCount: Int,
    val badgeColor: Color
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        if (showActions) {
            if (showRewardButton) {
                IconButton(
                    onClick = onRewardClick,
                    modifier = Modifier.width(width),
                    enabled = enabled
                ) {
                    HomeToolbarLogoContent.RewardIconContent(iconTint, badgeCount, badgeColor, enabled)()
                }
            }
            // This button passes no enabled argument, so it uses IconButton's default and stays
            // clickable even when the reward button is disabled. Its icon tint comes from the
            // theme, not from iconTint.
            IconButton(
                onClick = onSecondaryClick,
                modifier = Modifier.width(width),
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_pay_clean),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.secondary
                )
            }
        }
    }
}
