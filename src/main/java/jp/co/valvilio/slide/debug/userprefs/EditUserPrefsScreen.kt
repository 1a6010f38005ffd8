/*
 * Builds a screen of three bordered rows for editing user preferences held by
 * EditUserPrefsViewModel: a point sound switch, a theme dropdown and a total point text field.
 * Each control reads its value from the view model during composition, and edits go back through
 * callback objects built around the view model or the UI state. One remembered Boolean state,
 * showDropDown, is shared by the icon button, the DropdownMenu and the menu items. The icon reads
 * it to pick its arrow, the menu reads it to decide whether it is expanded, and each item clears
 * it after storing the chosen theme.
 */
package jp.co.valvilio.slide.debug.userprefs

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.MutableState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.type.ThemeType

import unnamed.KeyboardHideAction
import unnamed.ToggleStateAction
import unnamed.UserPrefsCallback

@Composable
internal fun EditUserPreferencesScreen(viewModel: EditUserPrefsViewModel) {
    // The MutableState object is remembered, so the same instance survives recomposition; the
    // three theme-menu composables below all read or write this one object.
    var showDropDown = remember { mutableStateOf(false) }
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // The three setting rows are stacked from the top, each 50.dp tall, separated by 10.dp
        // spacers, with the restart note last.
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Switch button for point sound setting
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .border(BorderStroke(1.dp, Color.Black))
                    .padding(10.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Point Sound setting in App",
                        modifier = Modifier.padding(end = 20.dp)
                    )
                    // The weighted spacer takes all leftover row width, which pushes the Switch to
                    // the right edge whatever the label length.
                    Spacer(modifier = Modifier.weight(1f))
                    // The switch is controlled: its position is whatever viewModel.pointSoundOn
                    // holds, so a tap shows only once the callback below changes that state.
                    Switch(
                        checked = viewModel.pointSoundOn.value,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        onCheckedChange = remember(viewModel) {
                            // Keyed on viewModel, so one callback object is reused across
                            // recompositions and rebuilt only if a different view model is passed
                            // in.
                            UserPrefsCallback(viewModel, 0)
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            // Dropdown menu to choose theme For user preference
            Box(
                modifier = Modifier.let {
                    it
                        .fillMaxWidth()
                        .height(50.dp)
                        .border(BorderStroke(1.dp, Color.Black))
                        .padding(10.dp)
                },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Theme setting in App",
                        modifier = Modifier.padding(end = 5.dp)
                    )
                    // The action is remembered without a key, so it is built once; it stays valid
                    // because showDropDown is itself the same remembered instance.
                    IconButton(
                        onClick = remember { ToggleStateAction(showDropDown, 2) },
                        content = { ThemeMenuIconContent(showDropDown) }
                    )
                    // The menu is open exactly while showDropDown.value is true, and
                    // onDismissRequest runs when the user taps outside it.
                    DropdownMenu(
                        expanded = showDropDown.value,
                        onDismissRequest = remember { ToggleStateAction(showDropDown, 3) },
                        content = { ThemeMenuItems(viewModel, showDropDown) }
                    )
                    // The stored theme value is turned back into a ThemeType, and its toString()
                    // is shown as the current selection beside the menu button.
                    Text(
                        text = ThemeType.fromValue(viewModel.getSelectedTheme()).toString(),
                        modifier = Modifier.padding(start = 15.dp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

            // TextField to choose total point value
            Box(
                modifier = Modifier.let {
                    it
                        .fillMaxWidth()
                        .height(50.dp)
                        .border(BorderStroke(1.dp, Color.Black))
                        .padding(10.dp)
                },
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Total Point",
                        modifier = Modifier.padding(end = 5.dp)
                    )
                    // May be null when no software keyboard controller is available; it is also
                    // the key for the remembered onDone action below.
                    val keyboardController = LocalSoftwareKeyboardController.current
                    // The field is controlled: it always shows viewModel.getPointTotal(), so typed
                    // text appears only if the onValueChange callback updates what that getter
                    // returns. KeyboardType.Number only asks for a numeric keyboard and does not
                    // restrict the characters received.
                    BasicTextField(
                        value = viewModel.getPointTotal(),
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(
                            color = colorResource(id = R.color.black_text),
                            fontSize = 16.sp,
                            fontWeight = MaterialTheme.typography.body1.fontWeight,
                            fontFamily = MaterialTheme.typography.body1.fontFamily,
                            textAlign = TextAlign.Center
                        ),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        keyboardActions = KeyboardActions(
                            onDone = remember(keyboardController) {
                                // Rebuilt only when the keyboard controller instance changes, so
                                // the Done action always holds the current controller.
                                KeyboardHideAction(keyboardController, 0)
                            }
                        ),
                        cursorBrush = SolidColor(colorResource(id = R.color.black_text)),
                        singleLine = true,
                        onValueChange = remember(viewModel) {
                            // Keyed on viewModel, as with the switch callback, so the same handler
                            // receives every text change while the view model stays the same.
                            UserPrefsCallback(viewModel, 1)
                        }
                    )
                }
            }
            // This note sits directly below the third row with no spacer, and it is outside any
            // bordered box.
            Text(
                text = "* Note that in order for theme settings to take effect, the app must be killed then restarted"
            )
        }
    }
}

/** The theme menu's button icon: points down while the menu is closed, up while it is open. */
@Composable
fun ThemeMenuIconContent(showDropDown: MutableState<Boolean>) {
    // Reading showDropDown.value here makes the icon recompose whenever the menu opens or closes.
    // Its contentDescription repeats the row label.
    Icon(
        imageVector = if (showDropDown.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown,
        contentDescription = "Theme setting in App"
    )
}

/** One item per default theme; picking one stores it in the app settings and closes the menu. */
@Composable
fun ThemeMenuItems(viewModel: EditUserPrefsViewModel, showDropDown: MutableState<Boolean>) {
    // Every default theme becomes one item, in list order. A click first stores the theme through
    // the view model and then sets showDropDown to false, which collapses the menu and flips the
    // arrow back down.
    ThemeType.getDefaultThemeList().forEach { themeType ->
        DropdownMenuItem(onClick = {
            viewModel.setUserThemeSettingInApp(themeType)
            showDropDown.value = false
        }) {
            // The label uses the same toString() form as the current-selection text in the theme
            // row.
            Text(text = themeType.toString())
        }
    }
}
