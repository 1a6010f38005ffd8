/*
 * Renders the coupon ad in Compose and checks whether its laid-out area is taller than it is wide.
 * It then sets the text size of the activity's separate ad text view from that result.
 */
package jp.co.valvilio.slide.feature.lockscreen

import android.util.TypedValue

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.feature.lockscreen.ui.LockScreenCouponAd

import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun LockScreenAdContent(
    ad: SlideAdModel,
    coupon: SlideAdCouponModel,
    activity: LockScreenKotlinActivity,
) {
    val isImageView = remember { mutableStateOf(false) }
    val modifier =
        Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                isImageView.value = coordinates.size.height > coordinates.size.width
            }
    LockScreenCouponAd(
        modifier,
        ad,
        coupon,
        isImageView.value
    )

    // Adjust the text size of the lock screen whenever the state changes
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this collector starts once; distinctUntilChanged means the text size
        // is set only when the orientation flag actually flips, giving 10dp when taller and 20dp
        // otherwise.
        snapshotFlow { isImageView.value }
            .distinctUntilChanged()
            .collect { isImage ->
                val textSize = if (isImage) 10F else 20F
                activity.binding.adText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
    }
}
