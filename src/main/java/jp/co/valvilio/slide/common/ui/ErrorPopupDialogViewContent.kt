/*
 * Builds a fixed-size error popup card as a vertical stack: a 100dp icon with rounded top corners,
 * a white message band, and a 50dp red button with rounded bottom corners that calls onClick. The
 * top and bottom corners share the same 8dp radius, so the three parts read as one card rounded on
 * all four corners. The button text comes from ErrorPopupDialogButtonLabel, which needs the
 * RowScope that the Button content lambda supplies.
 */
package jp.co.valvilio.slide.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * アプリ内で汎用的に利用するエラーポップアップ画面
 *
 * @param iconRes アイコン画像
 * @param message エラーメッセージ
 * @param buttonLabel ボタンラベル
 * @param onClick ボタンクリック時処理
 */
@Composable
@Suppress("MagicNumber")
fun ErrorPopupDialogViewContent(
    iconRes: Int,
    message: String,
    buttonLabel: String,
    onClick: () -> Unit,
) {
    // Padding is applied before size, so the 250dp content area sits inside a 22dp margin and the
    // whole popup takes 294dp square (250 + 2 × 22).
    val outerPadding = 22.dp
    Box {
        BoxWithConstraints(
            modifier = Modifier
                .padding(outerPadding)
                .size(250.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
            ) {
                // Only the top corners are rounded, so the icon meets the white band below with a
                // straight edge; a null contentDescription leaves the icon out of accessibility
                // announcements.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 8.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp,
                            ),
                        ),
                )
                // The white background paints only this message band; the icon and button bring
                // their own fill.
                Column(
                    modifier = Modifier
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The fixed parts add up to 200dp (100 icon + 25 + 25 spacers + 50 button),
                    // which leaves 50dp of the 250dp height for the message text.
                    Box(modifier = Modifier.height(25.dp))
                    // The message text is centred horizontally across the full width of the band.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .defaultMinSize(minWidth = 50.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = message,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                    Box(modifier = Modifier.height(25.dp))
                }
                // The button's rounded bottom corners mirror the icon's rounded top corners, and
                // the white content colour sets the label colour against the red fill.
                Button(
                    onClick = onClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    shape = RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFBF0000),
                        contentColor = Color.White,
                    ),
                ) {
                    // This call compiles only inside the Button content lambda, because the label
                    // function is declared on RowScope.
                    ErrorPopupDialogButtonLabel(label = buttonLabel)
                }
            }
        }
    }
}

/**
 * Label of the error popup's button, in the theme's button typography.
 */
@Composable
internal fun RowScope.ErrorPopupDialogButtonLabel(label: String) {
    Text(
        text = label,
        style = MaterialTheme.typography.button,
    )
}
