package jp.co.valvilio.slide.feature.linkshare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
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
import jp.co.valvilio.slide.feature.linkshare.navigation.LinkShare
import jp.co.valvilio.slide.feature.linkshare.navigation.linkShareRoute
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository

@AndroidEntryPoint
class LinkShareActivity : Hilt_LinkShareActivity() {
    @Inject lateinit var themeRepository: ThemeRepository
    @Inject lateinit var appConfigHolder: AppConfigHolder
    @Inject lateinit var networkConnectivityChecker: NetworkConnectivityChecker
    @Inject lateinit var firebaseAnalytics: FirebaseAnalytics

    private val userSelectedTheme: ThemeType
        get() = themeRepository.getUserSelectedTheme()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so the start route always gets a non-null url.
        val shareUrl = intent.getStringExtra(EXTRA_URL).orEmpty()
        // The theme is read once here; a later theme change applies only after the activity is
        // recreated.
        val isDarkMode = userSelectedTheme == ThemeType.DARK
        ViewUtils.setLightStatusBar(this, !isDarkMode)

        setContent {
            val navController: NavHostController = rememberNavController()
            val startDestination = LinkShare(url = shareUrl)
            NavHost(
                navController,
                startDestination = startDestination
            ) {
                linkShareRoute(
                    isDarkMode = isDarkMode,
                    onBackClick = ::finish,
                    tncUrl = appConfigHolder.remoteConfig.linkShareItemConfig.lsTncPath
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen while offline shows the dialog again.
        if (!networkConnectivityChecker.isConnected()) {
            showNetworkErrorDialog(this)
        }
    }

    companion object {
        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, LinkShareActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }

        /**
         * Private, so createIntent is the only place that writes this extra.
         */
        private const val EXTRA_URL = "extra_url"
    }
}
