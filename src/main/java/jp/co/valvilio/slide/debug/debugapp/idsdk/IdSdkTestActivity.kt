/*
 * Debug screen that exercises the ID SDK through the injected IdSdkHelper and shows each call's
 * result as text. onCreate sets the Compose content and starts the helper's initialization in a
 * coroutine. When that finishes, sdkInitialized flips, which recomposes the status line. The
 * helper's loginStatus flow is collected as state and passed into IdSdkTest as isLoggedIn, which
 * enables or disables most buttons. Each button starts a coroutine in the activity's
 * lifecycleScope, calls one helper method and writes the outcome into a remembered string state
 * that a Text below it displays.
 */
package jp.co.valvilio.slide.debug.debugapp.idsdk

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.theme.ui.RakutenRed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.IdSdkTestActions

/**
 * Hilt injects the fields of this activity; the superclass is the class Hilt generates for it.
 */
@AndroidEntryPoint
class IdSdkTestActivity : Hilt_IdSdkTestActivity() {

    /**
     * Lateinit, so it must not be read before Hilt's injection, which happens during
     * super.onCreate.
     */
    @Inject
    lateinit var idSdkHelper: IdSdkHelper
    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    // Becomes true once the ID SDK has finished initializing
    private var sdkInitialized by mutableStateOf(false)

    /**
     * Declared as a member so the click handlers can reach lifecycleScope, idSdkHelper and the
     * activity as a Context; each handler's coroutine is cancelled when the activity is destroyed.
     */
    @Preview
    @Composable
    fun IdSdkTest(isSdkReady: Boolean, isLoggedIn: Boolean) {

        // Each remembered string holds the last result of one button and survives recomposition
        // but not activity recreation; all start empty.
        val uName = remember { mutableStateOf("") }
        val eId = remember { mutableStateOf("") }
        val exchToken = remember { mutableStateOf("") }
        val pnpToken = remember { mutableStateOf("") }
        val rzCookie = remember { mutableStateOf("") }
        val raCookie = remember { mutableStateOf("") }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = "Configured Login Module: ID SDK")
                // The login state is shown only after initialization, so a logged-in status is
                // never reported while the SDK is still setting up.
                Text(
                    text = if (isSdkReady) {
                        if (isLoggedIn) "Logged In" else "Logged Out"
                    } else {
                        "SDK Initializing"
                    }
                )
                // Login is enabled only while logged out; the others below are enabled only while
                // logged in. Failures in these coroutines are only logged and leave the shown text
                // unchanged.
                Button(
                    enabled = !isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // The Intent passed targets this same activity; any later intent
                            // delivered to this instance is forwarded through onNewIntent.
                            idSdkHelper.login(
                                this@IdSdkTestActivity,
                                Intent(this@IdSdkTestActivity, IdSdkTestActivity::class.java)
                            )
                        }
                    }
                ) {
                    Text(text = "Login")
                }
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // A null token or null value becomes an empty string, so the line
                            // below shows nothing.
                            exchToken.value = idSdkHelper.getExchangeToken()?.value.orEmpty()
                        }
                    }
                ) {
                    Text(text = "Exchange Token")
                }
                Text(text = exchToken.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            val name = idSdkHelper.getUserName()
                            // Kotlin templates print null as "null", so a missing name or missing
                            // first entries shows as e.g. "null null".
                            uName.value =
                                "${name?.familyNames?.firstOrNull()} ${name?.givenNames?.firstOrNull()}"
                        }
                    }
                ) {
                    Text(text = "Get User name")
                }
                Text(text = uName.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // toString is applied to whatever getEasyId returns, so a null result
                            // shows as "null".
                            eId.value = idSdkHelper.getEasyId().toString()
                        }
                    }
                ) {
                    Text(text = "Get Easy ID")
                }
                Text(text = eId.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        enabled = isLoggedIn,
                        onClick = {
                            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                                Timber.d(e)
                                // The handler also marks the status line, so a failed injection
                                // shows "Error" instead of staying at "Injecting".
                                rzCookie.value = "Error"
                            }) {
                                // The status goes Injecting, then Done only if injectRzCookie
                                // returns without throwing.
                                rzCookie.value = "Injecting"
                                idSdkHelper.injectRzCookie()
                                rzCookie.value = "Done"
                            }
                        }
                    ) {
                        Text(text = "rz Cookie")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    // This button has no enabled flag, so it works in any login state; its click
                    // is handled by an IdSdkTestActions instance.
                    Button(
                        onClick = IdSdkTestActions(this@IdSdkTestActivity, 2)
                    ) {
                        Text(text = "Background")
                    }
                }
                Text(text = rzCookie.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        enabled = isLoggedIn,
                        onClick = {
                            lifecycleScope.launch(CoroutineExceptionHandler { _, e ->
                                Timber.d(e)
                                raCookie.value = "Error"
                            }) {
                                raCookie.value = "Injecting"
                                // Same Injecting, Done or Error flow as the rz cookie row, with a
                                // fixed argument passed to the helper.
                                idSdkHelper.injectRaCookie("13")
                                raCookie.value = "Done"
                            }
                        }
                    ) {
                        Text(text = "ra Cookie")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    Button(
                        onClick = IdSdkTestActions(this@IdSdkTestActivity, 0)
                    ) {
                        Text(text = "Background")
                    }
                }
                Text(text = raCookie.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // Unlike the exchange token, toString keeps a null value visible as
                            // the text "null".
                            pnpToken.value = idSdkHelper.getPnpExchangeToken()?.value.toString()
                        }
                    }
                ) {
                    Text(text = "PnP Exch Token")
                }
                Text(text = pnpToken.value, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Weight takes the Column's remaining height, pushing the three buttons below
                // toward the bottom when space allows.
                Spacer(modifier = Modifier.weight(1f))
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // All six result strings are cleared only after invalidate returns; if
                            // it throws, the old values stay on screen.
                            idSdkHelper.invalidate()
                            exchToken.value = ""
                            uName.value = ""
                            eId.value = ""
                            rzCookie.value = ""
                            raCookie.value = ""
                            pnpToken.value = ""
                        }
                    }
                ) { Text(text = "Invalidate") }
                Button(
                    enabled = isLoggedIn,
                    onClick = {
                        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Timber.d(e) }) {
                            // Same clearing as Invalidate but after logout; the login state itself
                            // updates through the loginStatus flow, not here.
                            idSdkHelper.logout()
                            exchToken.value = ""
                            uName.value = ""
                            eId.value = ""
                            rzCookie.value = ""
                            raCookie.value = ""
                            pnpToken.value = ""
                        }
                    }
                ) { Text(text = "Reset") }
                // This logout button is always enabled, unlike Reset, and is handled by
                // IdSdkTestActions rather than an inline coroutine.
                Button(
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = RakutenRed,
                        contentColor = Color.White
                    ),
                    onClick = IdSdkTestActions(this@IdSdkTestActivity, 1)
                ) { Text(text = "Logout") }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The blocking check supplies the status shown until loginStatus first emits, and
            // collection pauses while the activity is below the started state.
            val isLoggedIn by idSdkHelper.loginStatus.collectAsStateWithLifecycle(
                initialValue = idSdkHelper.isLoggedInBlocking()
            )
            // SelectionContainer lets the token and ID texts be selected and copied.
            SelectionContainer {
                // Reading sdkInitialized here makes this content recompose when the init coroutine
                // sets it.
                IdSdkTest(isSdkReady = sdkInitialized, isLoggedIn = isLoggedIn)
            }
        }

        // Runs after setContent, so the screen first shows "SDK Initializing"; if init throws,
        // sdkInitialized stays false.
        lifecycleScope.launch {
            idSdkHelper.init()
            sdkInitialized = true
        }
    }

    /**
     * Forwards each intent delivered to the running instance to the helper, in a coroutine because
     * onNewIntent on the helper is called from within one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        lifecycleScope.launch {
            idSdkHelper.onNewIntent(intent)
        }
    }
}
