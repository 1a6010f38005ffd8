/*
 * Builds a two-step phone verification UI, a phone-number step and a PIN step, hosted as two
 * destinations of a NavHost inside one vertically scrolling box. State flows one way: the view
 * model's uiState is collected once at the top and passed down to both steps, while every user
 * action goes back up through the PinVerificationOnClickListeners callbacks. Moving between the
 * steps is driven by state. Each step runs a LaunchedEffect keyed on pinVerificationView and
 * navigates when that value changes, so the view model decides which step is shown. The remaining
 * composables are stateless layout pieces shared by the two steps.
 */
package jp.co.valvilio.slide.feature.onboarding.verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginButtonComponent
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginScreenItem
import jp.co.valvilio.slide.feature.onboarding.login.ui.TextFieldComponent
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity.PinVerificationView
import jp.co.valvilio.slide.feature.setting.theme.ui.loginScreenTypography

/**
 * Entry composable. It collects the state, applies the login typography and sets up navigation.
 * The caller's onBackPressed is handed only to the PIN step's header arrow.
 */
@Composable
fun PinVerificationScreen(
    viewModel: PinVerificationViewModel,
    onClickListeners: PinVerificationOnClickListeners,
    onBackPressed: () -> Unit
) {
    // Collection follows the lifecycle, pausing while it is below STARTED. Each new state value
    // recomposes whichever step is currently showing.
    val pinVerificationUiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Every MaterialTheme.typography lookup below, including h6, body1 and caption, resolves to
    // loginScreenTypography rather than the app default.
    MaterialTheme(typography = loginScreenTypography) {
        // The scroll wraps the whole NavHost, so either step can be scrolled when its content is
        // taller than the screen. The bottom padding adds 30dp below the content.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp)
        ) {
            // The controller is remembered so it survives recomposition. Both destination lambdas
            // capture this same instance.
            val navController = rememberNavController()
            // Routes are the enum entries' text values. PHONE's text and PIN's text must therefore
            // differ, and the phone step is shown first.
            NavHost(
                navController = navController,
                startDestination = PinVerificationView.PHONE.text,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                composable(PinVerificationView.PHONE.text) {
                    // navigate pushes PIN on top of PHONE in the back stack. That is what lets the
                    // PIN step's navigateUp return here.
                    PhoneScreen(
                        pinVerificationUiState,
                        onClickListeners,
                        onShowPin = { navController.navigate(PinVerificationView.PIN.text) }
                    )
                }
                composable(PinVerificationView.PIN.text) {
                    // onShowPhone pops back to the phone step and is called only from the
                    // state-driven effect. The header arrow instead receives the caller's
                    // onBackPressed.
                    PinScreen(
                        pinVerificationUiState,
                        onClickListeners,
                        onShowPhone = navController::navigateUp,
                        onBackPressed = onBackPressed
                    )
                }
            }
        }
    }
}

/**
 * Phone step: header, number field, notes, send button and call option. It navigates forward when
 * the state's view becomes PIN.
 */
@Composable
fun PhoneScreen(
    state: PinVerificationState,
    listeners: PinVerificationOnClickListeners,
    onShowPin: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PhoneHeaderComponent()
        InputPhoneComponent(state.phoneNumber, listeners::onPhoneNumberChanged)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExpirationComponent()
            // enabled receives isLoading. showError receives true only when the number is exactly
            // 11 characters, so an 11-character input gives true and a 10 or 12-character input
            // gives false.
            LoginButtonComponent(
                enabled = state.isLoading,
                showError = state.phoneNumber.length == 11,
                expanded = false,
                item = LoginScreenItem.SEND_SMS,
                label = stringResource(id = R.string.go),
                onClick = listeners.smsOnClick
            )
        }
        ReceiveCallComponent(listeners.callMeOnClick)
    }
    // Moves on to the PIN entry once the state switches to the PIN view
    LaunchedEffect(state.pinVerificationView) {
        // The effect runs when this destination enters composition as well as when the key
        // changes. A view that is already PIN on entry therefore navigates at once.
        if (state.pinVerificationView == PinVerificationView.PIN) {
            onShowPin()
        }
    }
}

/**
 * PIN step. It mirrors the phone step with a back-arrow header, a PIN field, a verify button and a
 * resend button, and it pops back when the state's view becomes PHONE.
 */
@Composable
fun PinScreen(
    state: PinVerificationState,
    listeners: PinVerificationOnClickListeners,
    onShowPhone: () -> Unit,
    onBackPressed: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arrow calls the caller's onBackPressed, which is separate from the state-driven
        // return to the phone step.
        PinHeaderComponent(onBack = onBackPressed)
        InputPinComponent(state.pinNumber, listeners::onPinNumberChanged)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ExpirationComponent()
            // The same argument pattern as the send button, with showError true only for a PIN of
            // exactly 4 characters. For example, "123" gives false and "1234" gives true.
            LoginButtonComponent(
                enabled = state.isLoading,
                showError = state.pinNumber.length == 4,
                expanded = false,
                item = LoginScreenItem.VERIFY,
                label = stringResource(id = R.string.verification_pin),
                onClick = listeners.verifyOnClick
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Every argument here except item, label and onClick is fixed, with the same values as
            // the call-me button in ReceiveCallComponent. It does not depend on state.
            LoginButtonComponent(
                enabled = false,
                showError = true,
                expanded = true,
                item = LoginScreenItem.RESEND_SMS,
                label = stringResource(id = R.string.resend_sms),
                textStyle = MaterialTheme.typography.caption,
                onClick = listeners.resendSmsOnClick
            )
        }
        // Shared with the phone step and wired to the same callMeOnClick listener.
        ReceiveCallComponent(listeners.callMeOnClick)
    }
    // Returns to the phone entry once the state switches back to the phone view
    LaunchedEffect(state.pinVerificationView) {
        if (state.pinVerificationView == PinVerificationView.PHONE) {
            onShowPhone()
        }
    }
}

/**
 * The 30dp top padding plus the 20dp spacer puts 50dp above the title. Both texts are centered by
 * the column's alignment.
 */
@Composable
fun PhoneHeaderComponent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 30.dp, end = 0.dp, bottom = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.register),
            color = colorResource(R.color.black_text),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(id = R.string.verification_phone_explanation1),
            color = colorResource(R.color.black_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
    }
}

@Composable
fun ExpirationComponent() {
    // Two caption notes appear on both steps. Each row puts the marker in its own Text, so a
    // wrapped note continues beside the marker rather than under it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "※",
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
            Text(
                stringResource(id = R.string.verification_phone_explanation2),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                "※",
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
            Text(
                stringResource(id = R.string.verification_phone_explanation3),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Shows the state's phoneNumber and forwards every edit unchanged to the callback. It keeps no
 * text of its own, so the shown value comes from the state passed in.
 */
@Composable
fun InputPhoneComponent(
    phoneNumber: String,
    onphoneNumberChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldComponent(
            item = LoginScreenItem.SEND_SMS,
            text = phoneNumber,
            placeholder = stringResource(id = R.string.phone_number),
            onValueChange = onphoneNumberChanged
        )
        Spacer(modifier = Modifier.height(10.dp))
        // A hairline divider always renders as one device pixel thick, whatever the screen
        // density.
        Divider(color = colorResource(R.color.gray9), thickness = Dp.Hairline)
    }
}

/**
 * The same layout as InputPhoneComponent, but tagged with the VERIFY item and bound to the state's
 * pinNumber.
 */
@Composable
fun InputPinComponent(
    pinNumber: String,
    onPinNumberChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextFieldComponent(
            item = LoginScreenItem.VERIFY,
            text = pinNumber,
            placeholder = stringResource(id = R.string.pin_code),
            onValueChange = onPinNumberChanged
        )
        Spacer(modifier = Modifier.height(10.dp))
        Divider(color = colorResource(R.color.gray9), thickness = Dp.Hairline)
    }
}

@Composable
fun PinHeaderComponent(onBack: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two paddings add up to 24dp at the start and 4dp on the other sides.
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Turning enforcement off stops the IconButton from growing to the 48dp minimum touch
            // target, so the arrow keeps only the padding set above.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                IconButton(
                    onClick = onBack,
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(R.string.back),
                        tint = colorResource(id = R.color.red)
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.pin_code_title),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(id = R.string.verification_pin_explanation),
                color = colorResource(R.color.black_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Closing block for both steps: a centered statement followed by an expanded button. The button's
 * tap goes straight to the given onClick. The 30dp horizontal and 50dp top paddings stack as
 * separate modifiers.
 */
@Composable
fun ReceiveCallComponent(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp)
            .padding(top = 50.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.phone_sms_statement),
            color = colorResource(R.color.black_text),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(20.dp))
        LoginButtonComponent(
            enabled = false,
            showError = true,
            expanded = true,
            item = LoginScreenItem.CALL_ME,
            label = stringResource(id = R.string.phone_sms_go),
            textStyle = MaterialTheme.typography.caption,
            onClick = onClick
        )
    }
}
