package jp.co.valvilio.slide.feature.lockscreen

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.Display
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel
import jp.co.valvilio.slide.feature.lockscreen.transformer.CircleTrasformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(),
    ResponseListener, ErrorListener {
    lateinit var binding: ActivityLockScreenRefactorBinding
    var quickLaunchSize = 0
    lateinit var quickLaunchAppViews: Array<ImageView>
    lateinit var quickLaunchAppStartConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppUnlockConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppOpenAdConstraints: Array<ConstraintSet.Constraint>
    lateinit var quickLaunchAppPrepareConstraints: Array<ConstraintSet.Constraint>
    var coroutineJob: Job? = null
    lateinit var mAdapter: LockScreenAppListAdapter
    lateinit var viewManager: GridLayoutManager
    lateinit var activity: LockScreenKotlinActivity
    val barcodeDeeplinkPath: String
    val payDeeplinkPath: String
    val mAppList = ArrayList<AppModel>()

    private val mAdViewModel: AdViewModel by viewModels()

    val headerVisibleState: MutableState<Boolean> = mutableStateOf(false)

    private val lockScreenViewModel: LockScreenViewModel by viewModels()

    private val lockScreenDebugViewModel: LockScreenDebugViewModel by viewModels()

    /**
     * This suspends until populateAppList returns, so the adapter below is attached only after
     * mAppList is fully built.
     */
    private suspend fun setupQuickLaunch() {
        setupQuickLaunchConst()
        val campaignAppPackage = arrayOfNulls<String>(2)

        // retrieve stored quick launch apps from prefs
        val quickLaunchPrefs = getQuickLaunchPrefs()

        // Index i picks the view, the constraint sets and campaignAppPackage[i], so those arrays
        // need at least as many entries as the prefs list, which is two.
        for (i in quickLaunchPrefs.indices) {
            val packageString = quickLaunchPrefs[i].first
            if (packageString != null) {
                logContentSelected("Quick_Launch", "seen_$packageString")
                val imageUrl = quickLaunchPrefs[i].second
                val quickLaunchAppView = quickLaunchAppViews[i]

                // quick launch apps settings
                quickLaunchAppStartConstraints[i].propertySet.visibility = View.VISIBLE
                quickLaunchAppUnlockConstraints[i].propertySet.visibility = View.VISIBLE
                quickLaunchAppOpenAdConstraints[i].propertySet.visibility = View.VISIBLE
                quickLaunchAppPrepareConstraints[i].propertySet.visibility = View.VISIBLE
                try {
                    this.getTag()
                    // resolve icon and click listener
                    val icon: Drawable =
                        getPackageManager().getApplicationIcon(packageString)
                    quickLaunchAppView.setImageDrawable(icon)
                    quickLaunchAppView.setTag(i)
                    // The tag set above holds the slot index for this view when it is clicked.
                    binding.motionLayout.registerClickListener(quickLaunchAppView) {
                        openQuickLaunchApp(quickLaunchAppView)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // app not installed: hide the slot unless a stored icon url exists
                    if (imageUrl == null) {
                        // The slot is hidden only when there is no stored icon URL. With a URL,
                        // the placeholder is shown and Picasso replaces it with the remote icon.
                        quickLaunchAppStartConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppUnlockConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppOpenAdConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppPrepareConstraints[i].propertySet.visibility = View.GONE
                    }

                    // fetch new app icon
                    quickLaunchAppView.setImageResource(R.drawable.ic_img_loading_app)
                    Picasso.get().load(imageUrl).into(quickLaunchAppView)
                }

                quickLaunchSize++
                quickLaunchHasApp[i] = true
                // Pinned packages are collected here so populateAppList can leave them out of the
                // grid.
                campaignAppPackage[i] = packageString
            } else {
                // open default app selection
                binding.motionLayout.registerClickListener(quickLaunchAppViews[i]) {
                    // An empty slot opens app selection for that slot index.
                    selectQuickLaunchApp(i)
                }
            }
        }
        showQuickLaunchApp(
            binding.quickLaunchCampaign1,
            payDeeplinkPath,
            R.drawable.ic_pay_clean
        )

        showQuickLaunchApp(
            binding.quickLaunchCampaign2,
            barcodeDeeplinkPath,
            R.drawable.ic_point_card_white
        )
        binding.quickLaunchCampaign2.background.setTint(getColor(R.color.white))

        // Remote Config handling
        val rAd = appConfigHolder.remoteConfig.lockscreenCampaignAd

        // Remote Config switches the campaign slot on or off
        if (appConfigHolder.remoteConfig.lockscreenCampaignEnabled
            && rAd.image.length > 0
        ) {
            binding.quickLaunchCampaign3.visibility = View.VISIBLE
            quickLaunchSize++

            // apply picasso to load the image into image view
            Picasso.get().load(rAd.image)
                .resizeDimen(R.dimen.banner_height, R.dimen.banner_height)
                .transform(CircleTrasformation())
                .centerCrop()
                .into(binding.quickLaunchCampaign3)

            // apply guest link to the button action
            mRemoteGuestApp = rAd.packagename
            mRemoteGuestLink = rAd.url

            // handle tracking
            val model = SlideAdModel(
                adId = 4300000001L,
                adDetail = SlideAdDetailModel(
                    curationId = rAd.packagename + "_" + rAd.action + "_" + rAd.url + "_LOAD"
                )
            )

            // set default id for view
            val _idName = rAd.idTracking.toString()

            // report view
            mAdTrackingService.trackImpression("LOCKSCREEN", 0, model, ScreenType.LOCKSCREEN, false)

            // Firebase Events Quick Launch (Campaign)
            val campaignBundle = Bundle()
            // The bundle key comes from the remote tracking id and the value is the landing page
            // URL. These events are logged when the slot is set up, not when it is clicked.
            campaignBundle.putString(_idName, model.adDetail.landingPageUrl)
            logContentSelected("Quick_Launch", model.adDetail.landingPageUrl)
            logNamedEvent(campaignBundle, "Quick_Launch_Click")

            // apply click listener
            binding.motionLayout.registerClickListener(binding.quickLaunchCampaign3) {
                openQuickLaunchCampaign(rAd)
            }
        } else {
            binding.quickLaunchCampaign3.visibility = View.GONE
        }

        binding.motionLayout.registerClickListener(binding.quickLaunchEdit) {
            editQuickLaunch()
        }

        // Runs after every quickLaunchSize increment above, including the one for the campaign
        // slot.
        updateQuickLaunchSizes()

        // load the installed app list off the main thread
        populateAppList(campaignAppPackage)

        viewManager = GridLayoutManager(this, 4)
        val appListView = binding.appListRecyclerView
        appListView.setLayoutManager(viewManager)
        // The adapter is given the same list instance that populateAppList filled.
        mAdapter.mAppList = mAppList
        appListView.setAdapter(mAdapter)
    }

    private suspend fun populateAppList(quickLaunchPackages: Array<String?>) {
        // The package manager queries and list building run on the IO dispatcher. mAppList is
        // cleared first, so a repeat call rebuilds the list instead of appending to it.
        withContext(Dispatchers.IO) {
            val apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)
            mAppList.clear()
            for (app in apps) {
                // user apps that are not already pinned to quick launch
                if ((app.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                    && app.packageName !in quickLaunchPackages
                ) {
                    val name = getPackageManager().getApplicationLabel(app).toString()
                    mAppList.add(AppModel(name, null, null, 0, app.packageName, false))
                }
            }
            // Sorted by label, ignoring case, so "app" and "App" sort next to each other.
            mAppList.sortWith { lhs, rhs -> lhs.name.compareTo(rhs.name, true) }
        }
    }

    /**
     * Always returns exactly two entries, for slots 1 and 2. Packages that are no longer installed
     * are cleared from prefs as a side effect, and a lone item 2 is moved up to slot 1.
     */
    private fun getQuickLaunchPrefs(): List<Pair<String?, String?>> {
        // stored quick launch items: package name and icon url
        var app1 = Pair<String?, String?>(
            mPrefs.getQuickLaunchPackage("quick_launch_item_1_key", null),
            mPrefs.prefs.getString("quick_launch_item_icon_1_key", null)
        )
        var app2 = Pair<String?, String?>(
            mPrefs.getQuickLaunchPackage("quick_launch_item_2_key", null),
            mPrefs.prefs.getString("quick_launch_item_icon_2_key", null)
        )

        // Check if the app is still installed
        if (app1.first != null) {
            try {
                this.getPackageManager().getPackageInfo(
                    app1.first,
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                mPrefs.setQuickLaunchPackage("quick_launch_item_1_key", null)
                mPrefs.setQuickLaunchIcon("quick_launch_item_icon_1_key", null)
                app1 = Pair(null, null)
            }
        }
        if (app2.first != null) {
            try {
                this.getPackageManager().getPackageInfo(
                    app2.first,
                    PackageManager.GET_META_DATA
                )
            } catch (e: PackageManager.NameNotFoundException) {
                mPrefs.setQuickLaunchPackage("quick_launch_item_2_key", null)
                mPrefs.setQuickLaunchIcon("quick_launch_item_icon_2_key", null)
                app2 = Pair(null, null)
            }
        }

        // move item 2 into the empty first slot
        if (app1.first == null && app2.first != null) {
            mPrefs.setQuickLaunchPackage("quick_launch_item_1_key", app2.first)
            mPrefs.setQuickLaunchIcon("quick_launch_item_icon_1_key", app2.second)
            mPrefs.setQuickLaunchPackage("quick_launch_item_2_key", null)
            mPrefs.setQuickLaunchIcon("quick_launch_item_icon_2_key", null)
            // Item 2 has just been moved into slot 1 in prefs, so the returned order matches:
            // index 0 is the installed app and index 1 is empty, which keeps views, tags and prefs
            // keys aligned.
            return listOf(app2, app1)
        }
        return listOf(app1, app2)
    }

    /**
     * Size of the default display in pixels.
     *
     * @return Point class of dimension
     */
    private val screenSize: Point
        get() {
            val display: Display = getWindowManager().getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            return size
        }

    private fun setNextLaunch(minutes: Int) {
        // Minutes are converted to milliseconds as a Long, so 5 becomes 300000. The L suffix keeps
        // large values from overflowing Int.
        mPrefs.setSnoozeTime(minutes * 60000L)
        logContentSelected("Lock_Snooze_ON", "set#snooze:$minutes")
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "set#snooze:$minutes")
        logNamedEvent(bundle, "Lock_Snooze_ON")
    }

    private fun setShowingSeconds(showingSeconds: Boolean) {
        headerVisibleState.setValue(showingSeconds)
    }

    private fun setViewModelListeners() {
        // set viewmodel for observer listener
        mAdViewModel.lockscreenAds.observe(this) { ads ->
            var adAtPos = 0
            // The first two ads go into the quickstart map under keys 1 and 2. adAtPos ends at
            // whichever is smaller, two or the number of ads.
            for (i in ads.indices) {
                push(ads[i], i)
                if (i < 2) {
                    BitmapBackdrop.Companion.instance.getQuickstartAds().put(
                        (i + 1),
                        toLocalWebAd(ads[i])
                    )
                    adAtPos = i + 1
                }
            }

            // recycler ads
            if ((ads.size - 2) > 0) {
                BitmapBackdrop.Companion.instance.getRecyclerAds()
                    .addAll(ads.subList(adAtPos, ads.size))
            }

            // Debug
            if (BuildConfig.DEBUG && BitmapBackdrop.Companion.instance.isAdHide()) {
                val forceAdHide =
                    mPrefs.prefs.getBoolean("boolean_force_ad_hide", false)
                if (forceAdHide) {
                    BitmapBackdrop.Companion.instance.getQuickstartAds().clear()
                    // Null entries under keys 1 and 2 keep both quickstart positions present while
                    // no ad is shown.
                    BitmapBackdrop.Companion.instance.getQuickstartAds().put(1, null)
                    BitmapBackdrop.Companion.instance.getQuickstartAds().put(2, null)
                    BitmapBackdrop.Companion.instance.setRecyclerAds(mutableListOf<SlideAdModel>())
                }
            }
            val quickstartAds =
                BitmapBackdrop.Companion.instance.getQuickstartAds().values
            // Counts the quickstart entries that pass nonerrorOrMoreOrEmpty. The offset is 0 only
            // when exactly one entry passes.
            var filteredCount = 0
            for (element in quickstartAds) {
                if (ContextUtils.nonerrorOrMoreOrEmpty(element)) {
                    ++filteredCount
                }
            }

            // if quickstart does not have an ad at index 1 and 2 then refactor code to handle 1 position offset to get ads from recycler
            BitmapBackdrop.Companion.instance.setRecyclerAdOffset(if (filteredCount == 1) 0 else 1)
            Log.e(
                "QS",
                "QS Offset - " + BitmapBackdrop.Companion.instance.getRecyclerAdOffset()
            )

            // when observer has updated start dynamic background
            startDynamicBackground(this, binding.background)
        }
    }

    companion object {
        var instanceCount = 0

        fun startDynamicBackground(activity: LockScreenKotlinActivity, view: View) {
            // Launched in a new IO scope. The Job replaces whatever coroutineJob held before.
            activity.coroutineJob = CoroutineScope(Dispatchers.IO).launch {
                runDynamicBackground(
                    activity,
                    view
                )
            }
        }

        fun toLocalWebAd(ad: SlideAdModel): SlideAdModel {
            // Any template that is not SimpleWeb falls back to SimpleWeb(null, "", 1). With action
            // 1 the check gives false, so displayDuration is true only when webviewClickAction is
            // above 1.
            val web = ((ad.adDetail.templateData as? TemplateData.SimpleWeb) ?: TemplateData.SimpleWeb(null, "", 1))
            val displayDuration = web.webviewClickAction > 1
            // The landing page URL is taken from the ad label, not from the template.
            val landingPageUrl: String? = ad.adDetail.label
            return ad.copy(
                localAdWebViewData = LocalAdWebViewData(
                    null,
                    true,
                    displayDuration,
                    landingPageUrl,
                    null,
                    "https://events.example/inview?",
                    0.0f,
                    false
                )
            )
        }
    }
}
