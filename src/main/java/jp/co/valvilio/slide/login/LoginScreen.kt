/*
 * Builds the Compose login screen: a header, user ID and password fields with a login button, a
 * privacy-policy link row, and an account-registration section, with an optional debug bar on top.
 * LoginScreen owns the layout and hands the view model and the LoginOnClickListeners bundle down
 * to the child composables. Field text is read from the view model, and each edit is written
 * straight back through onValueChange, so the view model holds the form state. Every button press
 * or link tap is routed to a callback in LoginOnClickListeners. LoginButtonComponent chooses its
 * colours and height from the item's enum position.
 */
package jp.co.valvilio.slide.login

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.debug.ui.theme.loginScreenTypography
import jp.co.valvilio.slide.debug.ui.util.ButtonLoadingComponent

/**
 * Shows a small external-link icon, moved up 3dp and padded 2dp on each side so it sits beside
 * caption text. Callers pass it the same callback as the link text next to it, so tapping either
 * one does the same thing. It has no content description, so accessibility services get no label
 * for it.
 */
@Composable
fun ExternalBrowserIcon(onClick: () -> Unit) {
    Icon(
        modifier = Modifier
            .padding(horizontal = 2.dp)
            .offset(y = (-3).dp)
            .clickable(onClick = onClick),
        painter = painterResource(id = R.drawable.ic_external_browser),
        contentDescription = null
    )
}

/**
 * Draws a pill-shaped button, or a loading indicator in place of the text while loading is true.
 * The default style is read from the surrounding MaterialTheme, which is loginScreenTypography
 * inside LoginScreen.
 */
@Composable
fun LoginButtonComponent(
    loading: Boolean,
    enabled: Boolean,
    noBackground: Boolean,
    item: LoginScreenItem,
    buttonText: String,
    style: TextStyle = MaterialTheme.typography.button,
    onClick: () -> Unit
) {

    // These vals are each assigned exactly once in every when branch, so adding a branch that
    // misses one of them fails to compile.
    val modifier: Modifier
    val background: Color
    val contentColor: Color
    val border: Color
    val shape: RoundedCornerShape
    val buttonBorder: BorderStroke?
    val wideButton = item == LoginScreenItem.CALL_ME || item == LoginScreenItem.RESEND_SMS

    // Button look grouped by the item's position in LoginScreenItem
    when (item.ordinal) {
        2, 4, 5, 7 -> {
            modifier = Modifier
                .height(55.dp)
            contentColor = Color.White
            // Only this branch changes with enabled: it uses the red colour when enabled and gray9
            // when disabled. The other branches look the same either way.
            if (enabled) {
                border = colorResource(id = R.color.rakuten_red)
                background = colorResource(id = R.color.rakuten_red)
            } else {
                border = colorResource(id = R.color.gray9)
                background = colorResource(id = R.color.gray9)
            }
        }

        3, 6, 8 -> {
            if (item == LoginScreenItem.REGISTER) {
                modifier = Modifier
                    .height(55.dp)
            } else {
                modifier = Modifier
                    .height(50.dp)
            }
            contentColor = colorResource(id = R.color.black_text)
            background = Color.White
            border = colorResource(id = R.color.rakuten_red)
        }

        else -> {
            modifier = Modifier
                .height(55.dp)
            contentColor = colorResource(id = R.color.black_text)
            background = Color.White
            border = colorResource(id = R.color.rakuten_red)
        }
    }
    // The Int overload takes a percentage, so 50 rounds each corner by half the button's size and
    // produces pill ends.
    shape = RoundedCornerShape(50)
    // A border is drawn only when noBackground is true. The background colour is still applied
    // either way.
    buttonBorder = if (noBackground) BorderStroke(1.dp, border) else null

    // Wide items (CALL_ME, RESEND_SMS) get a fixed 200dp width. Every other item fills the width.
    // For example, RESEND_SMS ends up 200dp wide, while LOGIN spans its 30dp-padded column.
    Button(
        onClick = onClick,
        modifier = modifier
            .then(if (wideButton) Modifier.width(200.dp) else Modifier)
            .then(if (wideButton) Modifier else Modifier.fillMaxWidth()),
        enabled = enabled,
        shape = shape,
        border = buttonBorder,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = background, disabledBackgroundColor = background
        )
    ) {
        if (loading) {
            ButtonLoadingComponent()
        } else {
            Text(
                text = buttonText,
                modifier = Modifier.padding(6.dp),
                color = contentColor,
                style = style,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

@Composable
fun LoginHeaderComponent() {
    // Shows the sign-in title and message centred, with 30dp of padding above and 20dp below, plus
    // 20dp spacers before each text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.onboard_signin_text),
            color = colorResource(id = R.color.black_text),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.onboard_signin_message),
            color = colorResource(id = R.color.black_text),
            style = MaterialTheme.typography.body1
        )
    }
}

/**
 * Lays out the credential form. Both fields write each edit straight into the view model, so the
 * button's enabled check below sees the latest text on the next recomposition.
 */
@Composable
fun LoginInputComponent(
    viewModel: LoginViewModel, onClickListeners: LoginOnClickListeners
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldComponent(item = LoginScreenItem.USER_ID,
            text = viewModel.userId,
            placeholder = stringResource(id = R.string.username),
            onValueChange = { viewModel.userId = it })
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = colorResource(id = R.color.gray9), thickness = Dp.Hairline)

        Spacer(modifier = Modifier.height(20.dp))
        TextFieldComponent(item = LoginScreenItem.PASSWORD,
            text = viewModel.password,
            placeholder = stringResource(id = R.string.password),
            onValueChange = { viewModel.password = it })
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = colorResource(id = R.color.gray9), thickness = Dp.Hairline)

        Spacer(modifier = Modifier.height(30.dp))
        // The button is enabled only when both fields are non-empty. For example, userId "a" with
        // an empty password leaves it disabled. Loading is read from viewModel.loading.value
        // during composition.
        LoginButtonComponent(loading = viewModel.loading.value,
            enabled = viewModel.userId.isNotEmpty() && viewModel.password.isNotEmpty(),
            noBackground = false,
            item = LoginScreenItem.LOGIN,
            buttonText = stringResource(id = R.string.onboard_signin),
            onClick = onClickListeners.loginOnClick)

        Spacer(modifier = Modifier.height(20.dp))
        // The privacy link and its icon both call privacyProtectOnClick. The trailing text is
        // plain and cannot be tapped.
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            TextWithLink(
                text = stringResource(id = R.string.privacy_policy_message1),
                onClick = onClickListeners.privacyProtectOnClick
            )
            ExternalBrowserIcon(onClick = onClickListeners.privacyProtectOnClick)
            Text(
                stringResource(id = R.string.privacy_policy_message2),
                color = colorResource(id = R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Entry composable for the screen. The typography passed here replaces MaterialTheme.typography
 * for every child, so all the style lookups below resolve against loginScreenTypography.
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel, showDebug: Boolean, onClickListeners: LoginOnClickListeners
) {

    MaterialTheme(
        typography = loginScreenTypography
    ) {

        // The whole screen scrolls vertically. Box stacks its children, so the debug bar and the
        // column both start at its top-left corner, and the column is drawn after the bar.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp)
        ) {
            /** Debug **/

            if (showDebug) {
                // Shown only when showDebug is true. Tapping it calls debugOnClick, and it
                // displays viewModel.debugText.
                Box(
                    modifier = Modifier
                        .height(50.dp)
                        .background(colorResource(id = R.color.gray8))
                        .padding(horizontal = 6.dp)
                        .clickable(onClick = onClickListeners.debugOnClick),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = viewModel.debugText, style = MaterialTheme.typography.body1)
                }
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                LoginHeaderComponent()
                LoginInputComponent(viewModel, onClickListeners)
                UserRegisterComponent(onClickListeners)
            }
        }
    }
}

/**
 * A single-line text field whose keyboard type and masking depend on item. For example, SMS_CODE
 * and BOX_CODE get a number pad, and any unlisted item falls back to the email keyboard.
 */
@Composable
fun TextFieldComponent(
    item: LoginScreenItem, text: String, placeholder: String, onValueChange: (String) -> Unit
) {

    val keyboardController = LocalSoftwareKeyboardController.current
    val imeType = when (item) {
        LoginScreenItem.USER_ID -> KeyboardType.Email
        LoginScreenItem.PASSWORD -> KeyboardType.Password
        LoginScreenItem.SMS_CODE,
        LoginScreenItem.BOX_CODE -> KeyboardType.Number
        else -> KeyboardType.Email
    }
    // Provided through LocalTextSelectionColors so that only this field's selection handles and
    // highlight use these colours, not the rest of the screen.
    val textSelectionColors = TextSelectionColors(
        handleColor = colorResource(id = R.color.rakuten_red),
        backgroundColor = Color.LightGray.copy(alpha = 0.3f)
    )

    CompositionLocalProvider(LocalTextSelectionColors provides textSelectionColors) {

        Box {
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = colorResource(id = R.color.black_text),
                    fontSize = 16.sp,
                    fontWeight = MaterialTheme.typography.body1.fontWeight,
                    fontFamily = MaterialTheme.typography.body1.fontFamily,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions(keyboardType = imeType),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                singleLine = true,
                visualTransformation = if (item == LoginScreenItem.PASSWORD) PasswordVisualTransformation() else VisualTransformation.None,
                cursorBrush = SolidColor(colorResource(id = R.color.black_text))
            )

            // The placeholder is drawn after the field in the same Box, so it overlays the field
            // and is centred to match the field's text. It disappears as soon as text is
            // non-empty.
            if (text.isEmpty()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = placeholder,
                    color = colorResource(id = R.color.gray9),
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Shows underlined caption text that can be tapped. Indication is null, so a tap shows no ripple,
 * and the interaction source is remembered so it stays the same across recompositions.
 */
@Composable
fun TextWithLink(
    text: String, onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        modifier = Modifier.clickable(
            interactionSource = interactionSource, indication = null, onClick = onClick
        ),
        text = text,
        color = colorResource(id = R.color.black_text),
        style = MaterialTheme.typography.caption,
        textDecoration = TextDecoration.Underline
    )
}

/**
 * Shows the account-creation prompt, an outlined REGISTER button that is always enabled and never
 * loading, and the privacy and help links. The whole section is offset 60dp below the form.
 */
@Composable
fun UserRegisterComponent(onClickListeners: LoginOnClickListeners) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = 60.dp, end = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.create_account_text),
            color = colorResource(id = R.color.black_text),
            fontSize = 14.sp,
            style = MaterialTheme.typography.h6
        )

        Spacer(modifier = Modifier.height(20.dp))
        // noBackground = true is what gives this button its 1dp border. The login button passes
        // false and so has none.
        LoginButtonComponent(loading = false,
            enabled = true,
            noBackground = true,
            item = LoginScreenItem.REGISTER,
            buttonText = stringResource(id = R.string.create_account),
            onClick = onClickListeners.registerOnClick)

        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {
            TextWithLink(
                text = stringResource(id = R.string.privacy_policy_message1),
                onClick = onClickListeners.privacyProtectOnClick
            )
            ExternalBrowserIcon(onClick = onClickListeners.privacyProtectOnClick)
            // The 6dp gap keeps the privacy icon apart from the help link. Each link and its icon
            // share the same callback.
            Spacer(modifier = Modifier.width(6.dp))

            TextWithLink(
                text = stringResource(id = R.string.register_help),
                onClick = onClickListeners.helpOnClick
            )
            ExternalBrowserIcon(onClick = onClickListeners.helpOnClick)

        }
    }
}
