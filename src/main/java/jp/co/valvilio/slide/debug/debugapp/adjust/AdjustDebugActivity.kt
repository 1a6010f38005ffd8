/*
 * Shows the Adjust advertising ID on a Compose screen with a button that copies it to the
 * clipboard. The activity keeps the ID in Compose state that starts empty, fetches it once in a
 * coroutine, and passes the current value to DeeplinkDebugScreen, which recomposes when the fetch
 * finishes.
 */
package jp.co.valvilio.slide.debug.debugapp.adjust

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.core.util.AdjustIdProvider

/**
 * Activity to display the Adjust ADID (Advertising ID).
 *
 * ADID is fetched automatically when activity starts.
 */
@AndroidEntryPoint
class AdjustDebugActivity : Hilt_AdjustDebugActivity() {

    /**
     * Hilt sets this field during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var adjustIdProvider: AdjustIdProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.enableEdgeToEdge(this, false)

        setContent {
            // The state starts as an empty string, so the screen first renders with a blank ID
            // until the fetch completes.
            val adid = remember { mutableStateOf("") }

            // Keying on Unit runs the fetch once when this content enters composition, not again
            // on each recomposition.
            LaunchedEffect(Unit) {
                // A failed result gives null from getOrNull, and orEmpty turns that into "", so a
                // failure looks the same as a fetch that has not finished.
                adid.value = adjustIdProvider.fetchAdjustId().getOrNull().orEmpty()
            }

            DeeplinkDebugScreen(adid.value)
        }
    }
}

@Preview
@Composable
fun DeeplinkDebugScreen(adid: String) {
    val clipboardManager = LocalClipboardManager.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .safeDrawingPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(text = "Adjust ADID (Advertising ID):", fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(12.dp))
            Text(text = adid)
            Spacer(modifier = Modifier.height(12.dp))
            // The lambda copies the adid of the current composition, so clicking before the fetch
            // finishes copies an empty string.
            Button(onClick = { clipboardManager.setText(AnnotatedString(adid)) }) {
                Text("Copy to Clipboard")
            }
        }
    }
}
