/*
 * Draws the announcement screen header: a row with a back button, the caller's title and an
 * optional trailing icon, above a 4 dp divider. The background and the divider color both come
 * from LocalAnnouncementColors, so this must be composed inside AnnouncementTheme or it throws.
 */
package jp.co.valvilio.slide.feature.announcements.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.announcements.R

@Composable
 fun AnnouncementTopBar(
    modifier: Modifier,
    onBackClick: () -> Unit,
    title: @Composable () -> Unit,
    navigationIcon: @Composable (() -> Unit)? = null,
) {
    // The outer column always wraps its content; the modifier argument is not applied here.
    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(LocalAnnouncementColors.current.topBarBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier sizes and pads only this inner row.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            IconButton(
                onClick = onBackClick
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Arrow back"
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            title()

            // The weighted spacer takes all the remaining width, which pushes navigationIcon to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // When navigationIcon is null, nothing is drawn after the spacer.
            navigationIcon?.invoke()
        }

        HorizontalDivider(
            color = LocalAnnouncementColors.current.primary,
            thickness = 4.dp
        )
    }
}
