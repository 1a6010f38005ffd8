/*
 * Receives a deep-link URI in its intent, matches the URI host against the DEEP_LINK entries,
 * starts the matching screen and then finishes itself. onCreate loads the debug activity whitelist
 * from remote parameters into the view model. onResume does the routing, checking required query
 * parameters and login state before it dispatches. Most targets are started either on top of home
 * through TaskStackBuilder or with flags that clear the task, and unmatched or invalid input falls
 * back to a fresh home screen.
 */
package jp.co.valvilio.slide.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.webkit.URLUtil
import androidx.activity.viewModels
import androidx.core.app.TaskStackBuilder
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.slide.DeepLinkHandlerViewModel
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.databinding.ActivityDeepLinkHandlerBinding
import jp.co.valvilio.slide.common.util.FirebaseRemoteParameters
import jp.co.valvilio.slide.common.util.IntentHelper
import jp.co.valvilio.slide.database.database.AdDatabase
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.domain.matchesDynamicLink
import jp.co.valvilio.slide.home.DesignActivity
import jp.co.valvilio.slide.login.LoginFlowHelper
import jp.co.valvilio.slide.onboarding.UpdateProfileActivity
import jp.co.valvilio.slide.onboarding.interests.UpdateInterestsActivity
import jp.co.valvilio.slide.webview.SimpleWebViewActivity

/**
 * Routes an incoming deep link to the screen that matches its host.
 */
class DeepLinkHandlerActivity : BaseTrackingActivity() {

    private lateinit var binding: ActivityDeepLinkHandlerBinding

    /**
     * The view model is scoped to this activity, so the whitelist set in onCreate is already there
     * when onResume handles a DEBUG link.
     */
    private val deepLinkHandlerViewModel by viewModels<DeepLinkHandlerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeepLinkHandlerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get the whitelist from the config and set to the view model.
        PreferenceManager.getDefaultSharedPreferences(this)
            .run {
                FirebaseRemoteParameters().fetchAndNotify()
                // A stored class name that fails Class.forName is logged and dropped by the view
                // model instead of stopping startup.
                val whitelistedActivities = RemoteParametersPref.get().deepLinkWhitelistedActivities
                deepLinkHandlerViewModel.setDeepLinkWhitelistedActivities(whitelistedActivities)
            }

        // Set button listeners.
        binding.loginButton.setOnClickListener {
            // Leaves the link unhandled and starts a fresh home screen, which also finishes this
            // activity.
            returnToHome()
        }
        binding.endButton.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Routing runs in onResume and reads the activity's current intent. A missing URI sends
        // the user home.
        val dataUri: Uri = intent?.data
            ?: run {
                returnToHome()

                return
            }

        // A URI without a host is compared with UNKNOWN.host. When no entry matches, the
        // first-match pick below yields UNKNOWN.
        val links = DEEP_LINK.values().filter {
            it.host == (dataUri.host ?: DEEP_LINK.UNKNOWN.host)
        }

        val link = if (links.isNotEmpty()) links[0] else DEEP_LINK.UNKNOWN
        // Every listed parameter name must be present, though its value may be empty. For example,
        // a link that needs id but arrives with only url goes home.
        if (link.requiredQueryParams.isNotEmpty() &&
            !dataUri.queryParameterNames.containsAll(link.requiredQueryParams)
        ) {
            returnToHome()

            return
        }

        // Do not launch if user ID verification failed.
        if (link.needsLoggedInUser &&
            !(LoginFlowHelper.isPointUser(this) && LoginManager.getInstance().a())
        ) {
            // Returns without finishing, so this screen stays open with its login and end buttons
            // for the user to choose.
            return
        }

        when (link) {
            DEEP_LINK.SHOP_PRODUCT -> {
                val id = dataUri.getQueryParameter("id")

                try {
                    // A missing id becomes -1. A non-numeric id throws NumberFormatException,
                    // which the catch turns into a return home. A missing row gives a null ad,
                    // which is passed on as it is.
                    val ad = AdDatabase.getInstance(true).dao
                        .findById(id?.toLong() ?: -1)
                        ?.ad
                    val adIntent = IntentHelper.getAdIntent("AdId:$id", ad, this)
                    // Home is stacked below the ad screen, so Back from the ad lands on home
                    // instead of leaving the app.
                    val builder = TaskStackBuilder.create(this)
                    builder.addParentStack(this)
                    builder.addNextIntent(createHomeIntent())
                    builder.addNextIntent(adIntent)
                    builder.startActivities()
                    finish()
                } catch (e: Exception) {
                    e.message
                    returnToHome()
                }
            }

            DEEP_LINK.QR_CODE_SCANNER -> {
                // These targets open the home activity directly with navigation extras, and
                // startIntentAndFinish clears the existing task first.
                val barcodeMenuIntent = Intent(this, TrendDemoActivity::class.java).apply {
                    putExtra("close_app", false)
                    putExtra("skip_splash", true)
                    putExtra("navigate_barcode", true)
                }

                startIntentAndFinish(barcodeMenuIntent)
            }

            DEEP_LINK.SHOP -> {
                val myShopMenuIntent = Intent(this, TrendDemoActivity::class.java).apply {
                    putExtra("close_app", false)
                    putExtra("skip_splash", true)
                    putExtra("navigate_lucky_coin", true)
                }

                startIntentAndFinish(myShopMenuIntent)
            }

            DEEP_LINK.ENABLE_GEO -> {
                val geoMenuIntent = Intent(this, TrendDemoActivity::class.java).apply {
                    putExtra("close_app", false)
                    putExtra("skip_splash", true)
                    // Sets a flag on the home activity for its next start instead of using an
                    // extra. It runs while the intent is being built, before the launch.
                    TrendDemoActivity.setForceShowGeoPopUpOnNextCleanHomeStart(this@DeepLinkHandlerActivity, true)
                }

                startIntentAndFinish(geoMenuIntent)
            }

            DEEP_LINK.URL_SLIDE -> {
                // Only URLs on the remote-config browser whitelist open in the in-app web view; any
                // other valid URL opens in the browser, as URL_EXTERNAL does.
                dataUri.getQueryParameter("url")?.takeIf {
                    URLUtil.isValidUrl(it)
                }?.let {
                    if (!SlideApp.instance.appConfigHolder.remoteConfig.deeplinkBrowserWhitelist.matchesDynamicLink(it)) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                        finish()
                        return
                    }
                    // A whitelisted URL opens in the in-app web view, with home beneath it.
                    val intent = SimpleWebViewActivity.createIntent(this, it, "", false, true)
                    val builder = TaskStackBuilder.create(this)
                    builder.addParentStack(this)
                    builder.addNextIntent(createHomeIntent())
                    builder.addNextIntent(intent)
                    builder.startActivities()
                    finish()
                } ?: returnToHome()
            }

            DEEP_LINK.URL_EXTERNAL -> {
                // TODO: Get the allowed URL format (domain).
                dataUri.getQueryParameter("url")?.takeIf {
                    URLUtil.isValidUrl(it)
                }?.let {
                    // Any URL that passes isValidUrl opens in whatever app handles ACTION_VIEW. A
                    // missing or invalid url parameter sends the user home.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(it)
                    )
                    startActivity(intent)
                    finish()
                } ?: returnToHome()
            }

            DEEP_LINK.DESIGN -> {
                launchWithBackStack(DesignActivity::class.java)
            }

            DEEP_LINK.UPDATE_PROFILE -> {
                launchWithBackStack(UpdateProfileActivity::class.java)
            }

            DEEP_LINK.UPDATE_INTERESTS -> {
                launchWithBackStack(UpdateInterestsActivity::class.java)
            }

            DEEP_LINK.DEBUG -> {
                val simpleName = dataUri.getQueryParameter("name")
                // Looks up the name parameter among the simple class names. A missing name uses an
                // empty key, and a name that is not listed sends the user home.
                deepLinkHandlerViewModel.getDeepLinkWhitelistedActivities()
                    .value
                    ?.get(simpleName ?: "")?.apply {
                        launchWithBackStack(this)
                    }
                    ?: returnToHome()
            }

            DEEP_LINK.UNKNOWN -> {
                returnToHome()
            }
        }
    }

    private fun returnToHome() {
        startActivity(createHomeIntent())
        finish()
    }

    /**
     * Builds a two-level stack, home and then the target, so Back from the target returns to home.
     */
    private fun <T : Activity> launchWithBackStack(targetClass: Class<T>) {
        val builder = TaskStackBuilder.create(this)
        builder.addParentStack(this)
        // > HOME
        builder.addNextIntent(createHomeIntent())
        // > target
        builder.addNextIntent(Intent(this, targetClass))
        builder.startActivities()
        finish()
    }

    /**
     * Serves both as the bottom of every built back stack and as the only target when routing
     * falls back.
     */
    private fun createHomeIntent(): Intent {
        return TrendDemoActivity.createSplashSkipIntent(this)
            .apply {
                // Start home in a fresh task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
    }

    /**
     * Uses the same flags as the home intent, so the target replaces the whole task and Back
     * leaves the app.
     */
    private fun startIntentAndFinish(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    companion object {
        val TAG: String = DeepLinkHandlerActivity::class.java.simpleName

        /**
         * Wraps a URI as the intent data that onResume reads.
         */
        fun createIntent(sourceActivity: Activity, data: Uri): Intent {
            return Intent(sourceActivity, DeepLinkHandlerActivity::class.java).apply {
                this.data = data
            }
        }
    }
}
