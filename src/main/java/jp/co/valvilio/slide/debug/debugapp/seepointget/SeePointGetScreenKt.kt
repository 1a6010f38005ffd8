/*
 * Shows a debug screen for points per theme: a two-column grid of theme cards, switches for ad
 * points, point sound and random icon, a read-only sound status line, an icon slider and a
 * date-settings button. SeePointGetScreen collects the view model's uiState and hands each
 * snapshot to SeePointGetScreenUI. SeePointGetScreenUI holds no state of its own. Every control
 * reads its value from SeePointScreenState and reports user input only through onClickListeners or
 * showPointUi. A control's displayed value therefore changes only after the view model publishes a
 * new state.
 */
package jp.co.valvilio.slide.debug.debugapp.seepointget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.debug.ui.theme.PointGetPopUpResource
import jp.co.valvilio.slide.debug.ui.theme.themeCardTheme
import jp.co.valvilio.slide.home.DesignActivity
import kotlin.math.roundToInt

/**
 * Connects the view model to the stateless UI, passing the callbacks through unchanged so the UI
 * never touches the view model directly.
 */
@Composable
fun SeePointGetScreen(
    seePointViewModel: SeePointViewModel,
    showPointUi: (type: ThemeType) -> Unit,
    onClickListeners:SeePointOnClickListeners
) {
    // collectAsState with no initial value reads the flow's current value, so uiState must already
    // hold one. Each new emission recomposes this function with the latest snapshot.
    val uiState by seePointViewModel.uiState.collectAsState()
    SeePointGetScreenUI(
        state = uiState, showPointUi = showPointUi, onClickListeners = onClickListeners
    )
}

/**
 * Every parameter except onClickListeners has a default, so it can be called with only the
 * listeners; it then draws a default SeePointScreenState and card taps do nothing.
 */
@Composable
fun SeePointGetScreenUI(
    state: SeePointScreenState = SeePointScreenState(),
    showPointUi: (type: ThemeType) -> Unit = {},
    onClickListeners:SeePointOnClickListeners
) {
    themeCardTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(verticalArrangement = Arrangement.Top) {
                // GridCells.Fixed(2) splits the width into two equal columns and fills cards row
                // by row in the order the items are added.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp)
                ) {
                    // Cards follow the declaration order of ThemeType. Each item call below adds
                    // exactly one grid cell.
                    for (type in ThemeType.values()) {
                        // Legacy themes and NONE get no card, so they cannot be chosen from this
                        // grid.
                        if (!DesignActivity.isLegacyTheme(type) && type != ThemeType.NONE) {
                            item {
                                // padding comes before clickable in the chain, so taps register
                                // only inside the 5dp margin, not on it.
                                Card(modifier = Modifier
                                    .height(50.dp)
                                    .fillMaxWidth()
                                    .padding(5.dp)
                                    .clickable {
                                        // Only the chosen theme is passed out; what the card opens
                                        // is decided by the caller.
                                        showPointUi(type)
                                    }
                                    .clip(RoundedCornerShape(10.dp)),
                                    elevation = 3.dp) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(colorResource(PointGetPopUpResource.getThemeColor(type))),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Row(
                                            modifier = Modifier.padding(horizontal = 10.dp),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top
                                        ) {
                                            Text(
                                                text = type.name,
                                                color = Color.White,
                                                style = MaterialTheme.typography.body1
                                            )
                                            // The weighted spacer takes all remaining row width,
                                            // pushing the icon count to the right edge with the
                                            // theme name on the left.
                                            Spacer(Modifier.weight(1f))
                                            // Shows how many icons PointGetPopUpResource returns
                                            // for the theme, i.e. the size of that collection.
                                            Text(
                                                text = PointGetPopUpResource.getIconsByTheme(type).size.toString(),
                                                color = Color.White,
                                                style = MaterialTheme.typography.body1
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // one ad
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "1 Point Ad",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )

                    // The switch is on only when adPoints is exactly 2, and toggling sends 2 or 1.
                    // Example: if state held 3, the switch would show off, and turning it on would
                    // send 2, not 3.
                    Switch(checked = state.adPoints == 2, onCheckedChange = {
                        onClickListeners.setAdPoints(if (it) 2 else 1)
                    }, modifier = Modifier.padding(top = 3.dp))

                    Text(
                        text = "Multi Point Ad",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                }

                // devicePointSound
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Display only: nothing on this screen changes devicePointSoundSetting, so the
                    // ON/OFF text follows whatever value the view model supplies.
                    val isSoundEnabled = state.devicePointSoundSetting
                    Text(
                        buildAnnotatedString {
                            withStyle(SpanStyle(fontStyle = FontStyle.Normal)) {
                                append("App Point Sound Setting \t")
                            }
                            // The value part is bold italic, green when true and red when false,
                            // so the status stands out from the plain label.
                            withStyle(SpanStyle(color = if (isSoundEnabled) Color(0xFF4F7942) else Color.Red,
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic)
                            ) {
                                append(if (isSoundEnabled) "ON" else "OFF")
                            }
                        }
                    )
                }
                // pointSound
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Point Sound (Does not affect app setting) "
                        , color = Color.Black, style = MaterialTheme.typography.body1
                    )

                    // The checked value comes from state.isPointSoundEnabled, so the switch
                    // visibly flips only once the listener's change comes back as new state.
                    Switch(checked = state.isPointSoundEnabled, onCheckedChange = {
                        onClickListeners.setPointSound(enabled = it)
                    }, modifier = Modifier.padding(top = 3.dp))
                }

                // random icons
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Random icon", color = Color.Black, style = MaterialTheme.typography.body1
                    )
                    // Same round trip as the other switches: the new boolean goes to
                    // setRandomIcon, and the switch reflects state.isRandomIcon.
                    Switch(checked = state.isRandomIcon, onCheckedChange = {
                        onClickListeners.setRandomIcon(it)
                    }, modifier = Modifier.padding(top = 3.dp))
                }

                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(top = 40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // With range 0..8 and 7 steps, the slider snaps to 9 positions, the
                        // integers 0 through 8. The float is rounded before it is sent, so 3.4
                        // becomes 3. While isIconSliderEnabled is false the slider is greyed out
                        // and ignores input.
                        Slider(value = state.selectedIcon.toFloat(),
                            onValueChange = {
                                onClickListeners.setSelectedIcon(it.roundToInt())
                            },
                            modifier = Modifier.fillMaxWidth(0.7f),
                            enabled = state.isIconSliderEnabled,
                            valueRange = 0f..8f,
                            steps = 7)

                        // Shows the integer held in state rather than the raw slider float, so the
                        // label and the thumb agree after each update.
                        Text(
                            text = "Icon Selection : ${state.selectedIcon}",
                            color = Color.Black,
                            style = MaterialTheme.typography.body1
                        )

                        // Only fires openDateSettings; any navigation happens in the listener, and
                        // the 60dp vertical padding spaces the button away from the slider.
                        Button(
                            onClick = {
                                onClickListeners.openDateSettings()
                            }, modifier = Modifier.padding(vertical = 60.dp)
                        ) {
                            Text(
                                text = "Date settings",
                                style = MaterialTheme.typography.body2,
                                color = Color.Black
                            )
                        }
                    }
                }
            }
        }
    }
}
