/*
 * Builds the body of a popup dialog as one column: an image area on top, an optional title and
 * message block with an optional link, dividers that depend on the theme, and one or two buttons
 * at the bottom. The image source is picked in a fixed order: a URL loaded through Coil, then a
 * drawable drawn into a bitmap and centred at a fixed size, then a painter resource. The image
 * height comes from maxWidth of the receiving BoxWithConstraintsScope, so the function can only be
 * called inside BoxWithConstraints. Button taps go to the caller's callbacks, while the link opens
 * through the platform URI handler.
 */
package jp.co.valvilio.slide.common.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.transition.Transition
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

/**
 * Empty strings switch parts of the layout off. An empty title and message hide the text block and
 * make the image taller. An empty secondaryButtonText leaves a single full-width primary button.
 * The link needs both linkText and linkUrl to be non-empty. imageResId is read only when imageUrl
 * is null.
 */
@Composable
internal fun BoxWithConstraintsScope.PopupDialogBody(
    title: String,
    message: String,
    imageUrl: String?,
    useLocalDrawable: Boolean,
    imageResId: Int,
    themeType: ThemeType,
    primaryButtonText: String,
    secondaryButtonText: String,
    linkText: String,
    linkUrl: String,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // Image height scales with the available width; it is taller when there is no text below it.
    val imageHeight = (maxWidth / 250f) * if (title.isEmpty() && message.isEmpty()) 315f else 175f
    // For example, with maxWidth 300.dp the factor is 300 / 250 = 1.2, so the image is 1.2 × 315 =
    // 378.dp tall with no text and 1.2 × 175 = 210.dp tall with text.
    Column(verticalArrangement = Arrangement.Top) {
        // A non-null imageUrl wins even when useLocalDrawable is true, and imageResId is then
        // ignored.
        if (imageUrl != null) {
            // FIT scaling keeps the whole image visible inside the area. Transition.Factory.NONE
            // swaps the loaded image in over the gray placeholder with no fade.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .scale(Scale.FIT)
                    .precision(Precision.EXACT)
                    .placeholder(R.drawable.spscreen_outline_gray)
                    .transitionFactory(Transition.Factory.NONE)
                    .build()
            )
            // Width and height are fixed by the modifier. The background colour fills any margin
            // that FIT scaling leaves around the image.
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .height(imageHeight)
            )
        } else if (useLocalDrawable) {
            val resources = LocalContext.current.resources
            // getDrawable resolves the resource against the current context theme, so themed
            // attributes inside the drawable take the dialog's theme.
            val drawable = ResourcesCompat.getDrawable(resources, imageResId, LocalContext.current.theme)
            // If the drawable cannot be resolved, this branch emits nothing at all, so the dialog
            // has no image area and no reserved height.
            drawable?.let {
                // Render the drawable into a bitmap so it can be shown at a fixed size.
                val bitmap = Bitmap.createBitmap(
                    it.intrinsicWidth,
                    it.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Setting the bounds to the whole canvas makes the drawable paint the full bitmap.
                // A drawable left with empty bounds paints nothing.
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                // The outer box keeps the same full-width, scaled-height area as the other image
                // branches, so the layout below does not move.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                        .height(imageHeight)
                ) {
                    // The bitmap is scaled into a 96.dp square at the centre of the area, whatever
                    // its intrinsic pixel size.
                    androidx.compose.foundation.Image(
                        modifier = Modifier
                            .size(96.dp)
                            .align(Alignment.Center),
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = null
                    )
                }
            }
        } else {
            // This is the fallback when there is no URL and no local-drawable flag; imageResId
            // must be a resource that painterResource can load.
            Image(
                painter = painterResource(imageResId),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .height(imageHeight)
            )
        }
        // The block appears when either string is non-empty. An empty title still takes its 34.dp
        // minimum row, and an empty message still takes its 42.dp minimum column.
        if (title.isNotEmpty() || message.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .padding(16.dp)
            ) {
                Column(verticalArrangement = Arrangement.Top) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 34.dp)
                    ) {
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = title,
                            style = MaterialTheme.typography.subtitle1,
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center
                        )
                    }
                    // Fixed 15.dp gap between the title row and the message column.
                    Box(modifier = Modifier.height(15.dp))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 42.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = message,
                            style = MaterialTheme.typography.body1,
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center
                        )
                        // The link is shown under the message only when both its text and its URL
                        // are given.
                        if (linkText.isNotEmpty() && linkUrl.isNotEmpty()) {
                            val uriHandler = LocalUriHandler.current
                            val annotatedText = buildAnnotatedString {
                                // The tag is linkText itself, and onClick below looks annotations
                                // up with the same tag, so the two must stay the same value. The
                                // annotation spans the whole appended text.
                                pushStringAnnotation(tag = linkText, annotation = linkUrl)
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.secondaryVariant,
                                        fontSize = MaterialTheme.typography.body1.fontSize,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ) {
                                    append(linkText)
                                }
                            }

                            // onClick receives the character offset that was tapped. Because the
                            // single annotation covers every character, a tap anywhere on the text
                            // finds it, and firstOrNull only guards against an offset outside the
                            // range.
                            ClickableText(
                                modifier = Modifier.padding(top = 2.dp),
                                text = annotatedText,
                                onClick = { offset ->
                                    annotatedText.getStringAnnotations(
                                        tag = linkText,
                                        start = offset,
                                        end = offset)
                                        .firstOrNull()
                                        ?.let { annotation ->
                                            uriHandler.openUri(annotation.item)
                                        }
                                }
                            )
                        }
                    }
                }
            }
            // This 1.dp line in the primary colour sits under the text block and is drawn only
            // together with it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colors.primary)
            )
        }
        // In the dark theme a hairline grey divider sits directly above the buttons, whether or
        // not the text block is shown.
        if (themeType == ThemeType.DARK) {
            Divider(
                color = Color(0xFF8B8B8B),
                thickness = Dp.Hairline
            )
        }
        // With two buttons, each takes weight 1f and so gets half of the 50.dp-high row, less the
        // divider width in the dark theme.
        if (secondaryButtonText.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The secondary button is on the left, and only its bottom-left corner is rounded
                // to 25.dp, so the pair together shows a rounded bottom edge.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = onSecondaryClick,
                    shape = RoundedCornerShape(topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 25.dp,
                        bottomEnd = 0.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                        contentColor = Color(0xFFA5A5A5)
                    )
                ) {
                    Text(
                        text = secondaryButtonText,
                        style = MaterialTheme.typography.button
                    )
                }
                // In the dark theme a 0.5.dp vertical line separates the two buttons; in other
                // themes they touch.
                if (themeType == ThemeType.DARK) {
                    Divider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(0.5.dp),
                        color = Color(0xFF8B8B8B)
                    )
                }
                // The primary button is on the right, and only its bottom-right corner is rounded.
                Button(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    onClick = onPrimaryClick,
                    shape = RoundedCornerShape(topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 25.dp
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                        contentColor = MaterialTheme.colors.secondaryVariant
                    )
                ) {
                    Text(
                        text = primaryButtonText,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        } else {
            // With a single button, both bottom corners are rounded, and it spans the full width
            // at the same 50.dp height as the two-button row.
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                onClick = onPrimaryClick,
                shape = RoundedCornerShape(topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomStart = 25.dp,
                    bottomEnd = 25.dp
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.secondary,
                    contentColor = MaterialTheme.colors.secondaryVariant
                )
            ) {
                Text(
                    text = primaryButtonText,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
