/*
 * Hosts the user-preferences editing screen and hands it the activity-scoped view model.
 */
package jp.co.valvilio.slide.debug.debugapp.userprefs

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import jp.co.valvilio.slide.common.BaseTrackingActivity

class EditUserPrefsActivity : BaseTrackingActivity() {

    /**
     * The view model is created lazily on first access and kept across configuration changes.
     */
    val viewModel by viewModels<EditUserPrefsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            EditUserPreferencesScreen(viewModel)
        }
    }
}
