package jp.co.valvilio.slide.debug.debugapp.shorts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The shorts debug menu: tutorial flag, today's watch time, the mock point-grant condition, and
 * links to the behaviour and API-response logs. Arguments follow ShortsDebugDestination's order.
 */
@Composable
fun DebugShortsScreen(
    tutorialWatched: Boolean,
    onTutorialToggle: () -> Unit,
    watchTime: Int,
    pointsAvailable: Boolean,
    onSecondsConditionChange: (String) -> Unit,
    secondsCondition: Int,
    onPointsAvailableChange: (Boolean) -> Unit,
    onClearEngagements: () -> Unit,
    onBehaviorLogClick: () -> Unit,
    onResponseLogClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Tutorial watched: $tutorialWatched")
            Button(modifier = Modifier.padding(start = 8.dp), onClick = onTutorialToggle) { Text("Toggle") }
        }
        Text("Watched today: $watchTime s")
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Points available")
            Switch(checked = pointsAvailable, onCheckedChange = onPointsAvailableChange)
        }
        Text("Seconds to watch for points")
        BasicTextField(
            value = secondsCondition.toString(),
            onValueChange = onSecondsConditionChange,
        )
        Button(onClick = onClearEngagements) { Text("Clear engagements") }
        Button(onClick = onBehaviorLogClick) { Text("Behavior log") }
        Button(onClick = onResponseLogClick) { Text("API response log") }
    }
}
