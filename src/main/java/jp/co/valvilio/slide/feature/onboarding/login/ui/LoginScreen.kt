/*
 * Draws the login screen in Compose from a LoginUiState and sends every user action back through
 * callbacks. LoginScreen stacks an optional debug tile and a form column inside one scrollable
 * Box. The form holds the user id part, then the password block fed the current fields, loading
 * flag and callbacks, then LoginScreenComponentsLink for registration, privacy and help. Typed
 * text leaves through onUserIdChanged and onPasswordChanged and shows up again only in a new
 * uiState.
 */
package jp.co.valvilio.slide.feature.onboarding.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.setting.theme.ui.loginScreenTypography

@Composable
fun LoginScreen(
    uiState: LoginUiState,
    showDebug: Boolean,
    onClickListeners: LoginOnClickListeners,
    onUserIdChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit
) {
    // Captured here so the blank-space click on the Box below can take focus away from whichever
    // text field holds it.
    val focusManager = LocalFocusManager.current
    MaterialTheme(
        typography = loginScreenTypography
    ) {
        // Remembered so the same source survives recomposition; together with indication = null it
        // keeps taps on blank space from showing a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Modifier order matters here: verticalScroll is outermost, and padding comes before
        // clickable, so the 30 dp bottom padding lies outside the focus-clearing tap area. force =
        // false lets a focused element that will not release focus keep it.
        Box(
            Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp)
                .clickable(//click the blank space to clear the focus
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        focusManager.clearFocus(force = false)
                    }
                )
        ) {
            // The debug tile is composed only when showDebug is true and sits at the Box's
            // top-start corner, stacked with the form column.
            if (showDebug) {
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(color = colorResource(R.color.gray8))
                        .padding(horizontal = 6.dp)
                        .clickable(
                            onClick = onClickListeners.debugOnClick
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows uiState.debugText, which starts as the REAL_API_CALL label and changes
                    // only when a new uiState arrives.
                    Text(text = uiState.debugText, style = MaterialTheme.typography.body1)
                }
            }
            Column(modifier = Modifier.fillMaxSize()) {
                LoginScreenComponentsUserId()
                // Arguments are positional: user id and its change callback, password and its
                // change callback, the loading flag, then the login and privacy callbacks.
                LoginScreenComponentsPassword(
                    uiState.userId,
                    {
                        onUserIdChanged(it)
                    },
                    uiState.password,
                    {
                        onPasswordChanged(it)
                    },
                    uiState.isLoading,
                    onClickListeners.loginOnClick,
                    onClickListeners.privacyProtectOnClick
                )
                LoginScreenComponentsLink(onClickListeners = onClickListeners)
            }
        }
    }
}

/**
 * The register block under the form: the register button, then the privacy and help links.
 */
@Composable
fun LoginScreenComponentsLink(onClickListeners: LoginOnClickListeners) {
    // Fills the width with 30 dp sides and a 60 dp gap above, centring the prompt text, the
    // register button and the link row.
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
        // Three positional flags, then the REGISTER item and the localized label; a press calls
        // registerOnClick.
        LoginButtonComponent(
            false,
            true,
            true,
            LoginScreenItem.REGISTER,
            stringResource(id = R.string.create_account),
            onClick = onClickListeners.registerOnClick
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // Uses the same privacyProtectOnClick that the password block receives, so both places
            // trigger one action.
            LoginScreenLink(text = stringResource(id = R.string.privacy_policy_message1), onClick = onClickListeners.privacyProtectOnClick)
            Spacer(modifier = Modifier.width(6.dp))
            LoginScreenLink(text = stringResource(id = R.string.register_help), onClick = onClickListeners.helpOnClick)
        }
    }
}
