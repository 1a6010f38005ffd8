/*
 * Renders one ad card for the point history list as a fixed 136 by 220 dp column, with the ad
 * image on top and, under it, a row holding the favorite control and global favorite count on the
 * left and the ad's points or label on the right. Everything shown comes from one SlideAdModel and
 * the theme type. The composable keeps no state, and taps only go out through the two callbacks,
 * so a changed favorite or click shows up only after the caller passes in an updated model. Colors
 * and text styles come from LocalPointHistoryTheme.
 */
package jp.co.valvilio.slide.feature.pointhistory.ui.component

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import java.util.Locale
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * A null themeType is handled like any non-dark theme, so it gets the light icon and color
 * variants.
 */
@Composable
fun HistoryAdUi(
    themeType: ThemeType?,
    item: SlideAdModel,
    onAdCardFavoriteClicked: () -> Unit,
    onAdImageClick: () -> Unit,
) {
    val pointUnit = item.adDetail.incentive.pointUnit
    val buttonType = item.adDetail.buttonType
    val engaged = item.adStatus.userAction.engagement
    val clicked = item.adStatus.userAction.click
    val favorite = item.adStatus.userAction.favorite

    // Picks one of four like icons from favorite state and theme. Because the checks are against
    // DARK only, favorite = true with themeType = null gives ic_vector_like_on.
    val favoriteImage: Painter = when {
        favorite && themeType == ThemeType.DARK -> painterResource(R.drawable.ic_vector_like_on_pink)
        favorite && themeType != ThemeType.DARK -> painterResource(R.drawable.ic_vector_like_on)
        !favorite && themeType == ThemeType.DARK -> painterResource(R.drawable.ic_vector_like_off_pink)
        else -> painterResource(R.drawable.ic_vector_like_off)
    }

    // A missing landing page URL is replaced by Uri.EMPTY, so the query lookup below always runs
    // on a non-null Uri.
    val uri = item.adDetail.landingPageUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
    // Only the exact value "2" matters further down: a URL ending in "?sps_d_act=2" adds the
    // open-outside icon, while "=1" or no parameter leaves it out.
    val spsDACT = uri.getQueryParameter("sps_d_act")

    val colors = LocalPointHistoryTheme.current.colors
    val typography = LocalPointHistoryTheme.current.typography

    // Only the bottom corners are rounded, by 8 dp. The top edge stays square.
    Column(
        modifier = Modifier
            .width(136.dp)
            .height(220.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 8.dp,
                    bottomEnd = 8.dp
                )
            )
            .background(colors.adCardBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Loads the ldpi image, showing ad_holder while loading and ad_null on failure. At 172 dp
        // it leaves 48 dp of the 220 dp card for the spacer and the info row. Only the image fires
        // onAdImageClick.
        AsyncImage(
            model = item.adImageSet.ldpi,
            placeholder = painterResource(R.drawable.ad_holder),
            error = painterResource(R.drawable.ad_null),
            contentDescription = "",
            modifier = Modifier
                .height(172.dp)
                .background(colors.adCardBackground)
                .clickable { onAdImageClick() },
            alignment = Alignment.TopCenter,
        )
        Spacer(modifier = Modifier.height(height = 10.dp))
        // Spans 80% of the card, and SpaceBetween pushes the favorite group to the left edge and
        // the point group to the right.
        Row(
            modifier = Modifier.fillMaxWidth(fraction = 0.80f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = favoriteImage,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .clickable { onAdCardFavoriteClicked() }
                )
                // "%,d" groups digits by the default locale, so 12345 becomes "12,345" under a US
                // locale. The count is clickable like the icon and fires the same favorite
                // callback.
                Text(
                    text = String.format(
                        Locale.getDefault(),
                        "%,d",
                        item.adStatus.globalCounter.favorite
                    ),
                    modifier = Modifier.clickable { onAdCardFavoriteClicked() },
                    color = colors.adCardText,
                    style = typography.adCardPoint
                )
                if (spsDACT == "2") {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        VerticalDivider(
                            modifier = Modifier
                                .height(height = 12.dp)
                                .padding(start = 6.dp, end = 6.dp),
                            thickness = 1.dp,
                            color = colors.adCardIcon,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_vector_open_outside),
                            contentDescription = "",
                            modifier = Modifier.size(10.dp),
                        )
                    }
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Gray marks a reward that is already used up: points were earned (pointUnit > 0
                // and engaged), or an EARN ad was clicked. For example, pointUnit 0, EARN and
                // clicked gives gray, and the same ad unclicked gives primary.
                val iconColor = if ((pointUnit > 0 && engaged) || (buttonType == ButtonType.EARN && clicked)) {
                    colors.textGray
                } else {
                    colors.primary
                }
                // Fading to alpha 0 instead of dropping the icon keeps its 8 dp slot and padding,
                // so the text beside it stays in place.
                Icon(
                    tint = iconColor,
                    painter = painterResource(R.drawable.ic_points),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .size(size = 8.dp)
                        // The point icon is hidden when the ad gives no points and is not an earn ad
                        .alpha(if (pointUnit <= 0 && buttonType != ButtonType.EARN) 0f else 1f)
                )
                // The order of the branches matters. With pointUnit 50 and engaged the card shows
                // "done", and with pointUnit 50 not engaged it shows "50". Only a pointUnit of
                // zero or less falls through to the button label.
                when {
                    pointUnit > 0 && engaged -> {
                        Text(
                            text = stringResource(R.string.done),
                            modifier = Modifier.padding(start = 3.dp),
                            color = colors.textGray,
                            style = typography.adCardBody
                        )
                    }

                    pointUnit > 0 -> {
                        // In the dark theme the point number uses the card text color instead of
                        // primary.
                        val pointColor = if (themeType == ThemeType.DARK) {
                            colors.adCardText
                        } else {
                            colors.primary
                        }
                        Text(
                            text = pointUnit.toString(),
                            modifier = Modifier.padding(start = 3.dp),
                            color = pointColor,
                            style = typography.adCardPoint
                        )
                    }

                    else -> {
                        // Known button types map to their own strings. Any other value uses
                        // buttonType.label() and falls back to the PR string when that returns
                        // null.
                        val text = when (buttonType) {
                            ButtonType.RECOMMENDATION -> stringResource(R.string.buttonType_recommendation)
                            ButtonType.POPULAR -> stringResource(R.string.buttonType_popular)
                            ButtonType.EARN -> stringResource(R.string.buttonType_earn)
                            ButtonType.COUPON -> stringResource(R.string.buttonType_coupon)
                            ButtonType.READING -> stringResource(R.string.buttonType_reading)
                            ButtonType.ANNOUNCEMENT -> stringResource(R.string.buttonType_announcement)
                            else -> buttonType.label() ?: stringResource(R.string.buttonType_pr)
                        }
                        // Any click dims the label to the viewed color for every button type. The
                        // icon above turns gray after a click only for EARN ads.
                        val pointColor = if (clicked) colors.adCardViewed else colors.primary
                        Text(text = text, color = pointColor, style = typography.adCardBody)
                    }
                }
            }
        }
    }
}
