/*
 * Shows a debug screen with two bordered rows of 50dp height that read and change settings held by
 * EditUserPrefsViewModel: a switch for point sound, and a dropdown listing every ThemeType. Each
 * control only calls a view model setter. What the screen displays comes back from the view
 * model's pointSoundOn and selectedTheme. The only state the composable keeps itself is whether
 * the theme menu is open. A closing note tells the user that theme changes need an app restart.
 */
package jp.co.valvilio.slide.debug.debugapp.userprefs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import jp.co.valvilio.slide.common.type.ThemeType

@Composable
fun EditUserPreferencesScreen(viewModel: EditUserPrefsViewModel) {
    // Menu visibility is local UI state, remembered across recompositions but not kept in the view
    // model, so the menu starts closed each time the screen enters composition.
    var expanded by remember { mutableStateOf(false) }

    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .border(BorderStroke(1.dp, Color.Black), RectangleShape)
                    .padding(10.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(end = 20.dp),
                        text = "Point Sound setting in App"
                    )
                    // The weighted Spacer takes all free width in the Row, which pushes the Switch
                    // to the right edge.
                    Spacer(Modifier.weight(1f))
                    // The Switch keeps no position of its own: it shows pointSoundOn.value, so its
                    // display changes only when that value changes after setPointSoundSettingInApp
                    // runs.
                    Switch(
                        checked = viewModel.pointSoundOn.value,
                        onCheckedChange = {
                            viewModel.setPointSoundSettingInApp(it)
                        },
                        modifier = Modifier.padding(horizontal = 10.dp)
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .border(BorderStroke(1.dp, Color.Black), RectangleShape)
                    .padding(10.dp),
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Theme setting in App",
                        modifier = Modifier.padding(end = 5.dp)
                    )
                    // The button only opens the menu; it closes through onDismissRequest or
                    // through an item click.
                    IconButton(onClick = { expanded = true }) {
                        // The arrow points up while the menu is open; with contentDescription null
                        // the icon has no accessibility label.
                        Icon(
                            imageVector =
                            if (expanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
                            contentDescription = null
                        )
                    }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Iterates every ThemeType constant in declaration order, so a new
                        // constant gets a menu entry with no change here; each entry is labelled
                        // with the enum name.
                        for (themeType in ThemeType.values()) {
                            // Sets the theme first, then closes the menu in the same click.
                            DropdownMenuItem(
                                onClick = {
                                    viewModel.setUserThemeSettingInApp(themeType)
                                    expanded = false
                                },
                            ) {
                                Text(text = themeType.name)
                            }
                        }
                    }
                    // The current theme label comes from ThemeType.fromId(selectedTheme) and uses
                    // toString, not name, so it can differ from the menu labels if ThemeType
                    // overrides toString.
                    Text(
                        text = ThemeType.fromId(viewModel.selectedTheme).toString(),
                        modifier = Modifier.padding(start = 15.dp)
                    )
                }
            }
            Text(
                text = "* Note that in order for theme settings to take effect, " +
                        "the app must be killed then restarted"
            )
        }
    }
}
