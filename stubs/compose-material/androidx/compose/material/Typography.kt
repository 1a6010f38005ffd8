// Stand-in for androidx.compose.material.Typography and Shapes (compose material 1.x, not served by
// Maven Central): the Material 2 text styles and shapes; MaterialTheme hands them on to material3.
package androidx.compose.material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Immutable
class Typography(
    defaultFontFamily: FontFamily = FontFamily.Default,
    h1: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 96.sp),
    h2: TextStyle = TextStyle(fontWeight = FontWeight.Light, fontSize = 60.sp),
    h3: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 48.sp),
    h4: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 34.sp),
    h5: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 24.sp),
    h6: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 20.sp),
    subtitle1: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    subtitle2: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    body1: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    body2: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 14.sp),
    button: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp),
    caption: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 12.sp),
    overline: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 10.sp)
) {
    private fun TextStyle.withFamily(family: FontFamily) = if (fontFamily == null) copy(fontFamily = family) else this
    val h1 = h1.withFamily(defaultFontFamily)
    val h2 = h2.withFamily(defaultFontFamily)
    val h3 = h3.withFamily(defaultFontFamily)
    val h4 = h4.withFamily(defaultFontFamily)
    val h5 = h5.withFamily(defaultFontFamily)
    val h6 = h6.withFamily(defaultFontFamily)
    val subtitle1 = subtitle1.withFamily(defaultFontFamily)
    val subtitle2 = subtitle2.withFamily(defaultFontFamily)
    val body1 = body1.withFamily(defaultFontFamily)
    val body2 = body2.withFamily(defaultFontFamily)
    val button = button.withFamily(defaultFontFamily)
    val caption = caption.withFamily(defaultFontFamily)
    val overline = overline.withFamily(defaultFontFamily)
}

@Immutable
class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp)
)
