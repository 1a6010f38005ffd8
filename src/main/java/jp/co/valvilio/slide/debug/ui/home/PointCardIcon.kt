/*
 * Draws a 24 dp drawable framed as a small white card with rounded corners and a thin light-grey
 * border, held in a lambda for use as icon content.
 */
package jp.co.valvilio.slide.debug.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R

internal val PointCardIcon: @Composable () -> Unit = @Composable {
    // Clip and border share one shape, so the clipped corners and the outline curve line up.
    val shape = RoundedCornerShape(4.dp)
    // Modifiers apply from outer to inner. Size fixes the 24 dp box, and clip and border act on
    // that box. The white background fills it. Padding comes last, so the image draws in the inner
    // 20 dp (24 minus 2 on each side) over white.
    Image(
        painter = painterResource(id = R.drawable.ic_point_card),
        contentDescription = null,
        modifier = Modifier
            .size(24.dp)
            .clip(shape)
            .border(0.5.dp, SolidColor(Color.LightGray), shape)
            .background(Color.White)
            .padding(2.dp),
        contentScale = ContentScale.Fit,
    )
}
