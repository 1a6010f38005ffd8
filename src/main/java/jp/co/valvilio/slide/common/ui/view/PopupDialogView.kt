/*
 * Puts the app's popup dialogs on screen with Compose. Each public function wraps a content
 * composable in a theme wrapper: ErrorPopupDialogTheme, LockScreenPopupDialogTheme, or
 * PopupDialogTheme with a ThemeType. Where the callee needs non-null values, the function turns
 * nullable text into empty strings and nullable callbacks into no-op lambdas. The message-only
 * popup and the explanation templates are laid out here. Each is a 250dp column holding a body on
 * the background color, a 1dp primary-colored divider and a 50dp secondary-colored button. All
 * colors are read from MaterialTheme, so these layouts only get their intended palette inside the
 * theme wrapper that encloses them.
 */
package jp.co.valvilio.slide.common.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import jp.co.valvilio.slide.R

import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopupDialogViewContent
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.feature.setting.theme.ui.ErrorPopupDialogTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.LockScreenPopupDialogTheme
import jp.co.valvilio.slide.feature.setting.theme.ui.PopupDialogTheme

@Preview(locale = "ja")
@Composable
fun ErrorPopupDialogView(
    code: Int,
    title: String,
    message: String?,
    buttonText: (() -> Unit)?
) {
    ErrorPopupDialogTheme {
        // A null message becomes an empty string and a null callback becomes a lambda that does
        // nothing, so the content always gets non-null arguments.
        ErrorPopupDialogViewContent(
            code,
            title,
            message.orEmpty(),
            buttonText ?: {}
        )
    }
}

@Preview(locale = "ja", showBackground = true)
@Composable
fun LockScreenPopupDialogView(
    title: String?,
    message: String?,
    buttonText: String,
    showCloseButton: Boolean,
    onButtonClick: (() -> Unit)?,
    onCloseClick: (() -> Unit)?
) {
    LockScreenPopupDialogTheme {
        // The arguments are passed by position, and their order differs from this function's
        // parameters: the flag and both callbacks come first, then the texts. Check the callee's
        // parameter order before adding or moving one.
        LockScreenPopupDialogContent(
            showCloseButton,
            onCloseClick ?: {},
            onButtonClick ?: {},
            title.orEmpty(),
            message.orEmpty(),
            buttonText
        )
    }
}

@Preview(locale = "ja", showBackground = true)
@Composable
fun PopupDialogView(
    resource: Int,
    title: String,
    showTitle: Boolean,
    message: String,
    subMessage: String?,
    btnPositive: String?,
    btnNegative: String?,
    btnNeutral: String?,
    checkBoxText: String?,
    showCheckBox: Boolean,
    onBtnPositive: (() -> Unit)?,
    onBtnNegative: (() -> Unit)?,
    onBtnNeutral: (() -> Unit)?,
    themeType: ThemeType
) {
    PopupDialogTheme(themeType) {
        // Forwards by position in an order unlike the parameter list. Unlike the other wrappers,
        // it passes the nullable button texts and callbacks through unchanged, so nulls reach the
        // content as they are.
        PopupDialogViewContent(
            showCheckBox,
            onBtnNeutral,
            message,
            subMessage,
            title,
            showTitle,
            resource,
            themeType,
            checkBoxText,
            onBtnPositive,
            btnPositive,
            btnNegative,
            onBtnNegative,
            btnNeutral
        )
    }
}

/**
 * The COMMON template of [PopupDialog]: banner (URL, or drawable; an adaptive icon is drawn as a
 * bitmap), title, message with an optional link, and the OK/cancel buttons under the close button.
 */
// Same JVM parameter types as the form above (they differ only in nullability): its own JVM name.
@JvmName("PopupDialogViewWithBanner")
@Composable
fun PopupDialogView(
    bannerId: Int,
    bannerUrl: String?,
    adaptiveIcon: Boolean,
    title: String,
    message: String,
    linkText: String,
    linkUrl: String,
    okButtonText: String,
    cancelButtonText: String,
    showCloseButton: Boolean,
    okButtonListener: () -> Unit,
    cancelButtonListener: () -> Unit,
    closeButtonListener: () -> Unit,
    themeType: ThemeType
) {
    PopupDialogTheme(themeType) {
        // Named arguments map the listener names onto the content's names: ok becomes primary,
        // cancel becomes secondary, and adaptiveIcon drives showDrawableImage.
        PopupDialogContent(
            showCloseButton = showCloseButton,
            onCloseClick = closeButtonListener,
            title = title,
            message = message,
            imageUrl = bannerUrl,
            showDrawableImage = adaptiveIcon,
            drawableResId = bannerId,
            themeType = themeType,
            primaryButtonText = okButtonText,
            secondaryButtonAction = cancelButtonListener,
            linkText = linkText,
            linkUrl = linkUrl,
            primaryButtonAction = okButtonListener,
            secondaryButtonText = cancelButtonText
        )
    }
}

@Preview(locale = "ja")
@Composable
fun MessageOnlyPopup(
    themeType: ThemeType,
    colors: Colors? = null,
    message: String,
    buttonText: String,
    onClick: () -> Unit,
    alignment: PopupDialog.BodyTextAlignment = PopupDialog.BodyTextAlignment.Center
) {
    // A non-null colors value is handed to the theme together with themeType, which lets
    // PopupTemplate3 override the palette.
    PopupDialogTheme(themeType, colors) {
        // Padding comes before width, so the 250dp applies inside the 22dp margin and the whole
        // popup spans 250 + 2×22 = 294dp.
        Column(modifier = Modifier.padding(22.dp).width(250.dp)) {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .padding(16.dp)
            ) {
                // Extra 8dp on top of the 16dp body padding, so the message starts 24dp below the
                // top edge.
                Spacer(modifier = Modifier.height(8.dp))
                // A minimum height of 42dp keeps the body from shrinking under one short line of
                // text.
                Column(
                    modifier = Modifier.fillMaxWidth().heightIn(min = 42.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = message,
                        color = MaterialTheme.colors.onBackground,
                        textAlign = when (alignment) {
                            PopupDialog.BodyTextAlignment.Left -> TextAlign.Left
                            PopupDialog.BodyTextAlignment.Center -> TextAlign.Center
                        },
                        style = MaterialTheme.typography.body2
                    )
                }
            }
            // Divider between the message and the button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.primary)
            )
            // A 25dp radius is half of the 50dp height, so the bottom corners become full
            // quarter-circles and the top stays square against the divider.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary,
                    contentColor = MaterialTheme.colors.secondaryVariant
                )
            ) {
                Text(text = buttonText)
            }
        }
    }
}

/**
 * EXPLANATION_TEMPLATE_1 of [PopupDialog]: a title and a message over one OK button, with the close
 * button on the top-right corner when [showCloseButton] is set. Drawn in the theme-less palette.
 */
@Composable
fun PopupTemplate1(
    title: String,
    message: String,
    okButtonText: String,
    showCloseButton: Boolean,
    okButtonListener: () -> Unit,
    closeButtonListener: () -> Unit,
) {
    // ThemeType.NONE is fixed, so this template ignores the user's theme.
    PopupDialogTheme(ThemeType.NONE) {
        Box {
            // Remembered so the same interaction source survives recomposition. Passing it with
            // indication = null shows no ripple on tap.
            val closeButtonInteractionSource = remember { MutableInteractionSource() }
            // Passing no banner means the card draws only the title, message and button.
            PopupTemplateCard(bannerId = null, title = title, message = message, okButtonText = okButtonText, okButtonListener = okButtonListener)
            if (showCloseButton) {
                // Declared after the card inside the Box, so it is drawn on top of it. The 11dp
                // padding sits outside the surface shape, so the circle and its click area are 44
                // − 2×11 = 22dp. The circle's center lies 11 + 11 = 22dp in from the Box's top-end
                // corner, which matches the card's 22dp margin. That places the circle on the
                // card's top-right corner.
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
                            onClick = closeButtonListener
                        ),
                ) {
                    // The content description is null, so accessibility services get no label for
                    // this image.
                    Image(painter = painterResource(id = R.drawable.ic_popup_close), contentDescription = null)
                }
            }
        }
    }
}

/**
 * EXPLANATION_TEMPLATE_2 of [PopupDialog]: the banner image, a message and one OK button.
 */
@Composable
fun PopupTemplate2(
    @DrawableRes bannerId: Int,
    message: String,
    okButtonText: String,
    okButtonListener: () -> Unit,
) {
    PopupDialogTheme(ThemeType.NONE) {
        // The title is passed empty, so PopupTemplateCard skips the title text and the card shows
        // only the banner, message and button.
        PopupTemplateCard(bannerId = bannerId, title = "", message = message, okButtonText = okButtonText, okButtonListener = okButtonListener)
    }
}

/**
 * COUPON_EXPLANATION_1/2 of [PopupDialog]: the coupon explanation text over one button, in the
 * user's theme or in [explanationImageColor] when given.
 */
@Composable
fun PopupTemplate3(
    message: String,
    okButtonText: String,
    okButtonListener: () -> Unit,
    explanationImageColor: Colors? = null,
    themeType: ThemeType,
) {
    // Forwards to MessageOnlyPopup with left-aligned text. When explanationImageColor is null, the
    // popup keeps the palette chosen by themeType.
    MessageOnlyPopup(
        themeType = themeType,
        colors = explanationImageColor,
        message = message,
        buttonText = okButtonText,
        onClick = okButtonListener,
        alignment = PopupDialog.BodyTextAlignment.Left
    )
}

/**
 * The card the explanation templates share: optional banner, optional title, message, OK button.
 */
@Composable
private fun PopupTemplateCard(
    @DrawableRes bannerId: Int?,
    title: String,
    message: String,
    okButtonText: String,
    okButtonListener: () -> Unit,
) {
    // Uses the same 22dp margin and 250dp width as MessageOnlyPopup, so both kinds of popup are
    // the same size.
    Column(modifier = Modifier.padding(22.dp).width(250.dp)) {
        // A null banner drops the image completely, with no empty 175dp gap left in its place.
        if (bannerId != null) {
            // Full width and a fixed 175dp height, on the background color, so the banner joins
            // the body below it without a seam.
            Image(
                painter = painterResource(id = bannerId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .height(175.dp)
            )
        }
        // spacedBy puts 15dp between the title and message only when both are present. With a
        // single text there is no gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is drawn only when it is not empty. This is how PopupTemplate2 hides it.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.subtitle1,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onBackground
                )
            }
            Text(
                text = message,
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onBackground
            )
        }
        // A 1dp rule in the primary color between the body and the button, the same as in
        // MessageOnlyPopup.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.primary)
        )
        // Same button shape and colors as MessageOnlyPopup. Only the label composable differs.
        Button(
            onClick = okButtonListener,
            modifier = Modifier.fillMaxWidth().height(50.dp),
            shape = RoundedCornerShape(bottomStart = 25.dp, bottomEnd = 25.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.secondary,
                contentColor = MaterialTheme.colors.secondaryVariant
            )
        ) {
            PopupDialogButtonLabel3(okButtonText)
        }
    }
}
