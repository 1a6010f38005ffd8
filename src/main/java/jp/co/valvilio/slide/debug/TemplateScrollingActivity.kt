/*
 * Shows a lockscreen ad's landing page as a list, or sends the user on to MainActivity when that
 * is not possible. onCreate reads the ad id, lockscreen position and price-range flag from the
 * intent extras and pushes the last two into TemplateScrollingViewModel, whose LiveData observers
 * copy them into TemplateScrollingAdapter. AdViewModel is then asked for the ad. When the matching
 * ad arrives, activityStatus becomes DB_DONE, tracking events are logged and the adapter is
 * attached to the RecyclerView. If there is no ad id, the ad has no shop or item id, or it does
 * not arrive within WAIT_FOR_AD_FROM_DB_MILLIS, openAd redirects instead.
 */
package jp.co.valvilio.slide.debug

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.tracking.TrackingSlide
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.databinding.ActivityTemplateScrollingBinding
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.webview.WebViewHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TemplateScrollingActivity : Hilt_TemplateScrollingActivity() {
    private val templateScrollingViewModel:TemplateScrollingViewModel by viewModels()
    private val mAdViewModel: AdViewModel by viewModels()
    private lateinit var mUserPref: UserPref
    /**
     * Timeout coroutine started in onCreate. It is cancelled only in onDestroy.
     */
    private var dbWaitJob:Job? = null

    lateinit var binding: ActivityTemplateScrollingBinding
    
    @Inject
    lateinit var mContentListService: ContentListService
    
    @Inject
    lateinit var mTrackingSlide: TrackingSlide
    
    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    /**
     * Shared between the ad observer and the timeout coroutine, which both run on the main thread.
     * Only DB_DONE stops the timeout from redirecting.
     */
    private var activityStatus = TemplateScrollingActivityStatus.CREATED

    enum class TemplateScrollingActivityStatus{
        CREATED,
        WAITING_FOR_DB,
        DB_DONE
    }

    fun openAd(ad: SlideAdModel?, lockscreenPosition:Int?){
        if(ad != null && ad.adDetail.landingPageUrl != null) {
            // A position of 3 gives "3". A null position gives "0". This string is passed to every
            // tracking call and to the web view intent.
            val adPairForWePaymentScreen: String =  lockscreenPosition?.toString() ?: "0"
            mTrackingSlide.logAction(
                TrackingActionType.CLICK,
                adPairForWePaymentScreen,
                Ad.create(ad),
            )
            
            mTrackingSlide.logAdEvent(
                TrackingActionType.CLICK,
                "LOCKSCREEN",
                adPairForWePaymentScreen,
                Ad.create(ad),
                ScreenType.RPP_LANDING_PAGE
            )
            
            // Builds the task stack MainActivity -> ad landing page and clears the activities above them
            val stackBuilder = TaskStackBuilder.create(this)
            // Adds any parent activities declared for this activity before MainActivity and the
            // web view, so that back from the landing page returns to MainActivity.
            stackBuilder.addParentStack(this)
            val i_open_main_activity = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            stackBuilder.addNextIntent(i_open_main_activity)
            stackBuilder.addNextIntent(WebViewHelper.newIntent(this, ad,"TemplateScrollingActivity", adPairForWePaymentScreen , ScreenType.LOCKSCREEN))
            mContentListService.refresh()
            stackBuilder.startActivities()
        }else{//Instead of showing the RPP-LP page, we just redirect to MainActivity showing the normal ads
            val i_open_main_activity = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(i_open_main_activity)
            // Removes this activity so that back from MainActivity does not return to the empty
            // landing page.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTemplateScrollingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Lets repeated taps on the close button log the close event and call finish only once.
        var showCloseButton = true

        val closeButton = binding.fab
        closeButton.setOnClickListener {
            if (showCloseButton) {
                showCloseButton = false
                logActionEvent(fetchRemoteConfig("x_close"))
                finish()
            }
        }
        binding.toolbar.title = ""
        setActionBar(binding.toolbar)

        mContentListService.refresh()
        
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        //For user points:
        mUserPref = UserPref(this)
        AppPref(this)
        binding.homeAllPointsValue.text = mUserPref.pointTotal.toString()
        binding.homeLimitedPointsValue.text = mUserPref.pointTemp.toString()

        // Bundle.getLong returns 0 for a missing key, so adId is null only when the intent has no
        // extras at all. The same holds for getInt (0) and getBoolean (false) below.
        val adId: Long? = intent.extras?.getLong("rppLpBundleAdId")
        val lockscreenPosition: Int? = intent.extras?.getInt("rppLpBundleLockscreenPosition")
        val hasPriceRange: Boolean? = intent.extras?.getBoolean("rppLpBundleLockscreenHasPriceRange")
        
        // Built before any ad is known. It is attached to the RecyclerView only once the matching
        // ad arrives.
        val adapter = TemplateScrollingAdapter(this, this)
        setObserversFromViewModelToAdapter(templateScrollingViewModel, adapter)
        templateScrollingViewModel.setLockscreenPosition(lockscreenPosition)
        templateScrollingViewModel.setHasPriceRange(hasPriceRange)

        appConfigHolder.refreshAsync()
        // Passes on the URL that remoteConfig holds when this line runs.
        templateScrollingViewModel.setRppLandingPageWebViewUrl(appConfigHolder.remoteConfig.lockscreenRppLpWeb)
        
        mAdViewModel.adModelLive.observe(this) {
            //Return if this ad is not the one we want to display in the RPP Landing Page:
            if(it.adId != adId){
                return@observe
            }
            // Set before the zero-id check, so the timeout coroutine does not redirect a second
            // time when openAd is used here.
            this.activityStatus = TemplateScrollingActivityStatus.DB_DONE
            // An ad without a shop or item id cannot be shown as this page. openAd then opens its
            // landing page, or MainActivity if it has no landing page URL.
            if(it.adRppData.rppShopId == 0L || it.adRppData.rppItemId == 0L){
                openAd(it, lockscreenPosition)
                finish()
                return@observe
            }
            adapter.setSlideAdModel(it)

            // Track the open analytics event
            val screenEventName = fetchRemoteConfig("open")
            // For shop 12 and item 345, this gives "shop-item:12-345".
            val eventProperty = "shop-item" + ":" + it.adRppData.rppShopId + "-" + it.adRppData.rppItemId
            val params = Bundle()
            params.putString("item_id", eventProperty)
            params.putString("item_category", "event")

            logNamedEvent(params, screenEventName)

            // Impressions are logged with position "0", whatever lockscreenPosition was passed in.
            mTrackingSlide.logAction(
                TrackingActionType.IMPRESSION,
                "0",
                Ad.create(it),
            )
            mTrackingSlide.logAdEvent(
                TrackingActionType.IMPRESSION,
                "LOCKSCREEN",
                "0",
                Ad.create(it),
                ScreenType.RPP_LANDING_PAGE
            )
            
            binding.recyclerViewTemplateFeed.layoutManager = LinearLayoutManager(this)
            binding.recyclerViewTemplateFeed.adapter = adapter
        }

        if(adId == null){
            // With no ad id there is nothing to wait for, so openAd takes its MainActivity branch
            // at once.
            openAd(null, lockscreenPosition)
        }else{
            mAdViewModel.setAdIdToObserve(adId, AdFilterType.LOCKSCREEN)
            this.activityStatus = TemplateScrollingActivityStatus.WAITING_FOR_DB
        }

        // Falls back to MainActivity if the ad has not been loaded from the DB in time
        this.dbWaitJob = CoroutineScope(Dispatchers.Main).launch {
            delay(WAIT_FOR_AD_FROM_DB_MILLIS)
            // Redirects only if no matching ad was received, that is, the status is still CREATED
            // or WAITING_FOR_DB after 3000 ms.
            if (activityStatus == TemplateScrollingActivityStatus.DB_DONE) {
                return@launch
            }
            // Running These lines on the main thread
            withContext(Dispatchers.Main) {
                openAd(null, lockscreenPosition)
            }
        }

    }
    
    override fun onDestroy() {
        // The coroutine scope is not tied to the activity lifecycle, so cancelling here keeps a
        // pending timeout from launching MainActivity after this activity is gone.
        dbWaitJob?.let { job ->
            if (job.isActive) {
                job.cancel()
                dbWaitJob = null
            }
        }
        super.onDestroy()
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web_view, menu)
        return true
    }

    // Close button in the toolbar menu
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only action_close is handled here. Other items fall through to the default handling.
        when (item.itemId) {
            R.id.action_close -> {
                logActionEvent(fetchRemoteConfig("x_close"))
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //Set OnChangeListeners so the adapter gets updated when the variables from the viewModel are updated
    fun setObserversFromViewModelToAdapter(
            templateScrollingViewModel: TemplateScrollingViewModel,
            templateScrollingAdapter: TemplateScrollingAdapter,
    ) {
        // These observers are bound to this activity's lifecycle and update adapter fields
        // whenever the view model emits. They must be registered before the setters in onCreate,
        // so that the adapter receives the values they set.
        templateScrollingViewModel.getLockscreenPosition().observe(this) {
            templateScrollingAdapter.lockscreenPosition = it
        }
        templateScrollingViewModel.getHasPriceRange().observe(this) {
            templateScrollingAdapter.hasPriceRange = it
        }
        templateScrollingViewModel.getRppLandingPageWebViewUrl().observe(this) { webViewUrl ->
            templateScrollingAdapter.setRppLandingPageWebViewUrl(webViewUrl)
        }
    }

    /**
     * WAIT_FOR_AD_FROM_DB_MILLIS is how long onCreate waits for the ad before falling back to
     * MainActivity.
     */
    companion object {
        val TAG: String = "TemplateScrollingActivity"
        /**
         * For example, "x_close" becomes "rpplp_x_close". A null key becomes "rpplp_null", because
         * Kotlin string concatenation turns null into "null".
         */
        val RPP_LP_FIREBASE_KEY_PREFIX: String = "rpplp_"
        val WAIT_FOR_AD_FROM_DB_MILLIS: Long = 3000L

        // Prefixes the given key with RPP_LP_FIREBASE_KEY_PREFIX
        fun fetchRemoteConfig(key: String?): String = RPP_LP_FIREBASE_KEY_PREFIX + key
    }
}
