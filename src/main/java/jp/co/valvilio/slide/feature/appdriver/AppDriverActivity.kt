/*
 * Hosts a Compose navigation graph whose start destination carries the index URL from remote
 * config. On create it reads the user's stored theme, sets the status bar icons to match, and
 * hands the dark flag and the activity to AppDriverNavGraph. That graph uses the activity for its
 * back and click-tracking callbacks. Every resume checks connectivity and shows an error dialog
 * when the device is offline.
 */
package jp.co.valvilio.slide.feature.appdriver

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.showNetworkErrorDialog
import jp.co.valvilio.slide.feature.appdriver.navigation.AppDriver
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

@AndroidEntryPoint
class AppDriverActivity : Hilt_AppDriverActivity() {

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    private fun getUserSelectedTheme(): ThemeType = themeRepository.getUserSelectedTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isDarkTheme = getUserSelectedTheme() == ThemeType.DARK
        // A DARK theme passes false and any other ThemeType passes true, so light status bar icons
        // are used only on non-dark themes.
        ViewUtils.setLightStatusBar(this, !isDarkTheme)
        setContent {
            val navController = rememberNavController()
            val startDestination =
                AppDriver(
                    appConfigHolder.remoteConfig.appDriverConfig.indexUrl
                )

            NavHost(
                navController = navController,
                startDestination = startDestination,
                builder = remember(isDarkTheme, this@AppDriverActivity) {
                    AppDriverNavGraph(
                        isDarkTheme, this@AppDriverActivity
                    )
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so returning to the screen while still offline shows the dialog
        // again.
        if (!networkConnectivityChecker.isConnected()) this.showNetworkErrorDialog()
    }

    fun trackFirebase(itemName: String) {
        val params = Bundle().apply {
            // For example, itemName "banner" gives ITEM_ID "AppDriver_banner".
            putString(FirebaseAnalytics.Param.ITEM_ID, "AppDriver_$itemName")
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AppDriver")
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
        }
        firebaseAnalytics.logEvent("WEB_VIEW_CLICK", params)
    }
}
