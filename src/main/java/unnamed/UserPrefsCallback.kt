/*
 * Mode 0 reads the value as a Boolean for the in-app point sound setting. Any other mode reads it
 * as a String for the user's total points.
 */
package unnamed

import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel

class UserPrefsCallback(val viewModel: EditUserPrefsViewModel, val mode: Int) : (Any) -> Unit {
    override fun invoke(value: Any) = when (mode) {
        0 -> viewModel.setPointSoundSettingInApp(value as Boolean)
        else -> (value as String).let {
            // Values longer than five characters are ignored.
            if (it.length <= 5) viewModel.setUserTotalPoint(it)
        }
    }
}
