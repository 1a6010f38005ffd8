package jp.co.valvilio.slide.feature.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.common.util.isPreview

/**
 * Top bar whose height and content follow collapseFraction, where 0 is fully expanded and 1 fully
 * collapsed.
 */
internal class HomeScreenCollapsingTopBar(
    val collapseFraction: Float,
    val modifier: Modifier,
    val rewardUser: RakutenRewardUser?,
    val clickListeners: HomeOnClickListeners,
    val loggedIn: Boolean,
    val rewardPortalEnabled: Boolean,
    val rPayEnabled: Boolean,
    val themeType: ThemeType,
    val userModel: UserModel?,
    val userPref: UserPref
) {

    @Composable
    operator fun invoke() {
        isPreview()
        val systemUiController = rememberSystemUiController()
        // Runs on every recomposition, so the status bar keeps the theme's onPrimary color after
        // theme changes.
        systemUiController.setStatusBarColor(MaterialTheme.colors.onPrimary)

        // Goes from 108dp down to 56dp as collapseFraction goes from 0 to 1
        val height = 108.dp - (collapseFraction * 52).dp
        // With the key Unit the pointer input block is not restarted by recomposition; it handles
        // no gesture, so touches on the bar stop here.
        Box(
            modifier = modifier
                .pointerInput(Unit) { }
                .fillMaxWidth()
                .height(height)
                .background(MaterialTheme.colors.onBackground)
        ) {
            // The 56dp strip is pinned to the bottom. At full collapse it fills the bar; when
            // expanded, the 52dp above it shows onBackground.
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .background(MaterialTheme.colors.background)
                    .align(Alignment.BottomStart)
            ) {
                // The hairline is drawn only in the dark theme, along the top of the strip.
                if (themeType == ThemeType.DARK) {
                    Divider(color = Color(0xFF3A414C), thickness = Dp.Hairline)
                }
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 4.dp)
                        .align(Alignment.BottomStart)
                ) {
                    val contentModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .align(Alignment.BottomStart)
                    // Only the logged-in branch receives collapseFraction; the guest branch shows
                    // the login entry.
                    if (loggedIn) {
                        HomePointUserComponent(contentModifier, userModel, userPref, collapseFraction, clickListeners.pointClubClickListener)
                    } else {
                        HomeGuestComponent(contentModifier, clickListeners.loginClickListeners)
                    }
                }
            }
            // Declared last so it draws above the strip. unclaimed falls back to 0 when rewardUser
            // is null, which hides the badge.
            // onScan is the pay icon's click and onLogin the reward (mission) icon's: the pay page and the
            // reward portal respectively.
            HomeToolbarComponent(
                loggedIn,
                clickListeners.rPayClickListener,
                clickListeners.rewardPortalClickListener,
                rewardPortalEnabled,
                rPayEnabled,
                rewardUser?.unclaimed ?: 0,
                collapseFraction,
                themeType
            )
        }
    }
}
