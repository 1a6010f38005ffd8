/*
 * Routes an incoming deep-link URI to the screen it names, after checking its required query
 * parameters, the login state and a home pop-up gate. onCreate sets up a hidden layout, remote
 * config and the whitelisted activities. onResume reads the current intent's data, which
 * onNewIntent keeps up to date, and sends links on one fixed host through Adjust before handing
 * them to handleDeepLink. Most branches put MainActivity under the target screen with
 * TaskStackBuilder and then finish. Bad or missing input falls back to launchMainActivity, which
 * clears the task. loadingFlow keeps the layout hidden unless routing stops at the login gate.
 */
package jp.co.valvilio.slide.common.deeplink

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.PreferenceManager
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.database.database.AdDatabase
import jp.co.valvilio.slide.databinding.ActivityDeepLinkHandlerBinding
import jp.co.valvilio.slide.debug.BackdoorHelper
import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase
import jp.co.valvilio.slide.domain.matchesDynamicLink
import jp.co.valvilio.slide.domain.openUrl
import jp.co.valvilio.slide.feature.flyer.FlyerTabActivity
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.screen.SearchActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.view.SimpleWebViewActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.DeepLinkClickListener

@AndroidEntryPoint
class DeepLinkHandlerActivity : Hilt_DeepLinkHandlerActivity() {

    @Inject
    lateinit var loginFlowHelper: LoginFlowHelper

    @Inject
    lateinit var slideApp: SlideApp

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var backdoorHelper: BackdoorHelper

    @Inject
    lateinit var checkLoginStatusUseCase: CheckLoginStatusUseCase

    @Inject
    lateinit var deeplinkRepository: DeeplinkRepository

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var searchUserRepository: SearchUserRepository

    private val deepLinkHandlerViewModel: DeepLinkHandlerViewModel by viewModels()

    private lateinit var homePopUpsHelper: HomePopUpsHelper

    private lateinit var binding: ActivityDeepLinkHandlerBinding

    companion object {
        val TAG: String = DeepLinkHandlerActivity::class.java.simpleName

        /**
         * Builds an explicit intent to this activity that carries the given URI as its data, which
         * is what onResume reads and routes.
         */
        fun getDeepLinkHandlerActivityIntent(sourceActivity: Activity, data: Uri): Intent {
            return Intent(sourceActivity, DeepLinkHandlerActivity::class.java).apply {
                this.data = data
            }
        }
    }

    /**
     * Starts true so the layout stays hidden while a link is routed. Only the login gate in
     * handleDeepLink sets it to false, which makes the login and end buttons visible.
     */
    private val loadingFlow = MutableStateFlow(value = true)

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        // The collector only runs while the activity is at least STARTED. It reads binding lazily,
        // so it works even though binding is assigned a few lines later, before any collection can
        // happen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { loading ->
                    binding.root.isGone = loading
                }
            }
        }
        homePopUpsHelper = HomePopUpsHelper(this, 7, themeRepository, deeplinkRepository)
        binding = ActivityDeepLinkHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PreferenceManager.getDefaultSharedPreferences(this)
        appConfigHolder.refreshAsync()
        // The whitelist is copied into the view model here, and the ACTIVITY branch reads it back
        // later. It uses whatever remoteConfig holds at this moment, since the refresh above is
        // asynchronous.
        deepLinkHandlerViewModel.setDeepLinkWhitelistedActivities(appConfigHolder.remoteConfig.deepLinkWhitelistedActivities)

        binding.loginButton.setOnClickListener(DeepLinkClickListener(this, 0))
        binding.endButton.setOnClickListener(DeepLinkClickListener(this, 1))
        // Clears the processed flag each time the activity is created. handleDeepLink sets it to
        // true only after an Adjust link passes every gate.
        deeplinkRepository.setAdjustDeeplinkProcessStatus(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the onResume that follows routes the new URI instead
        // of the one that first started this activity.
        setIntent(intent)
    }

    /**
     * Routing runs on every resume, not just on the first one. So a user who comes back from the
     * login gate, or from an external URL opened with cleared data, is routed again from the
     * current intent.
     */
    override fun onResume() {
        super.onResume()
        val uri = intent?.data
        if (uri == null) {
            launchMainActivity()
            return
        } else if (uri.host == "deeplink-app.example") {
            // The resolved URL arrives as a string in the callback and is parsed and routed from
            // there. onResume returns right away, so nothing is routed until the callback fires.
            Adjust.processAndResolveDeeplink(AdjustDeeplink(uri), this) {
                handleDeepLink(Uri.parse(it))
            }
            return
        }
        handleDeepLink(uri)
    }

    fun launchMainActivity() {
        // The three flags start MainActivity in a fresh task with the old task cleared, so this
        // handler leaves no history behind.
        val mainActivityIntent = MainActivity.skipSplashIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(mainActivityIntent)
        finish()
    }

    @SuppressLint("NewApi")
    private fun <T : Activity?> startActivityInStack(mActivityClass: Class<T>) {
        TaskStackBuilder.create(this).apply {
            addParentStack(this@DeepLinkHandlerActivity)
            addNextIntent(MainActivity.skipSplashIntent(this@DeepLinkHandlerActivity)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            addNextIntent(Intent(this@DeepLinkHandlerActivity, mActivityClass))
            this.startActivities()
            finish()
        }
    }

    private fun handleDeepLink(uri: Uri) {
        // A URI with no host is looked up with the UNKNOWN entry's own host string.
        val deepLink = DEEP_LINK.from(uri.host ?: DEEP_LINK.UNKNOWN.host)
        // The link is rejected only if a required name is missing from the query. For example, a
        // link that needs id with the query ?foo=1 goes to the main screen, while ?id= passes,
        // because only the parameter names are compared.
        if (deepLink.requiredParams.isNotEmpty() && !uri.queryParameterNames.containsAll(deepLink.requiredParams)) {
            launchMainActivity()
            return
        }
        // The Adjust URL is stored before the login and pop-up gates, so it is kept even when
        // routing stops at one of them.
        val isAdjustDeepLink = deeplinkRepository.hasAdjustParameter(uri)
        if (isAdjustDeepLink) {
            val adjustDeeplinkUrl = AdjustDeeplink(uri).getUrl()
            deeplinkRepository.setAdjustDeeplinkUri(adjustDeeplinkUrl)
        }
        // If flow requires the user to be logged in and there's no user, leave ui in login state
        if (deepLink.needsLoggedInUser && (!loginFlowHelper.isPointUser() || !checkLoginStatusUseCase.isLoggedIn())) {
            // Returns without finishing or routing. The activity stays open showing its layout,
            // and the next onResume tries the link again.
            loadingFlow.value = false
            return
        }
        if (!homePopUpsHelper.canShow(HomePopUpsHelper.PopUp.FLYER_TAB)) {
            launchMainActivity()
            return
        }

        // Reached only after both gates pass, so the stored Adjust link is marked processed and
        // cleared just when a destination is actually about to be opened.
        if (isAdjustDeepLink) {
            deeplinkRepository.apply {
                setAdjustDeeplinkProcessStatus(true)
                setAdjustDeeplinkEmpty()
            }
        }
        when (deepLink) {
            DEEP_LINK.AUDIO -> {
                val id = uri.getQueryParameter("id")
                try {
                    // A missing id is looked up as -1. An id that is not numeric throws
                    // NumberFormatException, and the catch below sends the user to the main
                    // screen.
                    val adEntity = AdDatabase.getDatabase(true).getDao().getAdData(
                        id?.toLong() ?: -1L
                    )
                    val intent = WebViewHelper.newIntent(
                        context = this,
                        ad = adEntity?.ad,
                        calledFrom = "",
                        position = "AdId:$id".split(":")[1],
                        screen = ScreenType.DEEP_LINK_PAGE
                    )
                    // If newIntent returns null, the !! throws inside the try, and the catch falls
                    // back to the main screen.
                    startIntentInStack(intent!!)
                } catch (ex: Exception) {
                    launchMainActivity()
                }
            }
            DEEP_LINK.BARCODES -> {
                val detailIntent = MainActivity.navigateBarCodeIntent(this).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(detailIntent)
                finish()
            }
            DEEP_LINK.COINS -> {
                val detailIntent = MainActivity.navigateLuckyCoinIntent(this).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(detailIntent)
                finish()
            }
            DEEP_LINK.GEO_COUPONS -> {
                val detailIntent = MainActivity.forceShowGeoPopupIntent(this).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                startActivity(detailIntent)
                finish()
            }
            DEEP_LINK.INTERNAL_BROWSER -> {
                val internalUrl: String? = uri.getQueryParameter("url")
                if (internalUrl != null && URLUtil.isValidUrl(internalUrl)) {
                    // Only URLs that pass both the validity check and the remote whitelist open
                    // in-app. Any other valid URL goes through openUrl.
                    if (appConfigHolder.remoteConfig.deeplinkBrowserWhitelist.matchesDynamicLink(internalUrl)) {
                        // Whitelisted URLs open in the in-app browser on top of the main screen
                        val intent = SimpleWebViewActivity.createIntent(
                            this,
                            internalUrl,
                            "",
                            false,
                            null,
                            true,
                            TrackingScreen.HomeScreen
                        )
                        TaskStackBuilder.create(this).apply {
                            addParentStack(this@DeepLinkHandlerActivity)
                            addNextIntent(MainActivity.skipSplashIntent(this@DeepLinkHandlerActivity).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            })
                            addNextIntent(intent)
                            startActivities()
                            finish()
                        }
                    } else {
                        this.openUrl(internalUrl)
                        // Clearing the data means the next onResume finds no URI and launches
                        // MainActivity, instead of opening the same URL again. This branch does
                        // not finish the activity.
                        this.intent.data = null
                    }
                } else {
                    launchMainActivity()
                }
            }
            DEEP_LINK.EXTERNAL_BROWSER -> {
                val externalUrl: String? = uri.getQueryParameter("url")
                if (externalUrl != null && URLUtil.isValidUrl(externalUrl)) {
                    // Records ExternalBrowser as the tracking screen before the URL is opened.
                    slideApp.setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                    this.openUrl(externalUrl)
                    this.finish()
                } else {
                    launchMainActivity()
                }
            }
            DEEP_LINK.SETTINGS -> startActivityInStack(ThemeSettingActivity::class.java)
            DEEP_LINK.ACTIVITY -> {
                val className = uri.getQueryParameter("name")
                val classTypes = deepLinkHandlerViewModel.deepLinkWhitelistedActivities.value
                // A missing name is looked up as an empty string. A name with no entry in the
                // whitelist map, or a map that is still null, leads to the main screen.
                classTypes?.get(className ?: "")?.let(::startActivityInStack) ?: run {
                    launchMainActivity()
                }
            }
            DEEP_LINK.DEBUG -> {
                // Any parameter that is missing is passed as an empty string. The main screen is
                // launched whatever the debug action does.
                val action = uri.getQueryParameter("action") ?: ""
                val key = uri.getQueryParameter("key") ?: ""
                val value = uri.getQueryParameter("value") ?: ""
                val verify = uri.getQueryParameter("verify") ?: ""
                backdoorHelper.applyDebugAction(action, key, value, verify)
                launchMainActivity()
            }
            DEEP_LINK.SEARCH -> {
                // An InternalBrowser tracking screen is left unchanged. Any other value is
                // overwritten with ExternalBrowser.
                if (slideApp.trackingScreen != TrackingScreen.InternalBrowser) {
                    slideApp.setCurrentTrackingScreen(TrackingScreen.ExternalBrowser)
                }
                val service = uri.getQueryParameter("service") ?: ""
                val searchKeyword = uri.getQueryParameter("keyword")
                // The engine may be null when service matches nothing, and it is passed to
                // SearchActivity unchanged.
                var searchEngine: SearchEngine? = SearchEngine.getSearchEngine(service)
                SearchActivity.deeplinkToSearch(this, searchEngine, searchKeyword)
                this.finish()
            }
            DEEP_LINK.SHORTS -> startActivityInStack(ShortsActivity::class.java)
            DEEP_LINK.FLYER_TAB -> {
                // The flyer page URL comes from remote config rather than from the link itself.
                val flyerStoreUrl =
                    appConfigHolder.remoteConfig.flyerTabConfig.url
                val detailIntent = FlyerTabActivity.getIntent(
                    this@DeepLinkHandlerActivity,
                    flyerStoreUrl
                )
                startIntentInStack(detailIntent)
            }
            DEEP_LINK.UNKNOWN -> {
                // Goes to main screen
                launchMainActivity()
            }
        }
    }

    @SuppressLint("NewApi")
    private fun startIntentInStack(intent: Intent) {
        TaskStackBuilder.create(this).apply {
            addParentStack(this@DeepLinkHandlerActivity)
            addNextIntent(MainActivity.skipSplashIntent(this@DeepLinkHandlerActivity)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            addNextIntent(intent)
            this.startActivities()
            finish()
        }
    }
}
