/*
 * Renders a rounded Material button whose content is an optional icon followed by one line of
 * text. The caller supplies the text and background colors, enabled state and click handling; only
 * the icon tint can fall back to the search theme.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.textentry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchFontSize
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle

@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    shape: RoundedCornerShape = RoundedCornerShape(15.dp),
    buttonText: String,
    textColor: Color,
    backgroundColor: Color,
    disabledBackgroundColor: Color,
    iconRes: Int? = null,
    tint: Color? = null,
) {
    // Only the enabled and disabled background colors are overridden; other button colors come
    // from ButtonDefaults, and the label ignores the content color because the Text below sets
    // textColor directly.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = disabledBackgroundColor
        )

    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The icon is drawn only when a resource id is given, and a null tint falls back to
            // the theme's iconPrimary color.
            iconRes?.let {
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = "",
                    tint = tint ?: LocalSearchColors.current.iconPrimary
                )
            }
            // The 15 dp gap is laid out whether or not an icon exists, so a label without an icon
            // still starts 15 dp in.
            Spacer(modifier = Modifier.width(15.dp))
            Text(
                text = buttonText,
                fontSize = SearchFontSize.Body.textSize(),
                color = textColor,
                maxLines = 1,
                style = SearchStyle.defaultStyle.body
            )
        }

    }
}
