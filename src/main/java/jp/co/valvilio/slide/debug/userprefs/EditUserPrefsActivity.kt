/*
 * Hosts a Compose screen for editing user preferences, passing it the activity-scoped view model
 * so every read and write goes through that one instance.
 */
package jp.co.valvilio.slide.debug.userprefs

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import jp.co.valvilio.slide.common.BaseTrackingActivity

class EditUserPrefsActivity : BaseTrackingActivity() {

    val viewModel: EditUserPrefsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EditUserPreferencesScreen(viewModel)
        }
    }
}
