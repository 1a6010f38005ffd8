/*
 * Builds a two-part annotated label, a 9 dp lead-in phrase followed by an 11 dp name, both in the
 * mPlus family, and shows it in a single Text. The caller supplies the modifier and color, while
 * the rest of the look comes from the search theme style.
 */
package jp.co.valvilio.slide.feature.search.uiComponent.shared

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.search.uiComponent.theme.SearchStyle
import jp.co.valvilio.slide.feature.setting.theme.ui.mPlus
import jp.co.valvilio.slide.feature.setting.theme.ui.dpToSp
import androidx.compose.ui.unit.dp

/**
 * This is the "Powered By" logo block.
 *
 * @param modifier - The modifier to be applied to the Logo component.
 * @param color - The color of the component.
 */
@Composable
internal fun PoweredByRwsLogo(
    modifier: Modifier,
    color: Color,
) {
    // Both sizes are given in dp and passed through dpToSp, rather than being declared directly in
    // sp.
    val text = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                fontSize = dpToSp(9.dp), fontWeight = FontWeight.Normal,
                    fontFamily = mPlus
            )
        ) {
            append(stringResource(R.string.powered_by))
            // The separating space sits inside the smaller span, so the gap takes the 9 dp size.
            append(" ")
        }

        withStyle(
            style = SpanStyle(
                fontSize = dpToSp(11.dp), fontWeight = FontWeight.Normal,
                fontFamily = mPlus
            )
        ) {
            append(stringResource(R.string.rakuten_web_search))
        }
    }

    // Span styles override the matching fields of the theme style for the spanned text, and the
    // color argument sets the text color.
    Text(
        text = text,
        style = SearchStyle.defaultStyle.rwsLogo,
        color = color,
        modifier = modifier
    )
}
