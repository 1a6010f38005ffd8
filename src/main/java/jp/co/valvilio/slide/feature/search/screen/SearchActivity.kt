/*
 * Hosts the search flow in a navigation host and, on creation, chooses whether to open the search
 * home or a results screen, using the session cache, the privacy-agreement state and intent
 * extras. Deeplink extras are written into the session cache before the graph is set. onNewIntent
 * makes the same choice again by navigating single-top within the existing graph. The activity
 * also sends an open-search tracking event, marks the search screen as current on resume, and
 * shows reward achievement banners through the reward view model, delaying the banner for the
 * search mission.
 */
package jp.co.valvilio.slide.feature.search.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorActionData
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.SlideApp
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.domain.TrackBehaviorEventUseCase
import jp.co.valvilio.slide.feature.mission.RewardViewModel
import jp.co.valvilio.slide.feature.search.domain.SearchSessionCache
import jp.co.valvilio.slide.feature.search.domain.SearchUserRepository
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import jp.co.valvilio.slide.feature.search.navigation.SearchDestination
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private val rewardViewModel: RewardViewModel by viewModels()

    @Inject
    lateinit var searchSessionCache: SearchSessionCache

    @Inject
    lateinit var trackBehaviorEventUseCase: TrackBehaviorEventUseCase

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var slideApp: SlideApp

    @Inject
    lateinit var searchUserRepository: SearchUserRepository

    @Inject
    lateinit var firebaseTrackingService: FirebaseTrackingService

    /**
     * Builds the navigation graph and picks its start destination by reading searchSessionCache,
     * so onCreate must apply any deeplink session before calling this. When privacy is not agreed
     * and the Web engine is selected, the cached destination itself is reset to Top, which also
     * changes what later reads of the cache return.
     */
    private fun setSearchStartDestination() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.search_nav_host_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.xml.search_navigation)
        // Without privacy agreement the web search cannot show results, so start from the top screen
        val startDestination =
            if (intent.hasExtra("privacyAgreed")) {
                if (!intent.getBooleanExtra("privacyAgreed", false) &&
                    searchSessionCache.searchQueryFlow.value.selectedSearchEngine == SearchEngine.Web
                ) {
                    searchSessionCache.destination = SearchDestination.Top
                }
                searchSessionCache.destination
            } else {
                if (!searchUserRepository.observePrivacyAgreed().value &&
                    searchSessionCache.searchQueryFlow.value.selectedSearchEngine == SearchEngine.Web
                ) {
                    searchSessionCache.destination = SearchDestination.Top
                }
                searchSessionCache.destination
            }
        val calledFromDeeplink = intent.getBooleanExtra("calledFromDeeplink", false)
        val searchEngineFromDeeplink = intent.getStringExtra("service")

        // Top gets deeplink arguments for the home fragment. Any other destination opens the
        // result fragment with the cached URL and the mode's enum name.
        if (startDestination == SearchDestination.Top) {
            val bundle = bundleOf(
                "calledFromDeeplink" to calledFromDeeplink,
                "searchEngineFromDeeplink" to searchEngineFromDeeplink
            )
            navGraph.setStartDestination(R.id.searchHomeFragment)
            navController.setGraph(navGraph, bundle)
        } else {
            val bundle = bundleOf(
                "resultWebUrl" to searchSessionCache.resultUrl,
                "resultMode" to searchSessionCache.mode.name
            )
            navGraph.setStartDestination(R.id.searchResultFragment)
            navController.setGraph(navGraph, bundle)
        }
    }

    /**
     * Always reports RESULT_OK to a caller that used a result launcher, whichever path closed the
     * screen.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setLightStatusBar(this, true)

        // A Web deeplink is applied to the session only after privacy is agreed. Other engines,
        // including a null service, are always applied.
        if (intent.getBooleanExtra("calledFromDeeplink", false)) {
            val keyword = intent.getStringExtra("keyword")
            val service = intent.getStringExtra("service")
            if (service != SearchEngine.Web.name ||
                (service == SearchEngine.Web.name &&
                        searchSessionCache.privacyAgreed.value)
            ) {
                searchSessionCache.setSearchSessionFromDeeplink(keyword, service)
            }
        }
        // Sent before the content view is set, using the tracking screen value held at this point,
        // before onResume sets it to SearchScreen.
        trackBehaviorEventUseCase.trackAsync(
            GenericBehaviorAction.OpenSearch(
                actionData = GenericBehaviorActionData.OpenSearch(
                    slideApp.trackingScreen.value
                )
            )
        )

        setContentView(R.layout.activity_search)

        setSearchStartDestination()
        // The banner is attached to the content root, which exists only after setContentView, so
        // this must come after it.
        val rootView = findViewById<View>(android.R.id.content)
        rewardViewModel.addBannerToView(this, rootView as ViewGroup)
    }

    /**
     * Receives deeplinks from deeplinkToSearch when this activity is already running. Privacy here
     * is read from searchSessionCache, while setSearchStartDestination falls back to the
     * repository.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val calledFromDeeplink = intent.getBooleanExtra("calledFromDeeplink", false)
        val keyword = intent.getStringExtra("keyword")
        val searchEngineFromDeeplink = intent.getStringExtra("service")
        val privacyAgreed = searchSessionCache.privacyAgreed.value

        // A Web deeplink with a keyword but no privacy agreement goes to the home screen without
        // touching the session, so the keyword is not searched.
        if (calledFromDeeplink //from Search Deeplink
            && searchEngineFromDeeplink == SearchEngine.Web.name && keyword != null
            && !privacyAgreed //Privacy not accepted
        ) {
            val navController = findNavController(R.id.search_nav_host_container)
            val bundle = bundleOf(
                "calledFromDeeplink" to true,
                "searchEngineFromDeeplink" to SearchEngine.Web.name
            )
            // Single-top avoids stacking a second copy when the target is already at the top of
            // the back stack.
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
            navController.navigate(R.id.searchHomeFragment, bundle, navOptions)
        } else if (calledFromDeeplink //from Search Deeplink
            && searchEngineFromDeeplink != null && keyword != null
            //searchEngine from deeplink && keyword !=null
        ) {
            searchSessionCache.setSearchSessionFromDeeplink(keyword, searchEngineFromDeeplink)
            val navController = findNavController(R.id.search_nav_host_container)
            val bundle = bundleOf(
                "resultMode" to searchSessionCache.mode.name,
                "resultWebUrl" to searchSessionCache.resultUrl
            )
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
            navController.navigate(R.id.searchResultFragment, bundle, navOptions)
        } else {
            val navController = findNavController(R.id.search_nav_host_container)
            searchSessionCache.setSearchSessionFromDeeplink(null, null)
            val bundle = bundleOf(
                "calledFromDeeplink" to true
            )
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
            navController.navigate(R.id.searchHomeFragment, bundle, navOptions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from other activities, so later tracking events
        // are attributed to the search screen.
        slideApp.fromFragmentEmbeddedActivity = false
        slideApp.setCurrentTrackingScreen(TrackingScreen.SearchScreen)
    }


    override fun onSDKClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus,
    ) {
        // Wrapped in runOnUiThread so the banner call runs on the main thread, whichever thread
        // delivers the callback.
        runOnUiThread { rewardViewModel.showAchievementBanner(null) }
    }

    override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        Timber.d("onUnclaimedAchievement: $achievement")
        // Only custom achievements, and only while the reward UI is enabled, produce a banner.
        // Others are only logged.
        if (achievement.custom && RakutenRewardConfig.isUiEnabled) {
            val action = achievement.action ?: ""
            val searchActionCode = rewardManager.missionConfig.searchActionCode
            if (action == searchActionCode) {
                // Search mission banner is shown after a short wait
                lifecycleScope.launch {
                    // Launched in lifecycleScope, so the delayed banner is cancelled if the
                    // activity is destroyed during the one-second wait.
                    delay(1000L)
                    runOnUiThread { rewardViewModel.showAchievementBanner(achievement) }
                }
            } else {
                runOnUiThread { rewardViewModel.showAchievementBanner(achievement) }
            }
        }
    }

    companion object {
        /**
         * Starts search for a result through the given launcher. The privacyAgreed extra makes
         * setSearchStartDestination use this value instead of the repository's.
         */
        fun navigateToSearch(
            currentActivity: Activity,
            privacyAgreed: Boolean,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val intent = Intent(currentActivity, SearchActivity::class.java).apply {
                putExtra("privacyAgreed", privacyAgreed)
            }
            launcher.launch(intent)
        }

        /**
         * CLEAR_TOP with SINGLE_TOP reuses a running SearchActivity through onNewIntent instead of
         * creating a new one. A null engine or query is stored as a null extra.
         */
        fun deeplinkToSearch(currentActivity: Activity, searchEngine: SearchEngine?, queryText: String?) {
            Intent(currentActivity, SearchActivity::class.java).apply {
                putExtra("service", searchEngine?.name)
                putExtra("keyword", queryText)
                putExtra("calledFromDeeplink", true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }.also {
                currentActivity.startActivity(it)
            }
        }
    }
}
