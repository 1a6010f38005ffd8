/*
 * Shrinks a two-line Text's font after each layout that overflows its bounds, so the text
 * recomposes smaller until it no longer overflows.
 */
package jp.co.valvilio.slide.feature.shorts.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Auto resize text with determined line count to fit bounds
 */
@Composable
fun AutoResizingText(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    align: TextAlign? = null,
) {
    // Starts from the caller's style and keeps the shrunk copy across recompositions, so each
    // reduction builds on the previous one.
    val newStyle = remember { mutableStateOf(style) }

    val onTextLayout = remember {
        { result: TextLayoutResult ->
            if (result.hasVisualOverflow) {
                // Writing this state recomposes Text with a font ten percent smaller, which lays
                // it out again and calls this callback again; for example, 20.sp becomes 18.sp,
                // then 16.2.sp, while the overflow persists.
                newStyle.value = newStyle.value.copy(
                    fontSize = newStyle.value.fontSize * 0.9
                )
            }
        }
    }

    Text(
        text = text,
        modifier = modifier,
        style = newStyle.value,
        maxLines = 2,
        textAlign = align,
        onTextLayout = onTextLayout,
    )

}
