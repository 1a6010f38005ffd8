/*
 * Builds the body of a popup dialog as one Compose column: an image area on top, an optional block
 * with title, message and link, then a bottom row of one or two buttons. The image comes from one
 * of three sources, chosen in a fixed order: a remote URL loaded with Coil, a drawable rendered
 * into a bitmap and shown as a small centered icon, or a painter resource that fills the area. The
 * image height scales with the width of the enclosing constraints, and is taller when there is no
 * text block. Whether `primaryButtonText` is empty decides between two half-width buttons and one
 * full-width button, and the dark theme adds gray dividers.
 */
package jp.co.valvilio.slide.common.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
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
 * Holds the fixed content and callbacks for one dialog. `secondaryButtonAction` and
 * `secondaryButtonText` serve both the right button of the pair and the single button, so they are
 * used in every layout, while `primaryButtonAction` runs only when `primaryButtonText` is
 * non-empty.
 */
class PopupDialogBoxContent(
    private val title: String,
    private val message: String,
    private val imageUrl: String?,
    private val showDrawableImage: Boolean,
    @DrawableRes private val drawableResId: Int, // imageUrl が null の場合に表示する画像
    private val themeType: ThemeType,
    private val primaryButtonText: String,
    private val secondaryButtonAction: () -> Unit,
    private val linkText: String,
    private val linkUrl: String,
    private val primaryButtonAction: () -> Unit,
    private val secondaryButtonText: String,
) {
    /**
     * Declared as an extension on BoxWithConstraintsScope, so callers must invoke it inside
     * BoxWithConstraints; `maxWidth` below is read from that scope to size the image area.
     */
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // Keeps a 250-wide reference ratio. For example, with a maxWidth of 300dp and no text, the
        // height is 300 / 250 × 315 = 378dp; with text it is 300 / 250 × 175 = 210dp.
        val boxSize =
            // タイトルもメッセージもない場合、画像を高めに表示する
            if (title.isEmpty() && message.isEmpty()) {
                maxWidth.div(250f).times(315f)
            } else {
                maxWidth.div(250f).times(175f)
            }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A non-null `imageUrl` wins over `showDrawableImage` and `drawableResId`, which are
            // read only when the URL is null.
            if (imageUrl != null) {
                // The placeholder shows while the request loads, and the error drawable replaces
                // it if loading fails. `Transition.Factory.NONE` swaps in the result with no
                // crossfade, and the image fills the full width at `boxSize` height.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl)
                            .scale(Scale.FIT)
                            .precision(Precision.EXACT)
                            .placeholder(R.drawable.spscreen_outline_gray)
                            .error(R.drawable.general_popup_image)
                            .transitionFactory(Transition.Factory.NONE)
                            .build()
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                        .height(boxSize)
                )
            } else {
                // When true, the drawable is drawn into a bitmap and shown at a fixed 96dp inside
                // a `boxSize`-high area. When false, `painterResource` draws it across the whole
                // area.
                if (showDrawableImage) {
                    val context = LocalContext.current
                    // Returns null when the drawable cannot be resolved. In that case
                    // `imageBitmap` below is null and no image area is laid out at all.
                    val drawable = ResourcesCompat.getDrawable(
                        context.resources,
                        drawableResId, context.theme
                    )
                    // `Bitmap.createBitmap` throws on a width or height of zero or less, so this
                    // path needs a drawable with a positive intrinsic size, such as a raster image
                    // or a vector with set dimensions.
                    val imageBitmap = drawable?.let { drawable ->
                        val bitmap = Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // A Drawable draws into its bounds, which start out empty. Without this
                        // line the bitmap would stay blank.
                        drawable.setBounds(0, 0, canvas.width, canvas.height)
                        drawable.draw(canvas)
                        bitmap.asImageBitmap()
                    }
                    // If the drawable was missing, this whole box is skipped, so the text block or
                    // buttons move up to the top of the dialog.
                    if (imageBitmap != null) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colors.background)
                                .height(boxSize),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // `align(Alignment.Center)` overrides the box's TopStart alignment for
                            // this child, so the 96dp icon sits in the middle of the `boxSize`
                            // area.
                            Image(
                                bitmap = imageBitmap,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(96.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                } else {
                    // `painterResource` handles both vector and raster resources. The image is
                    // fitted into the full width at `boxSize` height.
                    Image(
                        painter = painterResource(id = drawableResId),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colors.background)
                            .height(boxSize)
                    )
                }
            }
            // Uses the same test as `boxSize`, so the image is short exactly when this text block
            // is shown. The colored separator at the end of the block is drawn only in this case
            // too.
            if (title.isNotEmpty() || message.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.background)
                        .padding(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The 34dp minimum keeps the title row's height even when the title is
                        // empty and only the message is shown.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 34.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                modifier = Modifier.align(Alignment.Center),
                                text = title,
                                style = MaterialTheme.typography.subtitle1,
                                textAlign = TextAlign.Center,
                                color = MaterialTheme.colors.onBackground
                            )
                        }
                        // A fixed 15dp vertical gap between the title and the message.
                        Box(
                            modifier = Modifier
                                .height(15.dp)
                        )
                        // The 42dp minimum keeps the message area from collapsing when the message
                        // is short or empty.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 42.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = message,
                                style = MaterialTheme.typography.body1,
                                textAlign = TextAlign.Center,
                                color = MaterialTheme.colors.onBackground
                            )
                            // The link line appears only when both the link text and the URL are
                            // non-empty. If either is empty, nothing is rendered here.
                            if (linkText.isNotEmpty() && linkUrl.isNotEmpty()) {
                                val annotatedString = buildAnnotatedString {
                                    // The link text itself serves as the annotation tag, and the
                                    // annotation carries the URL. The annotation is never popped,
                                    // so it stays open to the end and covers every character of
                                    // `linkText`.
                                    pushStringAnnotation(
                                        tag = linkText,
                                        annotation = linkUrl
                                    )
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colors.secondaryVariant,
                                            textDecoration = TextDecoration.Underline,
                                            fontSize = MaterialTheme.typography.body1.fontSize
                                        )
                                    ) {
                                        append(linkText)
                                    }
                                }
                                val uriHandler = LocalUriHandler.current

                                // `onClick` receives the character offset that was tapped and
                                // looks up annotations with the same tag at that offset. Because
                                // the annotation spans the whole string, a tap on any character
                                // opens `linkUrl` through the URI handler.
                                ClickableText(
                                    modifier = Modifier.padding(top = 2.dp),
                                    text = annotatedString,
                                    onClick = { offset ->
                                        annotatedString.getStringAnnotations(
                                            tag = linkText,
                                            start = offset,
                                            end = offset
                                        ).firstOrNull()?.let { annotation ->
                                            uriHandler.openUri(annotation.item)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
                // A 1dp line in the primary color that separates the text block from the buttons.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.primary)
                )
            }
            // In the dark theme, a one-pixel hairline in fixed gray sits above the buttons. It is
            // drawn whether or not the text block is shown.
            if (themeType == ThemeType.DARK) {
                Divider(
                    color = Color(0xFF8B8B8B),
                    thickness = Dp.Hairline
                )
            }
            // A non-empty primary text gives two buttons, each with weight 1, so each takes half
            // the row. Otherwise one full-width button runs the secondary action.
            if (primaryButtonText.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The left button rounds only its bottom-start corner with 25dp, so the two
                    // buttons together form the rounded bottom of the dialog. Its content color is
                    // a fixed gray rather than a theme color.
                    Button(
                        onClick = primaryButtonAction,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.secondary,
                            contentColor = Color(0xFFA5A5A5)
                        ),
                        shape = RoundedCornerShape(
                            bottomStart = 25.dp,
                            bottomEnd = 0.dp
                        ),
                    ) {
                        PopupDialogButtonLabel1(primaryButtonText)
                    }
                    // In the dark theme, a 0.5dp vertical gray line at full row height separates
                    // the two buttons.
                    if (themeType == ThemeType.DARK) {
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(0.5.dp),
                            color = Color(0xFF8B8B8B)
                        )
                    }
                    // The right button rounds only its bottom-end corner and takes its content
                    // color from the theme's `secondaryVariant`.
                    Button(
                        onClick = secondaryButtonAction,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = MaterialTheme.colors.secondary,
                            contentColor = MaterialTheme.colors.secondaryVariant
                        ),
                        shape = RoundedCornerShape(
                            bottomStart = 0.dp,
                            bottomEnd = 25.dp
                        ),
                    ) {
                        PopupDialogButtonLabel2(secondaryButtonText)
                    }
                }
            } else {
                // The single-button case rounds both bottom corners with 25dp.
                // `primaryButtonAction` is not wired to anything in this branch.
                Button(
                    onClick = secondaryButtonAction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.secondary,
                        contentColor = MaterialTheme.colors.secondaryVariant
                    ),
                    shape = RoundedCornerShape(
                        bottomStart = 25.dp,
                        bottomEnd = 25.dp
                    ),
                ) {
                    PopupDialogButtonLabel3(secondaryButtonText)
                }
            }
        }
    }
}
