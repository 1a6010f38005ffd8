/*
 * Builds the two-step phone verification UI: first a phone number is entered and a send button
 * pressed, then a PIN is entered and verified. PinVerificationScreen hosts a NavHost with a PHONE
 * and a PIN destination, keyed by the text of the PinVerificationView entries. Both screens read
 * and write phone, pin and loading on the one shared PinVerificationViewModel, and pass button
 * taps to the matching lambda in PinVerificationOnClickListeners. Moving between destinations is
 * driven by the view model's view LiveData rather than by the buttons directly: PhoneScreen
 * navigates forward when it becomes PIN, and PinScreen pops back when it becomes PHONE.
 */
package jp.co.valvilio.slide.onboarding

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.debug.ui.theme.loginScreenTypography
import jp.co.valvilio.slide.login.LoginScreenItem
import jp.co.valvilio.slide.login.loginButtonComponent
import jp.co.valvilio.slide.login.textFieldComponent

/**
 * Stateless pair of footnotes shown under the input on both screens, each row made of a "※" mark
 * followed by one explanation string.
 */
@Composable
fun ExpirationComponent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Row gives the second Text only the width left after the mark, so a long explanation
        // wraps in a column to the right of the mark instead of under it.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "※",
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
            Text(
                text = stringResource(R.string.verification_phone_explanation2),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "※",
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
            Text(
                text = stringResource(R.string.verification_phone_explanation3),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Binds the text field to viewModel.phone, which PhoneScreen also reads to decide whether the send
 * button is clickable.
 */
@Composable
fun InputPhoneComponent(viewModel: PinVerificationViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // An over-long edit is dropped whole, not cut down: pasting a 12-character number leaves
        // the previous value in place.
        textFieldComponent(
            item = LoginScreenItem.SEND_SMS,
            text = viewModel.phone,
            placeholder = stringResource(id = R.string.phone_number),
            onValueChange = {
                // Input beyond 11 characters is ignored
                if (it.length <= 11)
                    viewModel.phone = it
            }
        )
        // The spacer and hairline divider draw an underline 10dp below the field;
        // InputPinComponent repeats the same layout.
        Spacer(modifier = Modifier.height(10.dp))
        Divider(
            color = colorResource(R.color.gray9),
            thickness = Dp.Hairline
        )
    }
}

/**
 * Same layout as InputPhoneComponent, but bound to viewModel.pin with a 4-character cap that
 * matches the verify button's exact-length check in PinScreen.
 */
@Composable
fun InputPinComponent(viewModel: PinVerificationViewModel) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As with the phone field, typing or pasting "12345" is rejected as a whole edit, so the
        // field keeps its earlier value, such as "1234".
        textFieldComponent(
            item = LoginScreenItem.VERIFY,
            text = viewModel.pin,
            placeholder = stringResource(id = R.string.pin_code),
            onValueChange = {
                // Input beyond 4 characters is ignored
                if (it.length <= 4)
                    viewModel.pin = it
            }

        )
        Spacer(modifier = Modifier.height(10.dp))
        Divider(
            color = colorResource(R.color.gray9),
            thickness = Dp.Hairline
        )
    }
}

/**
 * Static title and explanation for the phone step; unlike PinHeaderComponent, it has no back
 * button.
 */
@Composable
fun PhoneHeaderComponent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 30.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.register),
            color = colorResource(R.color.black_text),
            style = MaterialTheme.typography.h6
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.verification_phone_explanation1),
            color = colorResource(R.color.black_text),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PinHeaderComponent() {
    // The cast requires this composable to run with an Activity as its LocalContext, and it throws
    // at composition if it does not.
    val activeActivity = LocalContext.current as Activity
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .padding(4.dp)
        ) {
            // With enforcement turned off, the IconButton is not padded up to the minimum touch
            // size, so the 20dp arrow keeps its compact padded box.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                // Back goes through the activity's own back handling, not through the local
                // navController.
                IconButton(
                    onClick = {
                        activeActivity.onBackPressed()
                    },
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_back_arrow),
                            stringResource(R.string.back_word),
                            modifier = Modifier.size(20.dp),
                            tint = colorResource(R.color.gray2)
                        )
                    }
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.pin_code_title),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.h6
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.verification_pin_explanation),
                color = colorResource(R.color.black_text),
                style = MaterialTheme.typography.body1,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Entry composable: sets the login typography, adds an optional debug strip, and sets up
 * navigation between the phone and PIN steps.
 */
@Composable
fun PinVerificationScreen(viewModel: PinVerificationViewModel, showDebugAction: Boolean, onClickListeners: PinVerificationOnClickListeners) {
    // Every MaterialTheme.typography read in the screens below resolves against
    // loginScreenTypography.
    MaterialTheme(typography = loginScreenTypography) {
        // Box places the debug strip and the NavHost at the same origin, one over the other rather
        // than one after the other, inside a single vertical scroll.
        Box(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(bottom = 30.dp)
        ) {
            if (showDebugAction)
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // Shows the text of the current view as a tappable label that calls
                    // debugOnClick; nothing is drawn until the LiveData holds a value.
                    viewModel.view.observeAsState().value?.let { title ->
                        Text(
                            text = title.text,
                            modifier = Modifier
                                .height(40.dp)
                                .align(alignment = Alignment.CenterEnd)
                                .clickable(
                                    onClick = onClickListeners.debugOnClick
                                )
                                .background(colorResource(R.color.gray8)),
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            // The controller is remembered across recompositions, so the back stack survives them,
            // and it starts at PHONE.
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = PinVerificationActivity.PinVerificationView.PHONE.text,
                modifier = Modifier.fillMaxSize(),
                route = null
            ) {
                composable(PinVerificationActivity.PinVerificationView.PHONE.text) {
                    PhoneScreen(showDebugAction, viewModel, onClickListeners) {
                        // Each call pushes a PIN entry; the keyed LaunchedEffect in PhoneScreen
                        // only calls this when view changes to PIN.
                        navController.navigate(PinVerificationActivity.PinVerificationView.PIN.text)
                    }
                }
                composable(PinVerificationActivity.PinVerificationView.PIN.text) {
                    PinScreen(viewModel, onClickListeners) {
                        // Passing false keeps the PHONE entry and removes only what sits above it;
                        // if PHONE is not on the stack, nothing is popped.
                        navController.popBackStack(PinVerificationActivity.PinVerificationView.PHONE.text, false)
                    }
                }
            }
        }
    }
}

/**
 * Shared by both screens, which pass callMeOnClick; the button is never shown loading and can
 * always be pressed.
 */
@Composable
fun ReceiveCallComponent(onCallMeClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp)
            .padding(top = 50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.phone_sms_statement),
            color = colorResource(R.color.black_text),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))

        loginButtonComponent(
            isLoading = false,
            isClickable = true,
            isOutLined = true,
            item = LoginScreenItem.CALL_ME,
            text = stringResource(R.string.phone_sms_go),
            textStyle = MaterialTheme.typography.caption,
            onClickListener = onCallMeClick
        )
    }
}

/**
 * Phone step: header, number field, footnotes and send button, then the call-me option and, in
 * debug builds, a "later" button.
 */
@Composable
fun PhoneScreen(showDebugAction: Boolean, viewModel: PinVerificationViewModel, onClickListeners: PinVerificationOnClickListeners, onPinViewShown: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PhoneHeaderComponent()
        InputPhoneComponent(viewModel)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ExpirationComponent()

            // The spinner follows viewModel.loading, and the button is clickable only at exactly
            // 11 characters; with 10 characters it stays disabled.
            loginButtonComponent(
                isLoading = viewModel.loading.value,
                isClickable = viewModel.phone.length == 11,
                isOutLined = false,
                item = LoginScreenItem.SEND_SMS,
                text = stringResource(R.string.go),
                onClickListener = onClickListeners.smsOnClick
            )
        }
        ReceiveCallComponent(onClickListeners.callMeOnClick)
        // Debug-only button that calls laterOnClick.
        if (showDebugAction) {
            Spacer(modifier = Modifier.height(50.dp))
            Box(
                modifier = Modifier
                    .padding(horizontal = 30.dp)
            ) {
                loginButtonComponent(
                    isLoading = false,
                    isClickable = true,
                    isOutLined = false,
                    item = LoginScreenItem.VERIFY,
                    text = "debug あとで",
                    onClickListener = onClickListeners.laterOnClick
                )
            }
        }
    }
    // Move on to the PIN destination once the view model switches to the PIN view
    val currentView = viewModel.view.observeAsState()
    // The effect runs on first composition and again each time the value changes, so if view is
    // already PIN when this screen appears, it navigates right away; returning here with PHONE
    // does nothing.
    LaunchedEffect(currentView.value) {
        if (currentView.value == PinVerificationActivity.PinVerificationView.PIN) {
            onPinViewShown()
        }
    }
}

/**
 * PIN step: back header, PIN field, footnotes, verify and resend buttons, then the call-me option.
 */
@Composable
fun PinScreen(viewModel: PinVerificationViewModel, onClickListeners: PinVerificationOnClickListeners, onPhoneViewShown: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PinHeaderComponent()
        InputPinComponent(viewModel)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ExpirationComponent()

            // Clickable only when the PIN has exactly 4 characters; it shares the loading flag
            // with the phone step's send button.
            loginButtonComponent(
                isLoading = viewModel.loading.value,
                isClickable = viewModel.pin.length == 4,
                isOutLined = false,
                item = LoginScreenItem.VERIFY,
                text = stringResource(id = R.string.verification_pin),
                onClickListener = onClickListeners.verifyOnClick
            )
            Spacer(modifier = Modifier.height(20.dp))

            // Resend is always available and never shows loading, whatever the state of the verify
            // request.
            loginButtonComponent(
                isLoading = false,
                isClickable = true,
                isOutLined = true,
                item = LoginScreenItem.RESEND_SMS,
                text = stringResource(R.string.resend_sms),
                textStyle = MaterialTheme.typography.caption,
                onClickListener = onClickListeners.resendSmsOnClick
            )
        }
        ReceiveCallComponent(onClickListeners.callMeOnClick)
    }
    // Return to the phone destination once the view model switches back to the phone view
    val currentView = viewModel.view.observeAsState()
    // Mirrors PhoneScreen: when view becomes PHONE, the stack is popped back to the PHONE entry
    // and this composable leaves the composition.
    LaunchedEffect(currentView.value) {
        if (currentView.value == PinVerificationActivity.PinVerificationView.PHONE) {
            onPhoneViewShown()
        }
    }
}
