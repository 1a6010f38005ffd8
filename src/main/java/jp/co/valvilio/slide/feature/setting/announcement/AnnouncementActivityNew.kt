/*
 * Shows the announcement screens in Compose inside a Hilt-injected activity. On creation it turns
 * on edge-to-edge drawing based on the user's chosen theme and logs an analytics event carrying
 * that theme's name. It then sets the announcement navigation host as content, using the network
 * error dialog for error popups and finishing the activity on close. Hilt fills the injected
 * fields during super.onCreate, so they are read only after it.
 */
package jp.co.valvilio.slide.feature.setting.announcement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.feature.announcements.navigation.AnnouncementNavHost
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

@AndroidEntryPoint
class AnnouncementActivityNew : Hilt_AnnouncementActivityNew() {

    @Inject
    lateinit var themeRepository: ThemeRepository
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.enableEdgeToEdge(
            this,
            themeRepository.getUserSelectedTheme() != ThemeType.DARK
        )

        val bundle = Bundle().apply {
            // Logs the enum constant's name, so a dark theme is logged as DARK.
            putString("theme_type", themeRepository.getUserSelectedTheme().name)
        }
        firebaseAnalytics.logEvent("announcement_edge_to_edge_opened", bundle)

        setContent {
            AnnouncementNavHost(
                modifier = Modifier.fillMaxSize(),
                showErrorPopup = this::showNetworkErrorDialog,
                darkTheme = themeRepository.getUserSelectedTheme() == ThemeType.DARK,
                onClose = this::finish
            )
        }
    }
}
