/*
 * Draws the body of a lock-screen popup: a dark panel with a title and a message, and below it a
 * full-width button that calls onClick. One Column stacks the panel and the button with no gap
 * between them, so the line along the panel's bottom edge is the seam between the two. Font sizes
 * are given as dp values passed through dpToSp.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

@Composable
internal fun BoxWithConstraintsScope.LockScreenPopupDialogBoxContent(
    onClick: () -> Unit,
    title: String,
    message: String,
    buttonText: String
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters here: background and drawBehind come before padding, so both
        // cover the whole panel including its 16dp inset, and the text sits inside that inset.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFF121212))
                .drawBehind {
                    // At y = size.height the line is centred on the panel's outer bottom edge.
                    // strokeWidth is in pixels rather than dp, so the line is 2px thick at any
                    // screen density.
                    drawLine(
                        color = Color(0xFF687999),
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height),
                        strokeWidth = 2f
                    )
                }
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The row is at least 34dp tall. The Text's own align(Center) overrides the box's
                // TopStart, so a one-line title is centred both ways in that minimum height.
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 34.dp),
                    contentAlignment = Alignment.TopStart) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = title,
                        fontSize = 16.dp.dpToSp(),
                        color = Color.White,
                        style = MaterialTheme.typography.subtitle1,
                        textAlign = TextAlign.Center,
                    )
                }
                // This fixed 30dp spacer separates the title from the message.
                Box(modifier = Modifier.height(30.dp))
                // The message area is at least 42dp tall, and the message is centred as a block.
                // The Text sets no textAlign, so the lines of a wrapped message stay start-aligned
                // within that block.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 42.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = message,
                        fontSize = 12.dp.dpToSp(),
                        color = Color.White,
                        style = MaterialTheme.typography.body1,
                    )
                }
                // This spacer plus the 16dp padding leaves 31dp between the message area and the
                // bottom line.
                Box(modifier = Modifier.height(15.dp))
            }
        }
        // The button fills the Column's width, so it matches the panel above it.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            // only the bottom corners are rounded so the button closes off the dialog body
            shape = RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp),
            onClick = onClick,
            border = BorderStroke(1.dp, Color(0xFF575757)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(0xFF414141),
                contentColor = Color.White
            )
        ) {
            Text(buttonText)
        }
    }
}
