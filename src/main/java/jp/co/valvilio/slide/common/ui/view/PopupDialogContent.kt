/*
 * Lays out a popup dialog with a fixed-width body drawn by PopupDialogBody and, if showCloseButton
 * is true, a circular close button laid over the body's top-right corner in the same Box. Nullable
 * inputs are replaced before they reach the body. Missing button actions become no-op lambdas, and
 * a null link URL or secondary text becomes an empty string.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ui.PopupDialogBody
import jp.co.valvilio.slide.common.type.ThemeType

@Composable
internal fun PopupDialogContent(
    showCloseButton: Boolean,
    onCloseClick: () -> Unit,
    title: String,
    message: String,
    imageUrl: String?,
    showDrawableImage: Boolean,
    @DrawableRes drawableResId: Int,
    themeType: ThemeType,
    primaryButtonText: String,
    secondaryButtonAction: (() -> Unit)?,
    linkText: String,
    linkUrl: String?,
    primaryButtonAction: (() -> Unit)?,
    secondaryButtonText: String?,
) {
    // Box stacks its children in order, so the close button declared after the body is drawn on
    // top of it.
    Box(contentAlignment = Alignment.TopStart) {
        val closeButtonInteractionSource = remember { MutableInteractionSource() }
        // The 22dp padding makes the outer box 294dp wide. That is half the 44dp close button, so
        // the button placed at TopEnd has its centre on the body's top-right corner.
        BoxWithConstraints(
            modifier = Modifier
                .padding(22.dp)
                .width(250.dp)
        ) {
            PopupDialogBody(
                title = title,
                message = message,
                imageUrl = imageUrl,
                useLocalDrawable = showDrawableImage,
                imageResId = drawableResId,
                themeType = themeType,
                primaryButtonText = primaryButtonText,
                onSecondaryClick = secondaryButtonAction ?: {},
                linkText = linkText,
                linkUrl = linkUrl.orEmpty(),
                onPrimaryClick = primaryButtonAction ?: {},
                secondaryButtonText = secondaryButtonText.orEmpty()
            )
        }
        if (showCloseButton) {
            // Size comes before padding, so the 44dp slot holds a 22dp circle (44 minus 11 on each
            // side). The click handler follows the padding and responds only within that circle.
            Surface(
                shape = CircleShape,
                elevation = 4.dp,
                modifier = Modifier
                    .size(44.dp)
                    .padding(11.dp)
                    .align(Alignment.TopEnd)
                    .clickable(
                        interactionSource = closeButtonInteractionSource,
                        indication = null,
                        onClick = onCloseClick
                    ),
            ) {
                // With a null contentDescription, accessibility services get no label for this
                // button.
                Image(
                    painter = painterResource(id = R.drawable.ic_popup_close),
                    contentDescription = null
                )
            }
        }
    }
}
