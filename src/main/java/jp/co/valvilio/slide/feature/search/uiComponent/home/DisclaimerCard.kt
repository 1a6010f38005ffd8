/*
 * Renders a clickable, elevated card with an info icon and two-part text: the disclaimer in a
 * neutral color, followed by underlined blue link text, wrapped to at most two lines. The font
 * size is kept in remembered state starting at 10. Each layout that overflows lowers it by one,
 * which recomposes and lays the text out again, so the text shrinks step by step until it fits.
 * The whole card, not just the link text, runs onClick.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.LocalSearchColors
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp

@Composable
fun DisclaimerCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    disclaimerText: String = stringResource(R.string.search_disclaimer),
    hyperlinkText: String = stringResource(R.string.search_disclaimer_hyperlink),
    shape: Shape = RoundedCornerShape(25)
) {
    // Default value
    val fontPx = remember {
        // The size is held as a dp count and passed through dpToSp for each span. Because of
        // remember, the shrunken value survives recomposition, so the shrinking does not restart
        // from 10 on every pass.
        mutableIntStateOf(10)
    }

    Card(
        modifier
            .clickable { onClick() },
        shape = shape,
        elevation = 6.dp
    ) {
        // Padding comes before fillMaxSize, so the row fills the card and its content is inset by
        // 15dp on the left and right.
        Row(
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_information_i),
                contentDescription = null,
                tint = LocalSearchColors.current.placeHolderText
            )
            Spacer(Modifier.width(10.dp))
            Text(
                buildAnnotatedString {
                    pushStyle(
                        SpanStyle(
                            color = LocalSearchColors.current.textNeutral,
                            fontSize = fontPx.intValue.dp.dpToSp(),
                            fontWeight = FontWeight.W500
                        )
                    )
                    append(disclaimerText)
                    // This style is pushed without popping the first one, so the link span nests
                    // inside the disclaimer span. Its own color, size and underline override the
                    // outer ones for hyperlinkText.
                    pushStyle(
                        SpanStyle(
                            color = Color(0xFF0085C7),
                            fontSize = fontPx.intValue.dp.dpToSp(),
                            fontWeight = FontWeight.W500,
                            textDecoration = TextDecoration.Underline
                        )
                    )
                    append(hyperlinkText)
                },
                maxLines = 2,
                // Shrink the font while the text does not fit
                onTextLayout = { result ->
                    if (result.hasVisualOverflow) {
                        // For example, at size 10 the text needs three lines and overflows. The
                        // size drops to 9, recomposition runs, and this repeats until the text
                        // fits within two lines.
                        fontPx.intValue -= 1
                    }
                }
            )
        }
    }
}
