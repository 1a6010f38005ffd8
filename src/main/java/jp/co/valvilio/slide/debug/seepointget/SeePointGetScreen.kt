/*
 * Defines a debug screen that lists point themes, lets the user switch ad point and sound options,
 * and pick an icon index. SeePointGetScreen reads the view model's state flow and passes each new
 * snapshot to SeePointGetScreenUI. SeePointGetScreenUI only draws that snapshot. Every user action
 * goes out through the showPointUi lambda or a SeePointOnClickListeners method, so nothing on
 * screen changes until the state flow sends an updated SeePointScreenState back.
 */
package jp.co.valvilio.slide.debug.seepointget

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.feature.setting.theme.ui.PointGetPopUpResource
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardTheme

/**
 * Subscribes to the view model's uiState and recomposes with each value it emits. The layout lives
 * in SeePointGetScreenUI, which takes a plain state and callbacks and holds no view-model
 * reference.
 */
@Composable
fun SeePointGetScreen(
    seePointViewModel: SeePointViewModel,
    showPointUi: (ThemeType) -> Unit,
    onClickListeners: SeePointOnClickListeners,
    hasThemeExpired: (ThemeType) -> Boolean,
) {
    // collectAsState keeps the flow subscription for as long as this composable is in the
    // composition. Reading .value here makes this function recompose whenever a new state arrives.
    val uiState = seePointViewModel.uiState.collectAsState().value

    SeePointGetScreenUI(uiState, showPointUi, hasThemeExpired, onClickListeners)
}

/**
 * Stateless layout. Switches and the slider are controlled: their positions come only from
 * uiState. A tap calls a listener, and the control moves only once the caller feeds back a changed
 * state.
 */
@Composable
fun SeePointGetScreenUI(
    uiState: SeePointScreenState,
    showPointUi: (ThemeType) -> Unit,
    hasThemeExpired: (ThemeType) -> Boolean,
    onClickListeners: SeePointOnClickListeners,
) {
    ThemeCardTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Fixed two columns, so themes fill row by row: the first two visible themes share
                // the top row, and so on.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 10.dp),
                ) {
                    // Takes every ThemeType in declaration order and drops the ones the caller
                    // reports as expired. The check runs again on each recomposition of the grid.
                    // If every theme is expired, the grid has no items and the controls below
                    // start right at the top.
                    ThemeType.values()
                        .filterNot { hasThemeExpired(it) }
                        .forEach { themeType ->
                            item {
                                // Tapping a card passes that card's theme to showPointUi.
                                // clickable comes before clip in the modifier chain, so the
                                // rounded clip applies only to what follows it in the chain.
                                Card(
                                    modifier = Modifier
                                        .height(50.dp)
                                        .fillMaxWidth()
                                        .padding(5.dp)
                                        .clickable { showPointUi(themeType) }
                                        .clip(
                                            RoundedCornerShape(10.dp),
                                        ),
                                    elevation = 3.dp,
                                ) {
                                    // The background takes a color resource id from
                                    // PointGetPopUpResource for this theme. colorResource resolves
                                    // it against the current configuration.
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(
                                                color = colorResource(
                                                    id =
                                                    PointGetPopUpResource.getThemeColor(themeType),
                                                ),
                                            ),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        // The row places the theme name at the start and the icon
                                        // count at the end. The weighted Spacer between them takes
                                        // all the leftover width.
                                        Row(
                                            modifier = Modifier.padding(
                                                start = 10.dp,
                                                top = 0.dp,
                                                end = 10.dp,
                                                bottom = 0.dp,
                                            ),
                                            horizontalArrangement = Arrangement.Start,
                                            verticalAlignment = Alignment.Top,
                                        ) {
                                            // Shows the enum constant's name as written in code,
                                            // with no localisation.
                                            Text(
                                                text = themeType.name,
                                                color = Color.White,
                                                style = MaterialTheme.typography.body1,
                                            )
                                            Spacer(
                                                modifier = Modifier.weight(1.0f),
                                            )
                                            // Shows how many entries getIconsForTheme returns for
                                            // the theme, for example "5" for a list of five icons.
                                            Text(
                                                text = PointGetPopUpResource.getIconsForTheme(themeType).size.toString(),
                                                color = Color.White,
                                                style = MaterialTheme.typography.body1,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                }
                // Toggle between single-point and multi-point ads, with a label on each side of
                // the switch.
                Row(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "1 Point Ad",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                    // The switch is on only when adPoints is exactly 2. Any other value, such as 1
                    // or 3, shows it off. Turning it on sends 2 and turning it off sends 1, so
                    // after one toggle the state holds only one of those two values.
                    Switch(
                        checked = uiState.adPoints == 2,
                        onCheckedChange = { onClickListeners.setAdPoints(if (it) 2 else 1) },
                        modifier = Modifier.padding(top = 3.dp),
                    )
                    Text(
                        text = "Multi Point Ad",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                }
                // Read-only line that shows the app's point sound setting. Nothing here changes
                // that setting.
                Row(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 20.dp,
                        end = 10.dp,
                        bottom = 20.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Builds one styled text from two spans, so the label and its value can have
                    // different styles in a single Text.
                    val string =
                        buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    fontStyle = FontStyle.Normal,
                                ),
                            ) {
                                // The trailing tab separates the label from the ON/OFF value that
                                // follows.
                                append("App Point Sound Setting \t")
                            }
                            // The value span is bold italic. Its color is a fixed ARGB literal
                            // when the setting is on and red when it is off.
                            withStyle(
                                style = SpanStyle(
                                    color = if (uiState.devicePointSoundSetting) Color(0xFF4F7942) else Color.Red,
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = FontStyle.Italic,
                                ),
                            ) {
                                append(if (uiState.devicePointSoundSetting) "ON" else "OFF")
                            }
                        }
                    Text(
                        text = string,
                    )
                }
                // Screen-local point sound toggle. Its label says it leaves the app setting shown
                // above unchanged.
                Row(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Point Sound (Does not affect app setting) ",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                    // The position comes from isPointSoundEnabled. The new boolean is passed
                    // straight to setPointSound.
                    Switch(
                        checked = uiState.isPointSoundEnabled,
                        onCheckedChange = { onClickListeners.setPointSound(it) },
                        modifier = Modifier.padding(top = 3.dp),
                    )
                }
                // Random icon switch
                Row(
                    modifier = Modifier.padding(
                        start = 10.dp,
                        top = 0.dp,
                        end = 10.dp,
                        bottom = 0.dp
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Random icon",
                        color = Color.Black,
                        style = MaterialTheme.typography.body1
                    )
                    // Reflects isRandomIcon and forwards the new value to setRandomIcon.
                    Switch(
                        checked = uiState.isRandomIcon,
                        onCheckedChange = { onClickListeners.setRandomIcon(it) },
                        modifier = Modifier.padding(top = 3.dp),
                    )
                }

                // icon Slider
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 40.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Centres the slider, its readout and the button horizontally, stacked from
                    // the top.
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A range of 0 to 8 with 7 steps gives nine snap positions, the integers 0
                        // through 8. toInt truncates the float, so a snapped value of 3.0 reaches
                        // selectIcon as 3. Whether the slider responds depends on
                        // isIconSliderEnabled from the state. Its position always mirrors
                        // selectedIcon, even while it is disabled.
                        Slider(
                            value = uiState.selectedIcon.toFloat(),
                            onValueChange = { onClickListeners.selectIcon(it.toInt()) },
                            modifier = Modifier.fillMaxWidth(0.7f),
                            enabled = uiState.isIconSliderEnabled,
                            steps = 7,
                            valueRange = 0f..8f,
                        )
                        // Shows the selected index from the state, so the number changes only
                        // after selectIcon leads to a new state.
                        Text(
                            text = "Icon Selection : ${uiState.selectedIcon}",
                            color = Color.Black,
                            style = MaterialTheme.typography.body1
                        )
                        // Despite its label, this button calls openDateSettings. The 60 dp padding
                        // above and below sets it apart from the slider section.
                        Button(
                            onClick = { onClickListeners.openDateSettings() },
                            modifier = Modifier.padding(
                                start = 0.dp,
                                top = 60.dp,
                                end = 0.dp,
                                bottom = 60.dp
                            ),
                        ) {
                            Text(text = "Appreciation Button")
                        }
                    }
                }
            }
        }
    }
}
