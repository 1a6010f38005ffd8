/*
 * Renders a scrollable list of announcements, with one row per item showing a single-line title,
 * the post date and a mirrored chevron button, and a hairline divider under each row.
 * AnnouncementsList passes each Announcement to the private AnnouncementComponent along with the
 * same click callback. Both the text column and the chevron report the tapped announcement through
 * that callback. Read status only changes the weight of the title font.
 */
package jp.co.valvilio.slide.feature.announcements.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.feature.announcements.R

/**
 * The caller sets the row's size and padding through modifier; this composable adds only the
 * layout and the two tap targets.
 */
@Composable
private fun AnnouncementComponent(
    modifier: Modifier,
    announcement: Announcement,
    onClick: (Announcement) -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the column all the width left after the IconButton is measured, so the
        // chevron stays at the right edge and a long title is cut with an ellipsis rather than
        // pushing the button out.
        Column(
            modifier =
                Modifier.fillMaxHeight()
                    .weight(1f)
                    .clickable(onClick = { onClick(announcement) })
        ) {
            Text(
                text = announcement.title,
                style =
                    TextStyle(
                        color = Color(0xFF4C4B4C),
                        fontSize = 20.sp,
                        fontWeight =
                            if (announcement.readStatus) {
                                FontWeight.W500
                            } else {
                                FontWeight.W600
                            },
                        fontFamily = mPlus
                    ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // postDate is shown exactly as stored, with no date formatting applied here.
            Text(
                text = announcement.postDate,
                style =
                    TextStyle(
                        color = Color(0xFF4C4B4C),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = mPlus
                    ),
                maxLines = 1
            )
        }
        // Tapping the text or the chevron gives the same single call with this announcement.
        IconButton(onClick = { onClick(announcement) }) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron),
                contentDescription = "Chevron",
                // Mirrors the icon horizontally
                modifier = Modifier.graphicsLayer { scaleX = -1f }
            )
        }
    }
}

@Composable
fun AnnouncementsList(
    modifier: Modifier,
    announcements: List<Announcement>,
    onAnnouncementClick: (Announcement) -> Unit
) {

    LazyColumn(modifier = modifier) {
        // No key is given, so items are tracked by position; an empty list draws nothing at all.
        items(announcements) { announcement ->
            Column {
                // Padding comes after height(72.dp), so it sits inside that height and leaves 72 −
                // 2×8 = 56dp for the title and the date.
                AnnouncementComponent(
                    modifier = Modifier.height(72.dp).fillMaxWidth().padding(8.dp),
                    announcement = announcement,
                    onClick = onAnnouncementClick
                )
                // The divider sits inside each item's Column, so it is drawn after the last row
                // too.
                HorizontalDivider(thickness = Dp.Hairline, color = Color(0xFFDDDDDD))
            }
        }
    }
}
