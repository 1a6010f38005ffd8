/*
 * Builds the Compose pieces of the onboarding login screen: a heading, two input fields, a
 * pill-shaped button and an underlined link. LoginScreenComponentsPassword keeps no state of its
 * own. The caller owns userId and password, gets each keystroke through the change callbacks and
 * passes the new strings back in, and the button's enabled state is recomputed from them on every
 * recomposition. TextFieldComponent picks keyboard type, padding and masking from its
 * LoginScreenItem and keeps only the show/hide flag, which TextFieldTrailingIcon flips.
 * LoginButtonComponent takes its size and colours from the item's enum ordinal, so those styles
 * depend on the enum's declaration order.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.text.selection.TextSelectionColors
import jp.co.valvilio.slide.common.util.ButtonLoadingComponent
import jp.co.valvilio.slide.common.util.thenIf
import jp.co.valvilio.slide.R
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.material.Divider
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement

/**
 * Type: Composable component
 * Description: Login button component used on the onboarding login screen.
 *
 * @param enabled   Shows the loading indicator instead of the label
 * @param showError Enables the button and selects its highlight colour
 * @param expanded  Controls whether the outline border is drawn
 * @param item      LoginScreenItem that will define which button should render
 * @param label     Label of the item
 * @param textStyle Default is MaterialTheme.typography.button
 * @param onClick   Lambda function triggered on button click
 */
@Preview
@Composable
fun LoginButtonComponent(
    enabled: Boolean,
    showError: Boolean,
    expanded: Boolean,
    item: LoginScreenItem,
    label: String,
    textStyle: TextStyle = MaterialTheme.typography.button,
    onClick: () -> Unit
) {
    // Branches follow the declaration order of LoginScreenItem
    val buttonHeight: Dp = when (item.ordinal) {
        // Every item gets 55.dp except items at ordinals 3, 6 and 8 other than REGISTER, which get
        // 50.dp. The REGISTER check only changes the result if REGISTER sits at one of those
        // ordinals.
        2, 4, 5, 7 -> 55.dp
        3, 6, 8 -> if (item == LoginScreenItem.REGISTER) 55.dp else 50.dp
        else -> 55.dp
    }
    // Ordinals 2, 4, 5 and 7 are the filled style: the accent colour while showError is true,
    // gray9 otherwise. Every other ordinal is white. The same colour is passed as
    // disabledBackgroundColor below, so a disabled button keeps this background instead of
    // Material's default disabled colour.
    val buttonBgColor: Color = when (item.ordinal) {
        2, 4, 5, 7 ->
            if (showError) colorResource(id = R.color.rakuten_red) else colorResource(id = R.color.gray9)
        3, 6, 8 -> Color.White
        else -> Color.White
    }
    // White text on the filled ordinals and black_text on the rest. Because Text below sets this
    // colour explicitly, the label is not dimmed when the button is disabled.
    val buttonTextColor: Color = when (item.ordinal) {
        2, 4, 5, 7 -> Color.White
        3, 6, 8 -> colorResource(id = R.color.black_text)
        else -> colorResource(id = R.color.black_text)
    }
    // Used only as the border colour: on filled ordinals it follows showError (accent or gray9),
    // and on every other ordinal it is always the accent colour.
    val forgetFieldTextColor = when (item.ordinal) {
        2, 4, 5, 7 ->
            if (showError) colorResource(id = R.color.rakuten_red) else colorResource(id = R.color.gray9)
        3, 6, 8 -> colorResource(id = R.color.rakuten_red)
        else -> colorResource(id = R.color.rakuten_red)
    }
    val boarderStrokeColor: Color = forgetFieldTextColor
    val textButtonString = label
    val isResendButton = item == LoginScreenItem.CALL_ME || item == LoginScreenItem.RESEND_SMS

    // Clickability follows showError alone and does not depend on the loading flag. The 1.dp
    // border is drawn only while expanded is true, in the colour chosen above.
    Button(
        modifier = Modifier
            .height(height = buttonHeight)
            .thenIf(isResendButton) {
                fillMaxWidth()
            }.thenIf(!isResendButton) {
                fillMaxWidth()
            },
        shape = RoundedCornerShape(50.dp),
        onClick = onClick,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonBgColor,
            disabledBackgroundColor = buttonBgColor
        ),
        border = if (expanded) BorderStroke(1.dp, boarderStrokeColor) else null,
        enabled = showError
    ) {
        // While enabled is true, ButtonLoadingComponent replaces the label.
        // LoginScreenComponentsPassword passes isLoading into this slot.
        if (enabled) {
            // Display loading component
            ButtonLoadingComponent()
        } else {
            // The label is kept to one line with an ellipsis and has 6.dp padding inside the
            // button's own content padding.
            Text(
                modifier = Modifier.padding(6.dp),
                text = textButtonString,
                style = textStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = buttonTextColor
            )
        }
    }
}

/**
 * Description: Login text field component used on the onboarding login screen.
 *
 * @param item        LoginScreenItem that will define which field should render
 * @param placeholder PlaceHolder value
 * @param onValueChange Callback for input field
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun TextFieldComponent(
    item: LoginScreenItem,
    text: String,
    placeholder: String,
    onValueChange: (String) -> Unit
) {
    // Nullable when no controller is available, which is why onDone uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // SEND_SMS and VERIFY get a number keyboard. USER_ID and any item not listed fall back to
    // Email.
    val keyboardType = when (item) {
        LoginScreenItem.USER_ID -> KeyboardType.Email
        LoginScreenItem.PASSWORD -> KeyboardType.Password
        LoginScreenItem.SEND_SMS, LoginScreenItem.VERIFY -> KeyboardType.Number
        else -> KeyboardType.Email
    }
    // Selection handles use the accent colour and selected text gets a light grey highlight at 30%
    // alpha. These colours are provided through CompositionLocalProvider, so only the content
    // below sees them.
    val textSelectionType = TextSelectionColors(
        handleColor = colorResource(id = R.color.rakuten_red),
        backgroundColor = Color.LightGray.copy(alpha = 0.3f)
    )
    // Remembered per field instance and starting false, so a password field opens masked. The flag
    // survives recomposition but resets if the field leaves the composition.
    var showPassword by remember { mutableStateOf(false) }
    CompositionLocalProvider(
        LocalTextSelectionColors provides textSelectionType
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Insets the input 30.dp on each side, which leaves the outer Box's last 30.dp free
            // for the trailing icon aligned at CenterEnd.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp)
            ) {
                // Added to the 30.dp above, so USER_ID and PASSWORD text is inset 45.dp from each
                // side, while other items are inset 30.dp.
                val paddingValue = when (item) {
                    LoginScreenItem.PASSWORD, LoginScreenItem.USER_ID -> 15
                    else -> 0
                }

                // Forwards every edit unchanged and only shows the text the caller passes back, so
                // the visible text changes only if the caller updates it. Masking applies solely
                // to PASSWORD while showPassword is false; every other item is shown in clear
                // text.
                BasicTextField(
                    value = text,
                    onValueChange = {
                        onValueChange(it)
                    },
                    modifier = Modifier
                        .padding(horizontal = paddingValue.dp, vertical = 0.dp)
                        .fillMaxWidth(),
                    textStyle = TextStyle(
                        color = colorResource(id = R.color.black_text),
                        fontSize = 16.sp,
                        fontWeight = MaterialTheme.typography.body1.fontWeight,
                        fontFamily = MaterialTheme.typography.body1.fontFamily,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboardController?.hide()
                        }
                    ),
                    singleLine = true,
                    visualTransformation =
                    if (item == LoginScreenItem.PASSWORD && showPassword.not()) PasswordVisualTransformation()
                    else VisualTransformation.None,
                    cursorBrush = SolidColor(value = colorResource(id = R.color.black_text))
                )
            }

            // Only the password item gets the toggle. A tap flips showPassword, which recomposes
            // the field with or without PasswordVisualTransformation.
            if (item == LoginScreenItem.PASSWORD) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(30.dp)
                ) {
                    TextFieldTrailingIcon(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClick = {
                            showPassword = !showPassword
                        },
                        passwordVisible = showPassword
                    )
                }
            }

            // Composed last, so the placeholder lies over the input area. It appears only while
            // text is empty, and it is centred across the full width like the input text.
            if (text.isEmpty()) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = placeholder,
                    color = colorResource(id = R.color.gray9),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Description: Login text field trailing icon.
 *
 * @param modifier        Modifier styling of the component
 * @param onClick Callback for inner text component
 * @param passwordVisible Controls if password is visible
 */
@Preview(name = "Trailing Icon")
@Composable
fun TextFieldTrailingIcon(
    modifier: Modifier,
    onClick: () -> Unit,
    passwordVisible: Boolean
) {
    // The box carries only the caller's modifier. The label is the hide_password string while the
    // password is visible and the show_password string while it is masked.
    Box(modifier = modifier) {
        // Clickable with no indication, so taps give no ripple. The interaction source is
        // remembered so it is kept across recompositions.
        Text(
            text = if (passwordVisible) stringResource(id = R.string.hide_password) else stringResource(id = R.string.show_password),
            color = colorResource(id = R.color.show_hide_password_icon),
            fontSize = 12.sp,
            fontWeight = MaterialTheme.typography.body1.fontWeight,
            fontFamily = MaterialTheme.typography.body1.fontFamily,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        )
    }
}

/**
 * The heading block at the top of the login screen.
 */
@Composable
fun LoginScreenComponentsUserId() {
    // A static heading with no parameters or state: a title in h6 and a message in body1, both
    // centred, separated by 20.dp spacers, with 30.dp top and 20.dp bottom padding around the
    // column.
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
 * The user id and password fields, the login button and the privacy link. The button stays
 * disabled until both fields hold at least one character.
 */
@Composable
fun LoginScreenComponentsPassword(
    userId: String,
    onUserIdChanged: (String) -> Unit,
    password: String,
    onPasswordChanged: (String) -> Unit,
    isLoading: Boolean,
    loginOnClick: () -> Unit,
    privacyProtectOnClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // USER_ID gets the Email keyboard and the 45.dp text inset, and each edit goes straight to
        // onUserIdChanged.
        TextFieldComponent(
            item = LoginScreenItem.USER_ID,
            text = userId,
            placeholder = stringResource(id = R.string.username),
            onValueChange = onUserIdChanged
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Dp.Hairline draws the thinnest line the display supports, serving as the field's
        // underline.
        Divider(color = colorResource(id = R.color.gray9), thickness = Dp.Hairline)

        Spacer(modifier = Modifier.height(20.dp))
        // The only field on this screen that is masked and has the show/hide toggle. Edits go
        // straight to onPasswordChanged.
        TextFieldComponent(
            item = LoginScreenItem.PASSWORD,
            text = password,
            placeholder = stringResource(id = R.string.password),
            onValueChange = onPasswordChanged
        )
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = colorResource(id = R.color.gray9), thickness = Dp.Hairline)

        Spacer(modifier = Modifier.height(30.dp))
        // Arguments are positional: isLoading fills enabled (the spinner), the non-empty check
        // fills showError (clickable, with the accent background), and false turns the border off.
        // For example, userId "a" with an empty password gives a gray9 button that cannot be
        // clicked. Typing one password character makes it clickable and accent-coloured.
        LoginButtonComponent(
            isLoading,
            userId.isNotEmpty() && password.isNotEmpty(),
            false,
            LoginScreenItem.LOGIN,
            stringResource(id = R.string.onboard_signin),
            onClick = loginOnClick
        )

        Spacer(modifier = Modifier.height(20.dp))
        // Link and caption sit side by side, and only the first part is tappable, calling
        // privacyProtectOnClick.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            LoginScreenLink(text = stringResource(id = R.string.privacy_policy_message1), onClick = privacyProtectOnClick)
            Text(
                stringResource(id = R.string.privacy_policy_message2),
                color = colorResource(id = R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Underlined caption text that calls [onClick] when tapped, with no ripple.
 */
@Composable
internal fun LoginScreenLink(text: String, onClick: () -> Unit) {
    // Remembered so the same interaction source is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        modifier = Modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        text = text,
        color = colorResource(id = R.color.black_text),
        style = MaterialTheme.typography.caption,
        textDecoration = TextDecoration.Underline
    )
}
