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
    val focusManager = LocalFocusManager.current
    MaterialTheme(
        typography = loginScreenTypography
    ) {
        // This is remembered so recomposition keeps one source, and paired with indication null so
        // blank-space taps show no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The clickable comes after the padding, so the 30 dp bottom padding sits outside the tap
        // area.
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
            // Box stacks its children, so the Column drawn after this overlaps the 50 dp square at
            // the top start.
            if (showDebug) {
                // Padding comes before clickable, so only the inner 38 dp width (50 minus 6 on
                // each side) takes clicks.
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
                    // This shows "real api call" until debugText changes.
                    Text(text = uiState.debugText, style = MaterialTheme.typography.body1)
                }
            }
            Column(modifier = Modifier.fillMaxSize()) {
                LoginScreenComponentsUserId()
                // The arguments are positional: userId, its callback, password, its callback,
                // isLoading, login, then privacy.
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
