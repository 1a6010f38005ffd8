package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.util.Pair
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.LottieCompositionCache
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Named
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.ads.model.buildSlideAdModel
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AdViewHandlerActivity
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseLockscreenCampaignAd
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter
import jp.co.valvilio.slide.debug.TemplateScrollingActivity
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdRequestState
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenAdType
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugAction
import jp.co.valvilio.slide.debug.debugapp.lockscreen.LockScreenDebugViewModel
import jp.co.valvilio.slide.domain.CookieInjectionUseCase
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.domain.observeImmediate
import jp.co.valvilio.slide.feature.lockscreen.presentation.LockScreenViewModel
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
import jp.co.valvilio.slide.feature.lockscreen.transformer.CircleTrasformation
import jp.co.valvilio.slide.feature.lockscreen.ui.LoadAdUiComposable
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.onboarding.tutorial.TransparentLockscreenExplainActivity
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.ad.runa.WebCardInfo
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.WebViewHelper
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import unnamed.DeferredAppAction
import unnamed.DialogClickListener
import unnamed.LockScreenCallback
import unnamed.LockScreenClickListener
import unnamed.QuickLaunchAppClickListener
import unnamed.UtilityAdapter

@AndroidEntryPoint
class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener<List<SlideAdModel>>, ErrorListener {


    @Inject
    internal lateinit var mAdTrackingService: AdTrackingService

    @Inject
    internal lateinit var mMockService: MockService

    @Inject
    internal lateinit var rootChecker: RootChecker

    @Inject
    internal lateinit var appConfigHolder: AppConfigHolder

    @Inject
    internal lateinit var idSdkHelper: IdSdkHelper

    @JvmField
    @Inject
    @Named("staging")
    var stagingEnabled = false

    @Inject
    internal lateinit var cookieInjectionUseCase: CookieInjectionUseCase

    @Inject
    internal lateinit var maintenanceService: MaintenanceService

    /**
     * Holds the quick launch setting as it stood in onCreate; onResume restarts the activity when
     * mPrefs now reports a different value.
     */
    private var showingQuickLaunch: Boolean = false
    /**
     * Set once loadAds has registered the LiveData observers, so later calls only re-apply the ad
     * filter instead of adding a second pair of observers.
     */
    private var isLoadingAds = false
    /**
     * Holds the running fade-in of each hint popup, so a repeated tap can cancel the previous
     * animation before it starts a new one.
     */
    private var openAdPopupAnimate: ViewPropertyAnimator? = null
    private var unlockPopupAnimate: ViewPropertyAnimator? = null
    /**
     * Holds the last value of the seconds toggle; handleAction writes it, and setShowingSeconds
     * pushes it into headerVisibleState.
     */
    private var showingSeconds: Boolean = false
    /**
     * Id of the last ad that bindAd sent to trackAdOutcome. It starts at -1, so the first bound ad
     * is tracked, and binding an ad with the same id again is not tracked a second time.
     */
    private var lastAdId: Long = -1L
    /**
     * True while a Runa web view carries the ad: loadRunaWebView sets it and bindAd clears it.
     * While it is true the swipe-open indicator stays off, showAdCardGuides skips its empty-list
     * check, and handleAdClick hands the web view to AdViewHandlerActivity.
     */
    private var adsEnabled: Boolean = false

    private lateinit var appIconResIds: Array<Int>
    private var adLoading: Boolean = false

    /**
     * One entry per slot (index 0 or 1): the row that app had in mAppList and its AppInfo, or null
     * for an empty slot. Edit mode removes these rows from the grid, and removeQuickLaunchApp puts
     * the AppInfo back near its row.
     */
    internal lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo>?>
    /**
     * One flag per slot telling whether an app is pinned there; it drives the edit badges, the
     * outline width and the edit-mode constraints.
     */
    internal lateinit var quickLaunchHasApp: Array<Boolean>
    private lateinit var quickLaunchAppViews: Array<ImageView>

    /** All of our quick launch view constraints  */
    internal lateinit var quickLaunchAppStartConstraints: Array<ConstraintSet.Constraint>
    /**
     * Each array holds the constraints of quick_launch_app1 and quick_launch_app2 in one
     * MotionLayout state. A write changes what that state shows the next time it is applied, so a
     * change to a slot must be written to all four arrays.
     */
    internal lateinit var quickLaunchAppUnlockConstraints: Array<ConstraintSet.Constraint>
    internal lateinit var quickLaunchAppOpenAdConstraints: Array<ConstraintSet.Constraint>
    internal lateinit var quickLaunchAppPrepareConstraints: Array<ConstraintSet.Constraint>
    /** All our edit mode constraints  */
    private lateinit var editModeConstraints: Array<ConstraintSet.Constraint>

    lateinit var binding: ActivityLockScreenRefactorBinding
    /**
     * Number of visible quick launch entries, meaning the filled slots plus the remote campaign
     * slot; the two fixed campaign entries are not counted. updateQuickLaunchSizes turns this
     * number into an outline width.
     */
    internal var quickLaunchSize = 0

    /**
     * Job of the dynamic background coroutine started by startDynamicBackground. Its scope is not
     * tied to the lifecycle, so onDestroy cancels it.
     */
    private var coroutineJob: Job? = null

    /**
     * Prefix of a Play Store details URI; launchAppOrStore appends the package name to it.
     */
    private val marketDetailsPrefix = "market://details?id="
    internal val deepLinkScheme = "jp.co.valvilio.slide"

    /**
     * Label of the point card entry. onAppClicked matches it with contains and opens a deep link
     * instead of launching an app.
     */
    private val barcodeDeeplinkPath = "rpay.barcode.deeplink"
    /**
     * Package of the app shown in the first campaign slot; onAppClicked tracks it under its own
     * events before it launches the app or opens its store page.
     */
    internal val payAppPackage = "jp.co.valvilio.pay"
    /**
     * Shared event parameters. bindAd fills content_type and item_id for the bound ad, and the
     * same bundle goes with CLOSE_LS_PAUSE, with closeApp's close events and with the click label
     * in handleAdClick.
     */
    private val analyticsBundle: Bundle = Bundle()
    /**
     * The Runa web view now attached, or null. loadRunaWebView creates only one at a time, and
     * releaseWebView clears the reference.
     */
    private var runaWebView: RunaWebView? = null
    private val adViewModel by viewModels<AdViewModel>()
    private val lockScreenViewModel by viewModels<LockScreenViewModel>()

    internal val lockScreenDebugViewModel by viewModels<LockScreenDebugViewModel>()
    private lateinit var appPackageNames: Array<String>
    private lateinit var appLabels: Array<String>

    /**
     * Installed user apps shown in the grid, sorted by name. Rows leave this list when their app
     * is pinned and come back when it is unpinned, so the row indices stored in quickLaunchAppInfo
     * depend on this order.
     */
    internal val mAppList: ArrayList<AppInfo> = ArrayList()


    internal lateinit var appListAdapter: LockScreenAppListAdapter

    private lateinit var gridLayoutManager: GridLayoutManager
    internal var appPref: AppPref? = null

    /**
     * Makes sure the pinned apps' rows are removed from the grid only once, the first time edit
     * mode is entered.
     */
    private var appListItemsRemoved: Boolean = false
    /**
     * The slot view now open for choosing an app; openedIdx holds its slot. Both are null when no
     * slot is open.
     */
    internal var openedView: ImageView? = null
    @JvmField
    internal var openedIdx: Int? = null
    /**
     * Set to this in onCreate; it serves as the Context of the RPP template intent in
     * handleAdClick.
     */
    private lateinit var activityRef: LockScreenKotlinActivity

    /**
     * Time of the last ad reload. It starts from mPrefs.startTime, so the reload interval checked
     * in onResume carries over from one instance to the next.
     */
    var lastResumeTime: Long = 0

    lateinit var mPrefs: LockScreenSettingsPref

    /**
     * Iterator over the indicator animations built by setupIndicators; animatorListener moves it
     * on each time one animation ends.
     */
    lateinit var animationIterator: Iterator<LottieAnimationView>

    /**
     * Lets onAdListReceived run the Runa rate control only once per activity. releaseWebView(true)
     * clears it, so the next ad list draws again.
     */
    private val isRefreshing = AtomicBoolean(false)

    internal val lockScreenClickListener: LockScreenClickListener =
        LockScreenClickListener(
            this,
            0
        )

    /**
     * Read by the composed header as its visible flag and changed by the seconds setting.
     */
    private val headerVisibleState = mutableStateOf(true)
    /**
     * Becomes true on the first call to animateTransition, which is the only call allowed to jump
     * away from start or prepare_ad.
     */
    private val isLoadingApps = AtomicBoolean(false)

    private lateinit var mRemoteGuestApp: String
    private lateinit var mRemoteGuestLink: String
    internal lateinit var mBlur: BlurTransformation
    /**
     * True only between onCreate and the first onResume, which must skip the change check and the
     * reload that are meant for returning to the screen.
     */
    private var firstActivityLoad: Boolean = false
    /**
     * Last non-empty ad list received by onAdListReceived. Its first entry is the ad on the card,
     * and loadFallbackAd may replace the list with a single fallback ad.
     */
    private var adModels: List<SlideAdModel>? = null
    private var showExplaintion: Boolean = false
    /**
     * The edit state that the next edit tap enters, so it is true while not editing;
     * removeQuickLaunchApp reads it to decide between launching an app and removing it.
     */
    private var editNextState = true

    /**
     * One listener shared by all indicator animations: when one ends, the next in
     * animationIterator starts. The enabled indicators therefore play in sequence and stop after
     * the last.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            playIndicatorAnimations(animationIterator)
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
    lateinit var activity: LockScreenKotlinActivity
    /**
     * Size of the default display in pixels.
     *
     * @return Point class of dimension
     */
    private val screenSize: Point
        get() {
            // Reads the default display's size in pixels; onCreate uses it once.
            val display: Display = getWindowManager().getDefaultDisplay()
            val size = Point()
            display.getSize(size)
            return size
        }

    /**
     * MotionLayout state ids that onQuickLaunchEditClick's guard also accepts as edit states.
     */
    internal lateinit var quickLaunchEditAppId: Array<Int?>

    /**
     * Result of the last Runa rate-control draw for this activity, reused while isRefreshing stays
     * set.
     */
    var passedRateControl = false

    /**
     * Set when an ad list arrives before isAdViewReady is true.
     */
    var hasPendingAdList = false

    var isAdViewReady = false

    private var isAnimating = false
    internal lateinit var quickLaunchSlotKeys: Array<String>
    internal lateinit var quickLaunchAppIconKeys: Array<String>

    val mAdBundle = Bundle()

    /**
     * Must run after binding is inflated. It fills the slot arrays, then shows each stored slot's
     * icon in all four constraint sets and wires its tap. After that it adds the two fixed
     * campaign entries and the optional remote campaign entry, sizes the outline and finally loads
     * the app grid, suspending while the installed-app list is built.
     */
    private suspend fun setupQuickLaunch() {
        setupQuickLaunchConst()
        // Package of each filled slot, by slot index. Empty slots stay null and are passed on to
        // populateAppList as empty strings.
        val campaignAppPackage = arrayOfNulls<String>(2)

        // retrieve stored quick launch apps from prefs
        val quickLaunchPrefs = getQuickLaunchPrefs()

        // Example: the stored slots [("a.b", null), (null, null)] make slot 0 a visible app whose
        // tap launches or removes it, and make slot 1 an add-app tap.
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
                // getApplicationIcon throws NameNotFoundException when the package is not
                // installed; the slot then stays visible only if it has a stored icon URL.
                try {
                    // resolve icon and click listener
                    val icon: Drawable =
                        getPackageManager().getApplicationIcon(packageString)
                    quickLaunchAppView.setImageDrawable(icon)
                    quickLaunchAppView.setTag(i)
                    binding.motionLayout.registerClickListener(quickLaunchAppView) {
                        removeQuickLaunchApp(quickLaunchAppView.tag as Int)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // app not installed: hide the slot unless a stored icon url exists
                    if (imageUrl == null) {
                        quickLaunchAppStartConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppUnlockConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppOpenAdConstraints[i].propertySet.visibility = View.GONE
                        quickLaunchAppPrepareConstraints[i].propertySet.visibility = View.GONE
                    }

                    // fetch new app icon
                    quickLaunchAppView.setImageResource(R.drawable.ic_img_loading_app)
                    // Picasso replaces the loading placeholder with the downloaded icon once the
                    // URL loads.
                    Picasso.get().load(imageUrl).into(quickLaunchAppView)
                }

                // A filled slot counts toward the outline width even when only its stored icon
                // could be shown.
                quickLaunchSize++
                quickLaunchHasApp[i] = true
                campaignAppPackage[i] = packageString
            } else {
                // open default app selection
                binding.motionLayout.registerClickListener(quickLaunchAppViews[i]) {
                    toggleQuickLaunchIcon(i, quickLaunchAppViews[i])
                }
            }
        }
        showQuickLaunchApp(
            binding.quickLaunchCampaign1,
            payAppPackage,
            R.drawable.ic_pay_clean
        )

        showQuickLaunchApp(
            binding.quickLaunchCampaign2,
            barcodeDeeplinkPath,
            R.drawable.ic_point_card_white
        )
        // Only the second campaign entry has its background tinted white.
        binding.quickLaunchCampaign2.background.setTint(getColor(R.color.white))

        // Remote Config handling
        val rAd = appConfigHolder.remoteConfig.lockscreenCampaignAd

        // Remote Config switches the campaign slot on or off
        if (appConfigHolder.remoteConfig.lockscreenCampaignEnabled
            && rAd.image.length > 0
        ) {
            // The remote campaign entry adds one to quickLaunchSize, just as a pinned app does.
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
            val model = buildSlideAdModel {
                // Fixed ad id that marks load events of the remote campaign slot in tracking.
                adId = 4300000001L
                adDetail = SlideAdDetailModel(
                    fillerBody = rAd.packagename + "_" + rAd.action + "_" + rAd.url + "_LOAD"
                )
            }

            // set default id for view
            val _idName = rAd.idTracking.toString()

            // report view
            mAdTrackingService.trackAdOutcome("LOCKSCREEN", 0, model, ScreenType.LOCKSCREEN, false)

            // Firebase Events Quick Launch (Campaign)
            val campaignBundle = Bundle()
            // The event parameter is keyed by the campaign's idTracking value turned into a
            // string.
            campaignBundle.putString(_idName, model.adDetail.landingPageUrl)
            logContentSelected("Quick_Launch", model.adDetail.landingPageUrl)
            logNamedEvent(campaignBundle, "Quick_Launch_Click")

            // apply click listener
            binding.motionLayout.registerClickListener(binding.quickLaunchCampaign3) {
                onCampaignClicked(rAd)
            }
        } else {
            binding.quickLaunchCampaign3.visibility = View.GONE
        }

        binding.motionLayout.registerClickListener(binding.quickLaunchEdit) {
            onQuickLaunchEditClick(binding.quickLaunchEdit)
        }

        // Runs after every slot and the campaign entry have been counted, because the width
        // depends on the final quickLaunchSize.
        updateQuickLaunchSizes()

        // load the installed app list (PopulateAppList.kt also records the pinned apps' rows and builds the adapter)
        jp.co.valvilio.slide.feature.lockscreen.populateAppList(this, Array(campaignAppPackage.size) { campaignAppPackage[it].orEmpty() })

        // The app grid has four columns per row.
        gridLayoutManager = GridLayoutManager(this, 4)
        val appListView = binding.appListRecyclerView
        appListView.setLayoutManager(gridLayoutManager)
        // The adapter shares this same list object, so later edits to mAppList show once
        // notifyDataSetChanged is called.
        appListAdapter.mAppList = mAppList
        appListView.setAdapter(appListAdapter)
    }

    /**
     * Builds mAppList off the main thread from the installed apps that lack FLAG_SYSTEM and are
     * not listed in quickLaunchPackages, sorted by label without regard to case ("apple" comes
     * before "Banana"). The list is cleared first, so repeated calls do not add duplicate rows.
     */
    private suspend fun populateAppList(quickLaunchPackages: Array<String?>) {
        withContext(Dispatchers.IO) {
            val apps = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)
            mAppList.clear()
            for (app in apps) {
                // user apps that are not already pinned to quick launch
                if ((app.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                    && app.packageName !in quickLaunchPackages
                ) {
                    val name = getPackageManager().getApplicationLabel(app).toString()
                    mAppList.add(AppInfo(name, app.packageName))
                }
            }
            mAppList.sortWith { lhs, rhs -> lhs.name.compareTo(rhs.name, true) }
        }
    }

    /**
     * Reads the two stored slots as (package, icon URL) pairs and clears any slot whose package is
     * no longer installed. When slot 1 is empty it moves slot 2 into slot 1. Because it writes
     * prefs, every call also repairs the stored slots. Example: (null, null) and ("x", "u") become
     * [("x", "u"), (null, null)], both in prefs and in the result.
     */
    private fun getQuickLaunchPrefs(): List<Pair<String?, String?>> {
        // stored quick launch items: package name and icon url
        var app1 = Pair<String?, String?>(
            mPrefs.resolveSlot("quick_launch_item_1_key", null),
            mPrefs.prefs.getString("quick_launch_item_icon_1_key", null)
        )
        var app2 = Pair<String?, String?>(
            mPrefs.resolveSlot("quick_launch_item_2_key", null),
            mPrefs.prefs.getString("quick_launch_item_icon_2_key", null)
        )

        // Check if the app is still installed
        if (app1.first != null) {
            // getPackageInfo throws for an uninstalled package, and the catch then empties that
            // slot.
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
            // Slot 2 moves into slot 1 in prefs, and the returned list puts it first to match.
            mPrefs.setQuickLaunchPackage("quick_launch_item_1_key", app2.first)
            mPrefs.setQuickLaunchIcon("quick_launch_item_icon_1_key", app2.second)
            mPrefs.setQuickLaunchPackage("quick_launch_item_2_key", null)
            mPrefs.setQuickLaunchIcon("quick_launch_item_icon_2_key", null)
            return listOf(app2, app1)
        }
        return listOf(app1, app2)
    }

    /**
     * Stores the snooze length in milliseconds, so 30 minutes become 1,800,000. It is logged both
     * as a content selection and as a named event.
     */
    private fun setNextLaunch(minutes: Int) {
        mPrefs.setSnoozeTime(minutes * 60000L)
        logContentSelected("Lock_Snooze_ON", "set#snooze:$minutes")
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "set#snooze:$minutes")
        logNamedEvent(bundle, "Lock_Snooze_ON")
    }

    private fun setShowingSeconds(showingSeconds: Boolean) {
        headerVisibleState.value = showingSeconds
    }

    /**
     * Keeps the id of each received ad under its position in mAdBundle, so the close event logged
     * from it names the ads the lock screen had.
     */
    private fun push(ad: SlideAdModel, position: Int) {
        mAdBundle.putLong("ad_id_$position", ad.adId)
    }

    /** The remove badges show on the filled quick launch slots only while editing. */
    private fun setQuickLaunchEditing(editing: Boolean) {
        binding.quickLaunchApp1Edit.visibility =
            if (editing && quickLaunchHasApp[0]) View.VISIBLE else View.INVISIBLE
        binding.quickLaunchApp2Edit.visibility =
            if (editing && quickLaunchHasApp[1]) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Registers the two observers of the lock screen ad list; loadAds calls this only once per
     * activity.
     */
    private fun setViewModelListeners() {
        // set viewmodel for observer listener
        adViewModel.lockscreenAds.observe(this) { ads ->
            var adAtPos = 0
            // Example with five ads: their ids go into mAdBundle as ad_id_0 to ad_id_4, ads 0 and
            // 1 go through toLocalWebAd to quickstart keys 1 and 2, and adAtPos ends at 2.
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
                // Ads from adAtPos onward are added to the recycler list; with five ads these are
                // ads 2, 3 and 4.
                BitmapBackdrop.Companion.instance.getRecyclerAds()
                    .addAll(ads.subList(adAtPos, ads.size))
            }

            // Debug
            if (BuildConfig.DEBUG && BitmapBackdrop.Companion.instance.isAdHide()) {
                // In debug builds, a set boolean_force_ad_hide pref empties both stores and leaves
                // null at quickstart keys 1 and 2.
                val forceAdHide =
                    mPrefs.prefs.getBoolean("boolean_force_ad_hide", false)
                if (forceAdHide) {
                    BitmapBackdrop.Companion.instance.getQuickstartAds().clear()
                    BitmapBackdrop.Companion.instance.getQuickstartAds().put(1, null)
                    BitmapBackdrop.Companion.instance.getQuickstartAds().put(2, null)
                    BitmapBackdrop.Companion.instance.setRecyclerAds(mutableListOf<SlideAdModel>())
                }
            }
            // Counts the quickstart entries for which ContextUtils.nonerrorOrMoreOrEmpty returns
            // true. A count of exactly one sets the recycler offset to 0, and any other count sets
            // it to 1.
            val quickstartAds =
                BitmapBackdrop.Companion.instance.getQuickstartAds().values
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
        // the same list goes to the ad card (or the runa web view)
        adViewModel.lockscreenAds.observe(this, LockScreenObserverAdapter { LockScreenCallback(this, 1)(it) })
    }

    /**
     * Writes one width into the live layout params and into five constraint sets. A MotionLayout
     * transition applies the width held in its set, so changing only the view would be undone.
     */
    private fun setWidthInAllConstraintSet(viewResId: Int, width: Int) {
        val unlockTitle = findViewById<View>(viewResId)

        // The live view is changed only when it exists in the current layout, while the constraint
        // sets are changed in any case.
        if (null != unlockTitle) {
            val unlockParams = findViewById<View>(viewResId)?.layoutParams

            unlockParams?.width = width
            unlockTitle.layoutParams = unlockParams
        }

        // When a state has no constraint for this view, the ?. chain skips that state.
        binding.motionLayout?.getConstraintSet(R.id.start)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.open_ad)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.unlock)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.edit_mode)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.prepare_ad)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
    }

    /**
     * Builds the list of enabled indicator animations and starts the first one. It returns at once
     * when the system animator scale is below 0.5, for example 0 with animations turned off, and
     * then no indicator plays. Each indicator needs its pref flag; the swipe-open indicator also
     * needs no web view ad, and the two tap indicators need quick launch to be enabled.
     */
    private fun setupIndicators() {
        val duration = Settings.Global.getFloat(
                contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
        )

        if (duration < 0.5f) return

        // Empties Lottie's global composition cache before the indicators play.
        LottieCompositionCache.getInstance().let { lottieCompositionCache ->
            lottieCompositionCache.clear()
        }

        val playList = ArrayList<LottieAnimationView>()

        // Every indicator pref defaults to true, so a fresh install sees all of them.
        val indicatorSwipeRight = mPrefs.prefs.getBoolean(KEY_ANIM_SPEED_WAVE, true)

        // Swipe-to-open indicator, not shown while ads are enabled
        if (indicatorSwipeRight && !adsEnabled) {
            playList.add(binding.lottieIndicatorOpen)
            binding.lottieIndicatorOpen.addAnimatorListener(animatorListener)
            binding.lottieIndicatorOpen.speed = 0.5f
        }

        // Swipe-up-to-unlock indicator
        val indicatorSwipeUP = mPrefs.prefs.getBoolean(KEY_ANIM_SPEED_SWIPE_UP, true)
        if (indicatorSwipeUP) {
            playList.add(binding.lottieIndicatorUnlock)
            binding.lottieIndicatorUnlock.addAnimatorListener(animatorListener)
            binding.lottieIndicatorUnlock.speed = 0.4f
        }

        // Quick launch tap indicator
        val indicatorTap = mPrefs.prefs.getBoolean(KEY_ANIM_SPEED_TAP, true)
        if (indicatorTap && mPrefs.isQuickLaunchEnabled()) {
            playList.add(binding.lottieIndicatorQuickLaunch)
            binding.lottieIndicatorQuickLaunch.addAnimatorListener(animatorListener)
            binding.lottieIndicatorQuickLaunch.speed = 0.5f
        }

        // Edit mode tap indicator
        val indicatorTapEdit = mPrefs.prefs.getBoolean(KEY_ANIM_SPEED_TAP_EDIT_MODE,
                true)
        if (indicatorTapEdit && mPrefs.isQuickLaunchEnabled()) {
            playList.add(binding.lottieIndicatorEdit)
            binding.lottieIndicatorEdit.addAnimatorListener(animatorListener)
            binding.lottieIndicatorEdit.speed = 0.5f
        }

        // With an empty list, animationIterator keeps its old value and nothing plays.
        if (playList.isNotEmpty()) {
            animationIterator = playList.iterator()
            playIndicatorAnimations(animationIterator)
        }
    }

    // Toggles the quick launch edit mode; ignored unless the motion layout is idle
    // at the start, in edit mode or on one of the quick launch edit states
    private fun onQuickLaunchEditClick(view: View) {
        // The guard below returns before any state changes, so a rejected tap leaves editNextState
        // as it was.
        val editing = editNextState
        val motionLayout = binding.motionLayout
        if (motionLayout.currentState != R.id.start
                && motionLayout.currentState != R.id.edit_mode
                && !quickLaunchEditAppId.contains(motionLayout.currentState)) {
            return
        }

        mPrefs.setIndicateTapEdit(false)
        binding.lottieIndicatorEdit.alpha = 0f

        // Leaving edit mode: runs the edit transition backwards, plays the edit icon forward,
        // hides the hint and the badges, and rotates the opened slot view to BOUNCE_ROTATION with
        // a bounce.
        if (!editing) {
            binding.motionLayout.setTransition(R.id.edit_mode, R.id.start)
            binding.lottieEditMode.progress = 0f
            binding.lottieEditMode.speed = 1f
            binding.lottieEditMode.playAnimation()
            binding.motionLayout.transitionToStart()
            binding.editModeHint.visibility = View.GONE
            setQuickLaunchEditing(false)
            openedView?.animate()?.apply {
                rotation(BOUNCE_ROTATION)
                duration = FADE_DURATION
                interpolator = BounceInterpolator()
            }
            openedView = null
            openedIdx = null
            // While adLoading is set, leaving edit mode shows the last received ad adModels.
            if (adLoading) {
                adModels?.let { bindAd(it) }
            }
        } else {
            binding.motionLayout.setTransition(R.id.start, R.id.edit_mode)
            binding.lottieEditMode.progress = 1f
            binding.lottieEditMode.speed = -1f
            binding.lottieEditMode.playAnimation()
            binding.motionLayout.transitionToEnd()
            trackQuickLaunch("EDIT_QL", "edit")
            binding.lottieIndicatorOpen.alpha = 0f
            binding.lottieIndicatorUnlock.alpha = 0f
            binding.lottieIndicatorOpen.cancelAnimation()
            binding.lottieIndicatorUnlock.cancelAnimation()

            // The first entry into edit mode removes the pinned apps' rows from the grid once.
            // Rows are removed only when slot 0 has a recorded row, and the slot 1 row is removed
            // after it.
            if (!appListItemsRemoved) {
                if (quickLaunchAppInfo[0] != null) {
                    mAppList.removeAt(quickLaunchAppInfo[0]!!.first)
                    if (quickLaunchAppInfo[1] != null) {
                        // Example: slot 0 at row 3 and slot 1 at row 7. Removing row 3 moves row 7
                        // to 6, so row 6 is removed. If slot 1 were at row 2 instead, it would
                        // stay at 2.
                        var index = quickLaunchAppInfo[1]!!.first
                        if (quickLaunchAppInfo[0] != null) {
                            // the list already shrank by one if the first removed item was before this one
                            val shifted = if (quickLaunchAppInfo[0]!!.first < index) index - 1 else index
                            index = if (quickLaunchAppInfo[1] != null) {
                                if (quickLaunchAppInfo[1]!!.first < index) shifted - 1 else shifted
                            } else {
                                shifted
                            }
                        }
                        mAppList.removeAt(index)
                    }
                    appListAdapter.notifyDataSetChanged()
                }
                appListItemsRemoved = true
            }
        }
        editNextState = !editing
    }

    /**
     * Must run before any code that indexes the slot arrays. It binds the two slot views and their
     * constraints in start, unlock, open_ad, prepare_ad and edit_mode, sets the pref keys for each
     * slot, and resets both slots to empty.
     */
    private fun setupQuickLaunchConst() {
        quickLaunchAppViews = arrayOf(
            binding.quickLaunchApp1,
            binding.quickLaunchApp2
        )

        quickLaunchAppStartConstraints = arrayOf(
            binding.motionLayout.getConstraintSet(R.id.start)
                .getConstraint(R.id.quick_launch_app1),
            binding.motionLayout.getConstraintSet(R.id.start)
                .getConstraint(R.id.quick_launch_app2)
        )

        quickLaunchAppUnlockConstraints = arrayOf(
            binding.motionLayout.getConstraintSet(R.id.unlock)
                .getConstraint(R.id.quick_launch_app1),
            binding.motionLayout.getConstraintSet(R.id.unlock)
                .getConstraint(R.id.quick_launch_app2)
        )

        quickLaunchAppOpenAdConstraints = arrayOf(
            binding.motionLayout.getConstraintSet(R.id.open_ad)
                .getConstraint(R.id.quick_launch_app1),
            binding.motionLayout.getConstraintSet(R.id.open_ad)
                .getConstraint(R.id.quick_launch_app2)
        )

        quickLaunchAppPrepareConstraints = arrayOf(
            binding.motionLayout.getConstraintSet(R.id.prepare_ad)
                .getConstraint(R.id.quick_launch_app1),
            binding.motionLayout.getConstraintSet(R.id.prepare_ad)
                .getConstraint(R.id.quick_launch_app2)
        )

        editModeConstraints = arrayOf(
            binding.motionLayout.getConstraintSet(R.id.edit_mode)
                .getConstraint(R.id.quick_launch_app1_edit),
            binding.motionLayout.getConstraintSet(R.id.edit_mode)
                .getConstraint(R.id.quick_launch_app2_edit)
        )

        appPackageNames = arrayOf(
            "quick_launch_item_1_key",
            "quick_launch_item_2_key"
        )

        appLabels = arrayOf(
            "quick_launch_item_icon_1_key",
            "quick_launch_item_icon_2_key"
        )

        appIconResIds = arrayOf(
            R.id.edit_app1,
            R.id.edit_app2
        )

        // Both slots start empty; setupQuickLaunch then fills them from prefs.
        quickLaunchHasApp = Array(2) { false }

        quickLaunchAppInfo = Array(2) { null }
    }

    /**
     * Starts two animated vector drawables that restart each other in turn, and wires taps on the
     * ad area and on the unlock text to their hint popups.
     */
    private fun setupUiAnimations() {
        // as? yields null for any other drawable type, and the calls on that null are skipped.
        val animatable1 = binding.animatedImage1.drawable as? AnimatedVectorDrawable
        val animatable2 = binding.animatedImage2.drawable as? AnimatedVectorDrawable

        // The two drawables start each other in turn when one ends
        animatable1?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                // isFinishing ends the back-and-forth once the activity is closing.
                if (!isFinishing) {
                    animatable2?.start()
                }
            }
        })
        animatable1?.start()
        animatable2?.registerAnimationCallback(object : Animatable2.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable) {
                super.onAnimationEnd(drawable)
                if (!isFinishing) {
                    animatable1?.start()
                }
            }
        })

        binding.motionLayout.registerClickListener(binding.adContainer) { showOpenAdPopup() }
        binding.motionLayout.registerClickListener(binding.unlockText) { showUnlockPopup() }
    }

    /**
     * Fades in the open-ad hint over 500 ms, but only in the start state. Alpha is reset to 0 and
     * any earlier fade is cancelled first, so repeated taps restart it.
     */
    private fun showOpenAdPopup() {
            if (binding.motionLayout.currentState == R.id.start) {
                binding.openAdPopup.alpha = 0.0f
                openAdPopupAnimate?.cancel()
                val animate = binding.openAdPopup.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L)
                    .setListener(OpenAdPopupAnimatorListener(this))
                openAdPopupAnimate = animate
                animate?.start()
            }
    }

    /**
     * Does the same as showOpenAdPopup for the unlock hint.
     */
    private fun showUnlockPopup() {
            if (binding.motionLayout.currentState == R.id.start) {
                binding.unlockPopup.alpha = 0.0f
                unlockPopupAnimate?.cancel()
                val animate = binding.unlockPopup.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L)
                    .setListener(UnlockPopupAnimatorListener(this))
                unlockPopupAnimate = animate
                animate?.start()
            }
    }

    // MARK: - showQuickLaunchApp
    private fun showQuickLaunchApp(
        appView: ImageView,
        label: String,
        iconResId: Int,
    ) {
        // The label is stored as the view's tag before the click listener is registered with the
        // view.
        appView.visibility = View.VISIBLE
        appView.setImageResource(iconResId)
        appView.tag = label
        binding.motionLayout.registerClickListener(appView, QuickLaunchAppClickListener(this, appView, 1))
    }

    // MARK: - animateOpenApp
    internal fun animateOpenApp(appView: ImageView) {
        // Edits the open_app constraint set for this view (100 px up, 1.5 times the scale) and
        // runs start to open_app; the set keeps these values afterwards.
        val constraint = binding.motionLayout.getConstraintSet(R.id.open_app)
        constraint.setTranslationY(appView.id, -100f)
        constraint.setScaleX(appView.id, 1.5f)
        constraint.setScaleY(appView.id, 1.5f)
        binding.motionLayout.setTransition(R.id.start, R.id.open_app)
        binding.motionLayout.transitionToEnd()
    }

    /**
     * Taps on a filled slot land here. Outside edit mode the slot's app is launched and animated.
     * In edit mode the slot is emptied: its AppInfo goes back into the grid, slot 2 moves down
     * into slot 1 if it is filled, and the freed slot becomes an add-app button that is hidden in
     * all four states.
     */
    internal fun removeQuickLaunchApp(removeIndex: Int) {
        mPrefs.setIndicateTap(false)
        binding.tapIndicator.alpha = 0f

        if (editNextState) {
            // getQuickLaunchPrefs checks the stored slots again before the package is read.
            getQuickLaunchPrefs()[removeIndex].first?.let { onAppClicked(it) }
            // 起動するアニメーション
            animateOpenApp(quickLaunchAppViews[removeIndex])
            return
        }

        this.quickLaunchSize = quickLaunchSize - 1
        // The open slot moves to the removed one only while a slot is open for choosing.
        if (openedIdx != null) {
            openedView = quickLaunchAppViews[removeIndex]
            openedIdx = removeIndex
        }

        // アプリ一覧に戻す
        if (quickLaunchAppInfo[removeIndex] != null) {
            // Both pinned rows were taken out of the grid, so the stored row drops by one when the
            // other slot's row was lower. Example: with slot 0 at row 5 and slot 1 at row 2,
            // removing slot 0 inserts at row 4. The index is then capped at the list size.
            var index = quickLaunchAppInfo[removeIndex]!!.first
            if (removeIndex == 0 && quickLaunchAppInfo[1] != null && quickLaunchAppInfo[1]!!.first < quickLaunchAppInfo[removeIndex]!!.first) {
                index--
            }
            if (removeIndex == 1 && quickLaunchAppInfo[0] != null && quickLaunchAppInfo[0]!!.first < quickLaunchAppInfo[removeIndex]!!.first) {
                index--
            }
            if (index > mAppList.size) {
                index = mAppList.size
            }
            mAppList.add(index, quickLaunchAppInfo[removeIndex]!!.second) // Int型が入ると違うメソッドが呼ばれる
            appListAdapter.notifyDataSetChanged()
            trackQuickLaunchWithEvent(
                UtilityAdapter.concatStrings(
                    "REMOVE_USER_APP_",
                    quickLaunchAppInfo[removeIndex]!!.second.`package`,
                ),
                "remove_" + quickLaunchAppInfo[removeIndex]!!.second.`package`,
                "REMOVE_USER_APP",
            )
            quickLaunchAppInfo[removeIndex] = null
        }

        // リスナーから参照されるスロット番号
        val i = Ref.IntRef()
        i.element = removeIndex

        // 1つ先にアプリがある場合クイックランチを移動する(2→1)
        if (removeIndex == 0 && quickLaunchHasApp[1]) {
            // 入れ替える、新しいprefを作る
            mPrefs.setQuickLaunchPackage(quickLaunchSlotKeys[0], mPrefs.resolveSlot(quickLaunchSlotKeys[1], null))
            mPrefs.setQuickLaunchIcon(quickLaunchAppIconKeys[0], mPrefs.prefs.getString(quickLaunchAppIconKeys[1], null))
            // 画面の更新
            quickLaunchAppViews[i.element].setImageDrawable(quickLaunchAppViews[1].drawable)
            // クリックリスナーを再設定
            binding.motionLayout.registerClickListener(
                quickLaunchAppViews[i.element],
                LockScreenClickListener(this, 1),
            )

            // After the move, slot 1 is the slot cleared below, and its AppInfo now belongs to
            // slot 0.
            i.element = 1

            // クイックランチ情報を再設定
            quickLaunchAppInfo[i.element - 1] = quickLaunchAppInfo[i.element]
            quickLaunchAppInfo[i.element] = null
        }

        // 画面の更新
        quickLaunchAppViews[i.element].setImageResource(R.drawable.ic_img_add_app)

        // クリックリスナーを再設定
        binding.motionLayout.registerClickListener(quickLaunchAppViews[i.element], View.OnClickListener { screenScale })

        // アプリがない事を記録
        quickLaunchHasApp[i.element] = false

        // クイックランチ用の表示を変更
        quickLaunchAppStartConstraints[i.element].propertySet.visibility = ConstraintSet.GONE
        quickLaunchAppUnlockConstraints[i.element].propertySet.visibility = ConstraintSet.GONE
        quickLaunchAppOpenAdConstraints[i.element].propertySet.visibility = ConstraintSet.GONE
        quickLaunchAppPrepareConstraints[i.element].propertySet.visibility = ConstraintSet.GONE

        // クイックランチからアプリを削除
        mPrefs.setQuickLaunchPackage(quickLaunchSlotKeys[i.element], null)
        mPrefs.setQuickLaunchIcon(quickLaunchAppIconKeys[i.element], null)
        // A tap on the freed slot now opens the app chooser for that slot.
        binding.motionLayout.registerClickListener(
            quickLaunchAppViews[i.element],
            View.OnClickListener { v -> toggleQuickLaunchIcon(i.element, v) },
        )

        // Recomputes the outline widths now that one slot is empty.
        updateQuickLaunchSizes()
    }

    // MARK: - closeApp
    fun closeApp(key: String) {
        // Marks the close in AppPref and keeps the swipe-up indicator from showing again.
        appPref!!.setCloseApp(true)
        mPrefs.setIndicateSwipeUp(false)

        logNamedEvent(analyticsBundle, key)

        // トラッキング画面の更新
        lockScreenViewModel.tracker.setCurrentTrackingScreen(TrackingScreen.Unknown)

        // 閉じる時間を記録
        mPrefs.setCloseTime(System.currentTimeMillis())

        // From Android 14 (API 34) the two deferred actions run here, the second one is skipped in
        // API mode, and finishAffinity closes the activities of this task. Older versions start
        // MainActivity with its close intent and finish.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val chargeFinishCallback = DeferredAppAction(this, 8)
            val applyRewardCallback = DeferredAppAction(this, 9)
            chargeFinishCallback()
            if (!UserPref(this).isApiMode) {
                applyRewardCallback()
            }

            finishAffinity()
        } else {
            startActivity(createCloseAppIntent())
            finish()
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK replaces the task with MainActivity, and NO_HISTORY keeps
     * MainActivity off the back stack once it is left.
     */
    private fun createCloseAppIntent(): Intent =
        MainActivity.closeAppIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    /**
     * Detaches the web view by removing every child of its parent, releases it and drops the
     * reference. With resetState it also clears isAnimating and isRefreshing, so the next ad list
     * runs Runa rate control again; bindAd passes false, while onResume and onDestroy pass true.
     */
    private fun releaseWebView(resetState: Boolean) {
        runaWebView?.parent?.let { (it as? ViewGroup)?.removeAllViews() }
        runaWebView?.release()
        runaWebView = null
        if (resetState) {
            isAnimating = false
            isRefreshing.set(false)
        }
    }

    /**
     * Listener for the ad image loaded by Picasso
     */
    internal class PicassoLoadCallback(
        private val activity: LockScreenKotlinActivity,
    ) : Callback {

        /**
         * The ad container shows only after the image has loaded, and it is hidden again when
         * loading fails.
         */
        override fun onSuccess() {
            activity.showViewInLayouts(R.id.ad_container)
        }

        override fun onError(e: Exception?) {
            activity.hideViewInLayouts(R.id.ad_container)
        }
    }

    /**
     * Runs once the ad container has been measured
     */
    internal class AfterMeasuredLayoutListener(
        private val mainAdContainer: View,
        private val activity: LockScreenKotlinActivity,
    ) : OnGlobalLayoutListener {

        /**
         * Global layout fires many times. The first pass that finds a measured height removes the
         * listener and starts the indicators, so this runs once.
         */
        override fun onGlobalLayout() {
            if (mainAdContainer.height > 0) {
                mainAdContainer.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                activity.setupIndicators()
            }
        }
    }

    /**
     * Runs once the Runa web view has been measured
     */
    private class RunaAfterMeasuredListener(
        private val runaWebView: RunaWebView,
        private val activity: LockScreenKotlinActivity,
    ) : OnGlobalLayoutListener {

        /**
         * Uses the same one-shot pattern for the Runa web view.
         */
        override fun onGlobalLayout() {
            if (runaWebView.height > 0) {
                runaWebView.viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                activity.setupIndicators()
            }
        }
    }

    /**
     * Requests the lock screen ads and sets the view model listeners once
     */
    fun loadAds() {
        lockScreenDebugViewModel.onAdsRequested()
        adViewModel.applyAdFilter(AdFilterType.LOCKSCREEN)
        // Registering the observers again would make LiveData deliver each update to two
        // observers.
        if (!isLoadingAds) {
            setViewModelListeners()
            isLoadingAds = true
        }
    }

    /**
     * Binds adModels[0] to the card as an image ad or a coupon ad, so the list must not be empty.
     * It clears the web view without resetting rate control, blurs the ad image into the
     * background, picks the swipe text, tracks the ad once per new id and ends by restarting the
     * indicators.
     */
    fun bindAd(adModels: List<SlideAdModel>) {
        adsEnabled = false
        // Passing false keeps isRefreshing set, so rate control does not run again for this
        // screen.
        releaseWebView(false)
        LottieCompositionCache.getInstance().clear()
        val mAd = adModels[0]
        lockScreenDebugViewModel.onAdLoaded(mAd)
        lockScreenDebugViewModel.onAdImageUrlLoaded(mAd.adImageSet.hdpi)
        val adType = mAd.adDetail.adType
        val title = mAd.adDetail.fillerTitle
        // A blurred copy of the ad image fills the background behind the card.
        Picasso
            .get()
            .load(mAd.adImageSet.hdpi)
            .transform(mBlur)
            .into(binding.blurBackground)

        // The coupon view is hidden first, so only the coupon branch shows it.
        hideViewInLayouts(R.id.ad_coupon)
        if (adType === AdType.COUPON_ADVANCE) {
            showViewInLayouts(R.id.ad_coupon)
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            // Coupon ads are drawn by the composable alone, so the image view is emptied and the
            // container is shown directly.
            binding.adImage.setImageDrawable(null)
            showViewInLayouts(R.id.ad_container)
            // Coupon data comes from the ad's Coupon template; any other template falls back to an
            // empty SlideAdCouponModel.
            val templateData =
                mAd.adDetail.templateData as? TemplateData.Coupon
            val coupon = templateData?.let(SlideAdCouponModel.Companion::fromTemplateData)
                ?: SlideAdCouponModel()
            binding.adCoupon.setContent {
                LoadAdUiComposable(ad = mAd, coupon = coupon)
            }
            // The indicators start again once the container has a measured height.
            val target = binding.adContainer
            val viewTreeObserver = target.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(AfterMeasuredLayoutListener(target, this))
            animateTransition(false)
            lockScreenDebugViewModel.onAdRequestStateChanged(LockScreenAdRequestState.Displayed)
        } else {
            // When loading fails, the error drawable is shown and PicassoLoadCallback hides the
            // container.
            val target = Picasso.get().load(mAd.adImageSet.hdpi)
                .placeholder(R.drawable.ad_transparent_placeholder)
                .error(R.drawable.ad_null)
            target.into(binding.adImage, PicassoLoadCallback(this))
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            if (title != null && title.isNotEmpty()) {
                // Example: "[PR] Summer sale" becomes " Summer sale", keeping the leading space.
                val filteredTitle = if (title.contains("[PR]")) {
                    title.replace("[PR]", "")
                } else {
                    title
                }
                binding.titleText.text = filteredTitle
                showViewInLayouts(R.id.title_text)

                if (mAd.adDetail.adType === AdType.CPC_EXTRA_RPP) {
                    // always show the icon for this ad type
                    showViewInLayouts(R.id.title_icon)
                } else {
                    // Other ad types get the icon only when their landing URL contains "rpp"; a
                    // null URL shows no icon.
                    val landingUrl = mAd.adDetail.landingPageUrl
                    if (landingUrl?.contains("rpp") == true) {
                        showViewInLayouts(R.id.title_icon)
                    }
                }
            }
        }
        // Swipe text priority: incentive points first, then the coupon text, then the plain open
        // text.
        if (mAd.adDetail.incentive.occur) {
            binding.swipeText
                .text = getString(R.string.ls_point_text, mAd.adDetail.incentive.pointUnit)
        } else if (mAd.adDetail.adType === AdType.COUPON_ADVANCE) {
            binding.swipeText
                .text = getString(R.string.ls_get_coupon_text)
        } else {
            binding.swipeText
                .text = getString(R.string.ls_swipe_open_text)
        }
        // Example: binding ad 12 twice tracks it once, and then binding ad 13 tracks ad 13.
        if (lastAdId != mAd.adId) {
            lastAdId = mAd.adId
            mAdTrackingService.trackAdOutcome("LOCKSCREEN", 0, mAd, ScreenType.LOCKSCREEN, false)
        }
        // Fills the shared analytics bundle, so later close and click events carry this ad.
        val analyticsBundle = analyticsBundle
        analyticsBundle.putString("content_type", "lockscreen")
        analyticsBundle.putString(
            "item_id",
            mAd.adId.toString() + "_" + mAd.adDetail.landingPageUrl,
        )
        setupIndicators()
    }

    /**
     * Creates and shows a Runa web view for content when none exists yet. Null content goes to the
     * fallback, and non-null content while a view already exists does nothing. The new view stays
     * invisible until its load event arrives.
     */
    fun loadRunaWebView(content: SlideAdModel?) {
        if (content != null && runaWebView == null) {
            Timber.d("[Runa] Request RUNA content")
            // Set before loading, so setupIndicators and showAdCardGuides already treat the web
            // view as the ad.
            adsEnabled = true
            // The placeholder image shows under the web view until the view reports a load.
            binding.adImage.setImageResource(R.drawable.ad_sps_placeholder_lock_screen)
            val view = RunaWebView(this)
            view.visibility = View.INVISIBLE
            // The web view loads the content's landing page URL.
            view.loadUrl(
                0,
                content.adDetail.landingPageUrl.toString()
            )

            view.viewTreeObserver
                .addOnGlobalLayoutListener(
                    RunaAfterMeasuredListener(
                        view,
                        this
                    )
                )

            view
                .adLoadEvent
                .observe(this) { state: RunaWebView.AdLoadState ->
                    // The view posts only Loaded or Failure.
                    val loaded = state != RunaWebView.AdLoadState.Failure
                    // On Failure, loadFallbackAd binds the first ad or its fallback instead.
                    if (loaded) {
                        view.visibility = View.VISIBLE
                    } else {
                        loadFallbackAd()
                    }
                }

            lockScreenDebugViewModel.onRunaWebViewCreated(view)
            runaWebView = view
            // The image, coupon and title views are hidden, so only the web view fills the ad
            // container.
            hideViewInLayouts(R.id.ad_coupon)
            hideViewInLayouts(R.id.title_text)
            hideViewInLayouts(R.id.title_icon)
            showViewInLayouts(R.id.ad_container)
            animateTransition(false)
            // The web view goes into its own container after the ad container has been shown.
            binding.runaContainer
                .addView(runaWebView)

            setupIndicators()
        } else if (content == null) {
            loadFallbackAd()
        }
    }

    /**
     * Chooses what to show when a Runa ad cannot be shown. With no ad the screen finishes; a Runa
     * ad is replaced by its fallback ad, or the screen finishes when it has none; any other type
     * binds the current list. Example: a RUNA_AD list whose first ad has fallback F becomes
     * listOf(F), and that list is bound.
     */
    fun loadFallbackAd() {
        lockScreenDebugViewModel.onFallbackRequested()
        Timber.d("[Runa] load fail over ads")
        lockScreenDebugViewModel.onAdRequestStateChanged(LockScreenAdRequestState.Fallback)
        lockScreenDebugViewModel.onAdTypeDetermineTemplateChanged(LockScreenAdType.SPS)
        when (adModels?.firstOrNull()?.adDetail?.adType) {
            null -> {
                finish()
            }

            AdType.RUNA_AD -> {
                // return finish() finishes the activity and leaves this method.
                adModels = adModels?.firstOrNull()?.fallback?.let { listOf(it) } ?: return finish()
                bindAd(adModels as List<SlideAdModel>)
            }

            else -> {
                bindAd(adModels ?: return finish())
            }
        }
    }

    /**
     * Reports a quick launch action as an ad view under a fixed id, with the event name as the
     * landing URL, then logs the same name as an analytics event with componentName as item_id.
     */
    fun trackQuickLaunch(url: String, componentName: String) {
        val landingPageUrl = url
        val fakeAd = buildSlideAdModel {
            adId = 4000000000L
            adDetail = SlideAdDetailModel(
                landingPageUrl = landingPageUrl
            )
        }
        mAdTrackingService.trackAdView(
            "LOCKSCREEN",
            0,
            fakeAd,
            ScreenType.LOCKSCREEN,
        )
        val bundle = Bundle().apply {
            putString("content_type", "quick_launch")
            putString("item_id", componentName)
        }
        logNamedEvent(bundle, url)
    }

    /**
     * Tracks a quick launch and logs the named event for the given tracker URL
     */
    fun trackQuickLaunchWithEvent(url: String, componentName: String, trackerUrl: String) {
        val landingPageUrl = url
        val fakeAd = buildSlideAdModel {
            // Uses a different fixed id from trackQuickLaunch. Here the analytics event name is
            // trackerUrl, so many packages share one event name such as CLICK_USER_APP.
            adId = 4100000000L
            adDetail = SlideAdDetailModel(
                landingPageUrl = landingPageUrl
            )
        }
        mAdTrackingService.trackAdView(
            "LOCKSCREEN",
            0,
            fakeAd,
            ScreenType.LOCKSCREEN,
        )
        val bundle = Bundle().apply {
            putString("content_type", "quick_launch")
            putString("item_id", componentName)
        }
        logNamedEvent(bundle, trackerUrl)
    }

    /**
     * Hides the view and marks it gone in every constraint set of the motion layout
     */
    fun hideViewInLayouts(id: Int) {
        // GONE in the sets removes the view's space in every state, unlike the INVISIBLE that
        // onCreate sets for the ad container.
        findViewById<View?>(id)?.visibility = View.GONE
        binding.motionLayout?.getConstraintSet(R.id.start)?.getConstraint(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.getConstraintSet(R.id.open_ad)?.getConstraint(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.getConstraintSet(R.id.unlock)?.getConstraint(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.getConstraintSet(R.id.edit_mode)?.getConstraint(id)
            ?.propertySet?.visibility = View.GONE
        binding.motionLayout?.getConstraintSet(R.id.prepare_ad)?.getConstraint(id)
            ?.propertySet?.visibility = View.GONE
    }

    /**
     * Shows the view and marks it visible in every constraint set of the motion layout
     */
    fun showViewInLayouts(id: Int) {
        findViewById<View?>(id)?.visibility = View.VISIBLE
        binding.motionLayout?.getConstraintSet(R.id.start)?.getConstraint(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.getConstraintSet(R.id.open_ad)?.getConstraint(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.getConstraintSet(R.id.unlock)?.getConstraint(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.getConstraintSet(R.id.edit_mode)?.getConstraint(id)
            ?.propertySet?.visibility = View.VISIBLE
        binding.motionLayout?.getConstraintSet(R.id.prepare_ad)?.getConstraint(id)
            ?.propertySet?.visibility = View.VISIBLE
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity instead of stacking a new one
     * on top.
     */
    fun createSkipSplashIntent() = MainActivity.skipSplashIntent(this).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    /**
     * Runs when the swipe reaches open_ad. With a web view ad, the view moves to
     * AdViewHandlerActivity. Otherwise the first ad opens, unless it is a Runa ad with a landing
     * URL; in that case, as with no list at all, MainActivity opens and the screen finishes. Each
     * launch stacks MainActivity under the target, so going back leads to it.
     */
    fun handleAdClick() {
        if (adsEnabled) {
            // Hand the loaded ad view over to AdViewHandlerActivity
            runaWebView?.let { ad ->
                (ad.parent as? ViewGroup)?.removeView(ad)
                // The view is detached first because a view can have only one parent, and only a
                // weak reference is handed over.
                AdViewHandlerActivity.setCachedAdView(WeakReference(ad))
                TaskStackBuilder.create(this).apply {
                    addParentStack(this@LockScreenKotlinActivity)
                    addNextIntent(createSkipSplashIntent())
                    addNextIntent(Intent(this@LockScreenKotlinActivity, AdViewHandlerActivity::class.java))
                    startActivities()
                }
            }
        } else {
            // A Runa ad with a landing URL, or a missing list, falls through to the run block
            // below.
            adModels?.get(0)?.takeIf {
                it.adDetail.adType != AdType.RUNA_AD || it.adDetail.landingPageUrl == null
            }?.let { ad ->
                mAdTrackingService.trackAdView("LOCKSCREEN", 0, ad, ScreenType.LOCKSCREEN)
                // Marks the ad as clicked in the view model before any activity starts.
                adViewModel.setLocalSlideAdModelClick(ad, true)
                val landingPageUrl = ad.adDetail.landingPageUrl
                // Most ads get a label from their URL and incentive: a URL containing "rpp" gives
                // CLICK_LS_RPP, otherwise an incentive gives CLICK_LS_POINT, otherwise
                // CLICK_LS_OTHER. A CPC_EXTRA_RPP ad with nonzero shop and item ids instead opens
                // TemplateScrollingActivity while its label is computed.
                val clickTracking = when {
                    AdType.CPC_EXTRA_RPP != ad.adDetail.adType || ad.adRppData.rppShopId == 0L || ad.adRppData.rppItemId == 0L -> if (landingPageUrl?.contains("rpp") == true) "CLICK_LS_RPP" else if (ad.adDetail.incentive.occur) "CLICK_LS_POINT" else "CLICK_LS_OTHER"
                    else -> Bundle().let {
                        it.putLong("rppLpBundleAdId", ad.adId)
                        it.putInt("rppLpBundleLockscreenPosition", 0)
                        it.putBoolean("rppLpBundleLockscreenHasPriceRange", ad.adRppData.rppHasPriceRange)
                        TaskStackBuilder.create(this).apply {
                            addParentStack(this@LockScreenKotlinActivity)
                            addNextIntent(createSkipSplashIntent())
                            addNextIntent(Intent(activityRef, TemplateScrollingActivity::class.java).also { intent -> intent.putExtras(it) })
                            startActivities()
                        }
                        "CLICK_LS_RPP_TEMP"
                    }
                }

                // Uses the same condition as the first branch above, so every ad that did not open
                // the template opens the ad web view, flagged as coming from the lock screen.
                if (AdType.CPC_EXTRA_RPP != ad.adDetail.adType || ad.adRppData.rppShopId == 0L || ad.adRppData.rppItemId == 0L) {
                    // pendingInterstitial is cleared before the web view opens.
                    appPref?.pendingInterstitial = false
                    TaskStackBuilder.create(this).apply {
                        addParentStack(this@LockScreenKotlinActivity)
                        addNextIntent(createSkipSplashIntent())
                        addNextIntent(WebViewHelper.newIntent(this@LockScreenKotlinActivity, ad, "LockScreenRefactor", "0", ScreenType.LOCKSCREEN).also { it.putExtra("FROM_LOCKSCREEN", true) })
                        startActivities()
                    }
                }

                // Logs the click label with the shared ad bundle and turns off the swipe-right
                // indicator.
                logNamedEvent(analyticsBundle, clickTracking)
                mPrefs.setIndicateSwipeRight(false)
            } ?: run {
                // Without a usable ad, the swipe only opens the main screen.
                startActivity(createSkipSplashIntent())
                mPrefs.setCloseTime(System.currentTimeMillis())
                finish()
            }
        }
    }

    /**
     * Launches the app when its intent resolves to an activity, and otherwise opens its Play Store
     * page. Both paths start the close intent first so that the target sits above MainActivity,
     * then record the close time and finish.
     */
    fun launchAppOrStore(launchIntent: Intent?, packageName: String) {
        if (launchIntent != null && packageManager.resolveActivity(launchIntent, 0) != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The launched package is stored in mPrefs before the activities start.
            mPrefs.setLaunchedPackage(packageName)
            startActivities(arrayOf(createCloseAppIntent(), launchIntent))
            mPrefs.setCloseTime(System.currentTimeMillis())
            finish()
        } else {
            // App is not installed: open its Play Store page instead
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(marketDetailsPrefix + packageName)
                // Limits the view intent to the Play Store app.
                setPackage("com.android.vending")
            }.let {
                startActivities(arrayOf(createCloseAppIntent(), it))
                mPrefs.setCloseTime(System.currentTimeMillis())
                finish()
            }
        }
    }

    /**
     * The first call opens a slot for choosing an app: it remembers the slot, shows the blurred
     * background and the app grid, and makes a tap on the background report the edit. The next
     * call closes it again.
     */
    fun toggleQuickLaunchIcon(idx: Int, view: View?) {
        if (openedView == null) {
            openedView = view as ImageView
            openedIdx = idx
            runOnUiThread {
                binding.blurBackground.setOnClickListener {
                    trackQuickLaunch("CLICK_LS_EDIT", "lockscreen_edit_$idx")
                }
            }
            trackQuickLaunch("ADD_QL", "add_icon")
            binding.appListRecyclerView.setAlpha(1.0f)
            binding.blurBackground.setVisibility(View.VISIBLE)
        } else {
            runOnUiThread {
                binding.blurBackground.setOnClickListener(null)
            }
            openedView = null
            openedIdx = null
            binding.blurBackground.setVisibility(View.GONE)
        }
    }

    /**
     * Point card entries open a deep link, and only the deep-link intent itself is started,
     * through startActivity. The pay app and user apps are tracked under their own events and then
     * launched, or their store page is opened.
     */
    fun onAppClicked(pkg: String) {
        mPrefs.setIndicateTap(false)
        val launchIntent = packageManager.getLaunchIntentForPackage(pkg)
        when {
            // contains also matches any longer string that holds the path.
            pkg.contains(barcodeDeeplinkPath) -> {
                trackQuickLaunch("CLICK_APP_RPC", "point_card_link")
                TaskStackBuilder.create(this).apply {
                    addParentStack(this@LockScreenKotlinActivity)
                    addNextIntent(createSkipSplashIntent())
                    DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this@LockScreenKotlinActivity, Uri.parse("superpointscreen://Pointcard")).also {
                        addNextIntent(it)
                        startActivity(it)
                        mPrefs.setCloseTime(System.currentTimeMillis())
                        finish()
                    }
                }
                return
            }
            pkg.contains(payAppPackage) -> {
                // A resolvable launch intent is tracked as an app open, and anything else as a
                // store visit.
                if (launchIntent != null && packageManager.resolveActivity(launchIntent, 0) != null) {
                    trackQuickLaunch("CLICK_APP_RPAY", "rpay_app")
                } else {
                    trackQuickLaunch("PLAY_APP_RPAY ", "rpay_app")
                }
            }
            else -> {
                trackQuickLaunchWithEvent("CLICK_USER_APP_$pkg", "click_$pkg", "CLICK_USER_APP")
            }
        }
        launchAppOrStore(launchIntent, pkg)
    }

    fun onCampaignClicked(ad: FirebaseLockscreenCampaignAd) {
        TaskStackBuilder.create(this).apply {
            addParentStack(this@LockScreenKotlinActivity)
            addNextIntent(createSkipSplashIntent())
            mPrefs.setIndicateTap(false)
            var deeplinkUri = "superpointscreen://" + ad.action
            if (!ad.url.isNullOrEmpty()) {
                deeplinkUri += "?${ad.url}"
            }

            val adTracking = buildSlideAdModel {
                adId = if (ad.idTracking == 0) 4_200_000_000L else ad.idTracking.toLong()
                adDetail = SlideAdDetailModel(
                    fillerBody = "CLICK_" + ad.packagename + "_" + ad.action + "_" + ad.url
                )
            }
            mAdTrackingService.trackAdView("LOCKSCREEN", 0, adTracking, ScreenType.LOCKSCREEN)

            Bundle().apply {
                putString("content_type", "quick_launch")
                putString("item_id", "${ad.packagename}_$deeplinkUri")
                logNamedEvent(this, "PLAY_APP_CAMPAIGN")
            }

            DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(this@LockScreenKotlinActivity, Uri.parse(deeplinkUri)).let {
                addNextIntent(it)
                startActivity(it)
            }
        }
        mPrefs.setCloseTime(System.currentTimeMillis())
        finish()
    }

    // Plays the next indicator animation; once all have played, the indicators are set up again
    /**
     * Plays the next indicator of the sequence; animatorListener calls this again when it ends,
     * so the enabled indicators play one after another.
     */
    private fun playIndicatorAnimations(iterator: Iterator<LottieAnimationView>) {
        if (iterator.hasNext()) {
            iterator.next().playAnimation()
        }
    }

    /**
     * Unlike playIndicatorAnimations, reaching the end rebuilds the sequence through
     * setupIndicators, so the indicators loop.
     */
    fun playNextAnimation(iterator: Iterator<LottieAnimationView>) {
        if (iterator.hasNext()) {
            iterator.next().playAnimation()
            return
        }
        setupIndicators()
    }

    /**
     * Stops all four indicators. For the tutorial (findPref true) it also opens the explain
     * screen, turns every indicator pref back on and zeroes openAdCount so the card guides return.
     * In every case it restores the swipe indicators' alpha, which edit mode set to 0, and
     * restarts the sequence.
     */
    fun resetIndicators(findPref: Boolean) {
        binding.lottieIndicatorOpen.cancelAnimation()
        binding.lottieIndicatorUnlock.cancelAnimation()
        binding.lottieIndicatorQuickLaunch.cancelAnimation()
        binding.lottieIndicatorEdit.cancelAnimation()

        if (findPref) {
            startActivity(Intent(this, TransparentLockscreenExplainActivity::class.java))
            mPrefs.setIndicateSwipeRight(true)
            mPrefs.setIndicateSwipeUp(true)
            mPrefs.setIndicateTap(true)
            mPrefs.setIndicateTapEdit(true)
            mPrefs.prefs.edit().putInt("openAdCount", 0).apply()
            showAdCardGuides()
        }

        binding.lottieIndicatorOpen.setAlpha(0.7f)
        binding.lottieIndicatorUnlock.setAlpha(0.7f)
        setupIndicators()
    }

    /**
     * The first call (isLoadingApps still false) jumps the scene with zero duration, and only from
     * start or prepare_ad. When isSwipeUpVisible is true it goes through prepare and back to the
     * start, otherwise to the end of transition_open. Later calls repeat only the transition_open
     * jump, and only when isSwipeUpVisible is false. The calls in bindAd and loadRunaWebView pass
     * false.
     */
    fun animateTransition(isSwipeUpVisible: Boolean) {
        val transitionedToLoading = isLoadingApps.compareAndSet(false, true)
        if (transitionedToLoading) {
            if (binding.motionLayout.getCurrentState() == R.id.start ||
                binding.motionLayout.getCurrentState() == R.id.prepare_ad
            ) {
                showAdCardGuides()
                if (isSwipeUpVisible) {
                    binding.motionLayout.setTransition(R.id.prepare)
                    binding.motionLayout.setTransitionDuration(0)
                    binding.motionLayout.transitionToEnd()
                    binding.motionLayout.setTransitionDuration(0)
                    binding.motionLayout.transitionToStart()
                } else {
                    binding.motionLayout.setTransition(R.id.transition_open)
                    binding.motionLayout.setTransitionDuration(0)
                    binding.motionLayout.transitionToEnd()
                }
            }
        } else {
            if (!isSwipeUpVisible) {
                binding.motionLayout.clearAnimation()
                binding.motionLayout.setTransition(R.id.transition_open)
                binding.motionLayout.setTransitionDuration(0)
                binding.motionLayout.transitionToEnd()
            }
        }
    }

    /**
     * Shows the card guide in start, open_ad and prepare_ad for the first five ad openings, while
     * openAdCount is 0 to 4. Without a web view ad, an empty list shows no guide, while a null
     * list does not stop it.
     */
    fun showAdCardGuides() {
        if (!adsEnabled) {
            adModels?.let {
                if (it.isEmpty()) {
                    return
                }
            }
        }
        if (mPrefs.prefs.getInt("openAdCount", 0) < 5) {
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.start)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        }
                    }
                }
            }
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.open_ad)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        } }
                }
            }
            binding.motionLayout?.let {
                it.getConstraintSet(R.id.prepare_ad)?.let {
                    it.getConstraint(R.id.card_guide)?.let {
                        it.propertySet?.let {
                            it.visibility = View.VISIBLE
                        } }
                }
            }
        }

    }

    /**
     * Stores a snooze of SNOOZE_30.value minutes, shows the snooze popup and finishes after 3
     * seconds. At the default animator scale of 1 the popup fades in over 500 ms, waits 2000 ms
     * and fades out over 500 ms, which matches the timer; at any other scale it shows at once.
     */
    fun showSnoozeToastAndClose() {
        val snoozeTypeApplyMessage = getString(R.string.lockscreen_snooze_toast, LockScreenSnoozeType.SNOOZE_30.value)
        setNextLaunch(LockScreenSnoozeType.SNOOZE_30.value)
        findViewById<TextView>(R.id.popup_snooze_text).text = snoozeTypeApplyMessage
        binding.popupSnooze.alpha = 0f
        // Closes the lock screen once the snooze popup has run its course
        val timer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                finish()
            }
        }
        if(Settings.Global.getFloat(
                contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 1f){
            val animate = binding.popupSnooze.animate()
                .alpha(1f)
                .setStartDelay(0L)
                .setDuration(500L)
                .setListener(object: AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The fade-out starts only if the fade-in reached full opacity.
                        if (binding.popupSnooze.alpha == 1f) {
                            binding.popupSnooze.animate()
                                .setStartDelay(2000L)
                                .alpha(0f)
                                .setDuration(500L).start()
                        }
                    }
                })
            animate.start()
            timer.start()
        } else {
            binding.popupSnooze.alpha = 1f
            timer.start()
        }
    }

    /**
     * Maps quickLaunchSize to an outline width in four states: 0 gives quick_launch_2_width, 1
     * gives quick_launch_3_width, 2 gives quick_launch_4_width, and 3 or more gives
     * quick_launch_5_width. While a slot is empty, edit mode uses the next size up to fit the add
     * button. Example: one app and no campaign gives the 3 width normally and the 4 width in edit
     * mode.
     */
    fun updateQuickLaunchSizes() {
        var newWidth = resources.getDimension(when (quickLaunchSize) {
            0 -> R.dimen.quick_launch_2_width
            1 -> R.dimen.quick_launch_3_width
            2 -> R.dimen.quick_launch_4_width
            else -> R.dimen.quick_launch_5_width
        }).toInt()
        binding.motionLayout.getConstraintSet(R.id.start).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.unlock).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.open_ad).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        binding.motionLayout.getConstraintSet(R.id.prepare_ad).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        // With an empty slot the edit mode outline is one size wider
        if (!quickLaunchHasApp[0] || !quickLaunchHasApp[1]) {
            newWidth = resources.getDimension(when (quickLaunchSize + 1) {
                0 -> R.dimen.quick_launch_2_width
                1 -> R.dimen.quick_launch_3_width
                2 -> R.dimen.quick_launch_4_width
                else -> R.dimen.quick_launch_5_width
            }).toInt()
        }
        binding.motionLayout.getConstraintSet(R.id.edit_mode).getConstraint(R.id.quick_launch_outline).layout.mWidth = newWidth
        // In edit mode the second slot view is hidden while the first slot is empty, and each
        // remove badge shows only over a filled slot.
        binding.motionLayout.getConstraintSet(R.id.edit_mode).getConstraint(R.id.quick_launch_app2).propertySet.visibility = if (!quickLaunchHasApp[0]) View.GONE else View.VISIBLE
        editModeConstraints[0].propertySet.visibility = if (quickLaunchHasApp[0]) View.VISIBLE else View.INVISIBLE
        editModeConstraints[1].propertySet.visibility = if (!quickLaunchHasApp[1]) View.INVISIBLE else View.VISIBLE

        // edit_app1 and edit_app2 are rebuilt from edit_mode after its changes, with only their
        // own slot icon rotated 450 degrees, so they follow the current slot layout.
        binding.motionLayout.getConstraintSet(R.id.edit_app1).clone(binding.motionLayout.getConstraintSet(R.id.edit_mode))
        binding.motionLayout.getConstraintSet(R.id.edit_app1).setRotation(R.id.quick_launch_app1, 450f)
        binding.motionLayout.getConstraintSet(R.id.edit_app2).clone(binding.motionLayout.getConstraintSet(R.id.edit_mode))
        binding.motionLayout.getConstraintSet(R.id.edit_app2).setRotation(R.id.quick_launch_app2, 450f)
    }

    /**
     * Request 1001 is the explain screen started in onCreate; an OK result records a close and
     * finishes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    mPrefs.setCloseTime(System.currentTimeMillis())
                    finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Logs the close together with the ids of the received ads.
     */
    override fun onBackPressed() {
        logNamedEvent(mAdBundle, "CLOSE_LS_BACK")
        super.onBackPressed()
    }


    /**
     * Sets things up in this order: window flags before the content exists, then the binding,
     * insets, header, motion transitions and hidden ad container, then quick launch and the
     * explain screen. Ad loading follows once the ID SDK is ready, and the animations, root check
     * and debug actions come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the window appear over the keyguard;
        // onWindowFocusChanged adds them again.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
        // Turns on the edge-to-edge layout; the two insets listeners below then pad the swipe area
        // and the toolbar by the system bars.
        ViewUtils.enableEdgeToEdge(this, false)
        super.onCreate(savedInstanceState)
        lockScreenViewModel.onLockScreenOpen()
        binding = ActivityLockScreenRefactorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.swipeArea) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val snoozeEnabled = appConfigHolder.remoteConfig.lockscreenSnoozeEnabled
        // mPrefs is created before the header composes and before any pref is read below.
        mPrefs = LockScreenSettingsPref(this)

        ViewCompat.setOnApplyWindowInsetsListener(binding.lockToolbar) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // The header reads headerVisibleState while composing, so setShowingSeconds updates it.
        binding.lockToolbar.setContent {
            LockScreenHeader(
                visible = headerVisibleState.value,
                showNavigation = snoozeEnabled,
                onAction = { handleAction(this, it) }
            )
        }
        lastResumeTime = mPrefs.startTime
        appPref = AppPref(this)
        activityRef = this
        setUserProperty("SNOOZE_UI", snoozeEnabled.toString())
        showExplaintion = intent.getBooleanExtra("show_explain", false)


        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // Show the card guides when heading to an ad state, hide them otherwise
                if (binding.adContainer.visibility == View.VISIBLE) {
                    if (endId == R.id.prepare_ad || endId == R.id.open_ad) {
                        showAdCardGuides()
                        return
                    }
                }
                hideViewInLayouts(R.id.card_guide)
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // Hide the card guides once the ad card is dragged past 60dp
                if (binding.adContainer.visibility != View.VISIBLE) return
                // 60 dp in pixels, so at density 3 the threshold is 180 px.
                val adContainerThresholdPx =
                    (60 *
                            Resources.getSystem().displayMetrics.density).toInt()
                // Past the threshold the guide hides, and it comes back once the card returns
                // below it.
                if (binding.adContainer.translationX > adContainerThresholdPx) {
                    hideViewInLayouts(R.id.card_guide)
                } else {
                    showAdCardGuides()
                }
            }

            // When a transition completes: unlock closes the screen, prepare_ad goes on to the end
            // over 600 ms, start resets the transition to transition_open, and open_ad counts the
            // opening and handles the ad.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                when (currentId) {
                    R.id.unlock -> closeApp("CLOSE_LS_SWIPE")
                    R.id.prepare_ad -> {
                        binding.motionLayout.setTransitionDuration(600)
                        binding.motionLayout.transitionToEnd()
                    }
                    R.id.start -> {
                        binding.motionLayout.setTransition(R.id.transition_open)
                    }
                    R.id.open_ad -> {
                        // Count ad openings, capped at 5
                        val openAdCount = mPrefs.prefs.getInt(
                            "openAdCount", 0
                        )
                        // Example: a count of 4 becomes 5, after which it stays at 5 and the card
                        // guides stop showing.
                        if (openAdCount < 5) {
                            mPrefs.prefs.edit()
                                .putInt(
                                    "openAdCount",
                                    openAdCount + 1
                                )
                                .apply()
                        }
                        // handleAdClick may start other activities from here.
                        handleAdClick()
                        hideViewInLayouts(R.id.card_guide)
                    }
                }
            }
        })
        // Keep the ad container hidden in every state of the motion scene
        findViewById<View>(R.id.ad_container)?.visibility = View.INVISIBLE
        // INVISIBLE keeps the container's space in the layout while it is hidden.
        binding.motionLayout.getConstraintSet(R.id.start)?.getConstraint(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.getConstraintSet(R.id.open_ad)?.getConstraint(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.getConstraintSet(R.id.unlock)?.getConstraint(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.getConstraintSet(R.id.edit_mode)?.getConstraint(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        binding.motionLayout.getConstraintSet(R.id.prepare_ad)?.getConstraint(R.id.ad_container)?.let {
            it.propertySet?.visibility = View.INVISIBLE
        }
        hideViewInLayouts(R.id.card_guide)
        // the ad views are set up: an ad list received from now on is bound at once
        isAdViewReady = true
        firstActivityLoad = true

        showingQuickLaunch = mPrefs.isQuickLaunchEnabled
        // Quick launch setup suspends to load the app grid, so it runs in the lifecycle scope on
        // the main thread.
        if (mPrefs.isQuickLaunchEnabled) {
            lifecycleScope.launch { setupQuickLaunch() }
        } else {
            binding.quickLaunchGroup.visibility = View.GONE
            hideViewInLayouts(R.id.quick_launch_outline)
        }

        val screenSize = this.screenSize
        // Takes 10% of the screen size in each dimension, so a width of 1080 px gives 108.
        val reqWidthForRunaImg = Math.round(screenSize.x * 0.1f)
        val reqHeightForRunaImg =
            Math.round(screenSize.y * 0.1f)
        mBlur = BlurTransformation(25)

        // Request code 1001 ties this screen to onActivityResult, which finishes on an OK result.
        if (showExplaintion || mPrefs.isExplainSeen) {
            startActivityForResult(
                Intent(this, TransparentLockscreenExplainActivity::class.java),
                1001
            )
        }
        // Ads are requested only after idSdkHelper.init has finished.
        lifecycleScope.launch {
            idSdkHelper.init()
            lockScreenDebugViewModel.onIdSdkReady()
            loadAds()
        }

        setupUiAnimations()
        // A true root state finishes the screen, while null and false do nothing.
        val clickCallbackListener: (Boolean?) -> Unit = { isRooted ->
            if (isRooted == true) finish()
        }
        rootChecker.rootState.observe(this, clickCallbackListener)
        rootChecker.check(false)

        lockScreenDebugViewModel.setupDebugView(binding.root)
        // Debug actions run at once on the main thread. BIND_ON_WEBVIEW and BIND_RUNA need
        // adModels to be set already, because they dereference it with !!.
        lockScreenDebugViewModel.debugAction.observeImmediate(
            this,
            {
                when (it) {
                    LockScreenDebugAction.BIND_FALLBACK -> {
                        loadFallbackAd()
                    }
                    LockScreenDebugAction.BIND_ON_ADMOB -> {
                        loadAds()
                    }
                    LockScreenDebugAction.BIND_ON_WEBVIEW -> {
                        loadRunaWebView(toLocalWebAd(adModels!![0]))
                    }
                    LockScreenDebugAction.BIND_RUNA -> {
                        bindAd(adModels!!)
                    }
                }
            },
            Dispatchers.Main.immediate
        )
    }

    /**
     * Stops the dynamic background job and releases the web view with a full state reset.
     */
    override fun onDestroy() {
        super.onDestroy();
        coroutineJob?.cancel()
        releaseWebView(true)
    }

    /**
     * On return to the screen, the activity restarts when the pinned apps or the quick launch
     * setting have changed; otherwise ads reload once the reload interval has passed.
     */
    override fun onResume() {
        super.onResume()
        if (!firstActivityLoad) {
            // Detect whether the saved quick-launch apps differ from the ones currently shown
            var quickLaunchChanged = false
            if (::quickLaunchAppInfo.isInitialized) {
                // Example: a slot showing package a while prefs now hold b, or a slot where only
                // one side is null, counts as a change. getQuickLaunchPrefs may also repair prefs
                // here.
                getQuickLaunchPrefs().forEachIndexed { index, pref ->
                    val appInfo = quickLaunchAppInfo[index]
                    if (appInfo == null && pref.first != null
                        || appInfo != null && pref.first == null
                        || appInfo != null && pref.first != null && appInfo.second.`package` != pref.first
                    ) {
                        quickLaunchChanged = true
                    }
                }
            }
            if (quickLaunchChanged || showingQuickLaunch != mPrefs.isQuickLaunchEnabled
            ) {
                // The restart rebuilds every slot and the grid from prefs.
                finish()
                startActivity(Intent(this, LockScreenKotlinActivity::class.java))
            } else {
                val currTime = System.currentTimeMillis()
                // Reload the ads at most every 10 minutes
                if (currTime - lastResumeTime > 600000L) {
                    // The web view is released with a reset, so the new list can pass rate control
                    // afresh.
                    releaseWebView(true)
                    loadAds()
                    lastResumeTime = currTime
                    // Stored so that a new instance keeps the same reload schedule.
                    mPrefs.startTime = currTime
                }
            }
        }
        firstActivityLoad = false
        // Applied on every resume, so a change made in settings shows.
        setShowingSeconds(mPrefs.prefs.getBoolean("lockscreenShowSeconds", false))

        // The empty handler discards any failure from getBasicInfo.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
        }) {
            idSdkHelper.getBasicInfo("lockscreen")
        }
    }

    /**
     * Logs CLOSE_LS_PAUSE with the bound ad's parameters and empties the Lottie cache.
     */
    override fun onPause() {
        logNamedEvent(analyticsBundle, "CLOSE_LS_PAUSE")
        LottieCompositionCache.getInstance().clear()
        super.onPause()
    }

    override fun onErrorResponse(error: Exception?) {
        TODO("Remove when no longer extend from ResponseListener")
    }

    override fun onStart() {
        super.onStart()
        // Finishes the screen when the maintenance observer calls back.
        maintenanceService.observeMaintenanceModel {
            finish()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Adds the translucent bar flags and the keyguard flags again on every focus change.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        )
    }

    override fun onResponse(adModels: List<SlideAdModel>?) {
        TODO("Remove when no longer extend from ResponseListener")
    }

    /**
     * Applies one alpha to each view the group references, looking each one up from the root view.
     */
    fun Group.setAlphaForAll(alpha: Float) {
        referencedIds.forEach { id ->
            rootView.findViewById<View>(id).alpha = alpha
        }
    }

    companion object {
        /** Tap on the ad area: the open-ad hint (LockScreenClickListener case 2). */
        @JvmStatic
        fun onStartClick(activity: LockScreenKotlinActivity, view: View) = activity.showOpenAdPopup()

        /** Tap on the unlock text: the unlock hint (LockScreenClickListener case 3). */
        @JvmStatic
        fun onUnlockClick(activity: LockScreenKotlinActivity, view: View) = activity.showUnlockPopup()

        /** Tap on the quick launch edit button (LockScreenClickListener's other cases). */
        @JvmStatic
        fun onQuickLaunchClick(activity: LockScreenKotlinActivity, view: View) = activity.onQuickLaunchEditClick(view)

        @JvmField
        var screenScale: Float = 0f

        @JvmField
        var maxAppCount = 0

        @JvmField
        var instanceCount = 0

        @JvmStatic
        fun getDebugViewModel(activity: LockScreenKotlinActivity) : LockScreenDebugViewModel {
            return activity.lockScreenDebugViewModel
        }

        /**
         * Handles header actions. Snooze shows a one-time dialog and later snoozes straight away;
         * settings opens the settings screen; tutorial resets the indicators; the seconds toggle
         * flips the header state and saves it.
         */
        @JvmStatic
        fun handleAction(activity: LockScreenKotlinActivity, action: Action) {
            return when (action) {
                Action.SNOOZE -> {
                    // The flag is cleared before the dialog shows, so only the first snooze asks.
                    if (activity.mPrefs.prefs.getBoolean(
                            "showSnoozeDialog",
                            true
                        )
                    ) {
                        activity.mPrefs.setShowSnoozeDialog(false)
                        val dialog = activity.getString(R.string.lockscreen_snooze_dialog_title)
                        val message = activity.getString(
                            R.string.lockscreen_snooze_dialog_message,
                            LockScreenSnoozeType.SNOOZE_30.value
                        )
                        val okButton = LockScreenSnoozeType.SNOOZE_30.value.let {
                            activity.getString(
                                R.string.lockscreen_snooze_dialog_okbutton,
                                it
                            )
                        }
                        PopupDialog.Builder(activity).apply {
                            okButtonText = okButton
                            okClickListener = DialogClickListener(
                                activity,
                                4
                            )
                            cancelable = false
                            setTitle(dialog)
                            setMessage(message)
                            templateType = TemplateType.LOCK_SCREEN_SNOOZE
                            showCloseButton = false
                        }
                            .build()
                            .show()
                    } else {
                        activity.showSnoozeToastAndClose()
                    }
                }

                Action.LS_SETTING -> {
                    activity.startActivity(
                        Intent(
                            activity,
                            LockScreenSettingActivity::class.java
                        )
                    )
                }

                Action.TUTORIAL -> {
                    activity.resetIndicators(true)
                }

                Action.SHOW_SECONDS -> {
                    // showingSeconds takes the inverse of the current header state, which is then applied.
                    activity.showingSeconds = !activity.headerVisibleState.value
                    activity.setShowingSeconds(activity.showingSeconds)
                    // Persist the state as it is after the toggle
                    activity.mPrefs.setIsLockscreenShowingSeconds(activity.headerVisibleState.value)
                }
            }
        }

        @JvmStatic
        fun setAdContainerWidth(
            activity: LockScreenKotlinActivity,
            width: Int
        ) {
            activity.setWidthInAllConstraintSet(R.id.ad_container, width)
        }

        /**
         * Runs runDynamicBackground on an IO dispatcher in a new scope, and keeps the newest job
         * in coroutineJob so onDestroy can cancel it.
         */
        fun startDynamicBackground(activity: LockScreenKotlinActivity, view: View) {
            activity.coroutineJob = CoroutineScope(Dispatchers.IO).launch {
                runDynamicBackground(
                    activity,
                    view
                )
            }
        }

        /**
         * Copies the ad with local web view data built from its SimpleWeb template, or from a
         * default with click action 1 when the template is of another kind. A click action above 1
         * turns on the display duration flag, and the ad's label becomes the landing URL. Example:
         * click action 2 gives true, and the default gives false.
         */
        fun toLocalWebAd(ad: SlideAdModel): SlideAdModel {
            val web = ((ad.adDetail.templateData as? TemplateData.SimpleWeb) ?: TemplateData.SimpleWeb(null, "", 1))
            val displayDuration = web.webviewClickAction > 1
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

        private const val FADE_DURATION = 300L

        private const val BOUNCE_ROTATION = -450f

        private const val KEY_ANIM_SPEED_WAVE = "indicatorSwipeRight"

        private const val KEY_ANIM_SPEED_SWIPE_UP = "indicatorSwipeUP"

        private const val KEY_ANIM_SPEED_TAP = "indicatorTap"

        private const val KEY_ANIM_SPEED_TAP_EDIT_MODE = "indicatorTapEdit"

        // Runa rate control state, shared across activity instances
        @JvmField
        var runaWinRate: Float = 0f

        @JvmField
        var runaAttemptCount: Int = 0

        @JvmField
        var runaWinCount: Int = 0

        /**
         * Loaded hides the placeholder image, makes the web view visible at full ratio and sets
         * the plain swipe text. Failure falls back, and null or any other state does nothing.
         */
        @JvmStatic
        fun onRunaAdLoadStateChanged(
            activity: LockScreenKotlinActivity,
            view: RunaWebView,
            state: RunaWebView.AdLoadState?
        ) {
            when (state) {
                RunaWebView.AdLoadState.Loaded -> {
                    Timber.d("[Runa] Ad loaded")
                    activity.lockScreenDebugViewModel.updateRequestState(LockScreenAdRequestState.Received)
                    activity.binding.adImage.setImageDrawable(null)
                    view.visibility = View.VISIBLE
                    view.setVisibleRatio(1.0f)
                    activity.binding.swipeText.text = activity.getString(R.string.ls_swipe_open_text)
                    activity.lockScreenDebugViewModel.updateRequestState(LockScreenAdRequestState.Displayed)
                }
                RunaWebView.AdLoadState.Failure -> {
                    Timber.d("[Runa] load failure")
                    activity.loadFallbackAd()
                }
                else -> {}
            }
        }

        @JvmStatic
        fun onAdListReceived(activity: LockScreenKotlinActivity, adList: List<SlideAdModel>) {
            if (adList.isEmpty()) {
                return
            }
            val model = adList[0]
            // adModels is set before any branch runs, so the fallback and click handling see this
            // list.
            activity.adModels = adList
            val lockScreenPlacement = activity.appConfigHolder.remoteConfig.runaAdConfig.lockScreenPlacement

            // Decide whether the Runa web view ad is shown for this ad list
            val showRunaWebView = lockScreenPlacement
                ?.takeIf {
                    // Requires a validated connection, a configured URL and an OS version of at
                    // least minOsVersion.
                    activity.isInternetValidated() && it.webViewUrl != null &&
                        Build.VERSION.SDK_INT >= it.minOsVersion
                }
                ?.takeIf {
                    // Examples: without strict mode and without points the ad passes; points
                    // without strict mode block it; with strict mode only ad ids starting with
                    // "33" pass, with or without points.
                    val strictMode = it.webViewData.strictMode
                    val hasPoints = model.adDetail.incentive.pointUnit > 0
                    val isMatchingAdId = model.adId.toString().startsWith("33")
                    !((strictMode || hasPoints) && (!strictMode || !isMatchingAdId))
                }
                ?.let { data ->
                    // Rate control runs once per activity instance
                    if (activity.isRefreshing.compareAndSet(false, true)) {
                        // A new target rate restarts both counts.
                        if (runaWinRate != data.webViewData.rate) {
                            runaAttemptCount = 0
                            runaWinCount = 0
                            runaWinRate = data.webViewData.rate
                        }
                        val forest = Timber.Forest
                        forest.d("[Runa] target win rate: $runaWinRate")
                        // Keeps wins close to attempts times rate. With a rate of 0.3 the first
                        // draw passes with chance 0.3. After two misses the third draw uses 0.9,
                        // and after three misses the fourth uses 1.2, which always passes.
                        val adjustedWinRate = ++runaAttemptCount * runaWinRate - runaWinCount
                        forest.d("[Runa] adjusted win rate: $adjustedWinRate")
                        val passed = Random.Default.nextFloat() < adjustedWinRate
                        activity.passedRateControl = passed
                        if (passed) {
                            runaWinCount++
                        }
                    }
                    Timber.d("[Runa] Pass Rate Control: ${activity.passedRateControl}")
                    // Later lists in the same instance reuse the stored outcome.
                    activity.passedRateControl
                } ?: false

            if (showRunaWebView) {
                // The placement's URL and web view data replace the ad's own.
                activity.loadRunaWebView(
                    lockScreenPlacement?.let {
                        model.copy(
                            adDetail = model.adDetail.copy(landingPageUrl = it.webViewUrl),
                            localAdWebViewData = it.webViewData
                        )
                    }
                )
            } else if (model.adDetail.adType == AdType.RUNA_AD && model.adDetail.landingPageUrl != null) {
                // A Runa ad needs a fallback, or the screen finishes, and it needs valid card
                // info, or the fallback is bound.
                val info = WebCardInfo(model.adDetail.landingPageUrl ?: "")
                if (model.fallback == null) {
                    activity.finish()
                    return
                }
                if (!info.isValid) {
                    activity.loadFallbackAd()
                    return
                }
                activity.lockScreenDebugViewModel.updateAdType(LockScreenAdType.RUNA)
                activity.lockScreenDebugViewModel.resetRequestState()
                activity.loadRunaWebView(toLocalWebAd(model))
            } else if (activity.isAdViewReady) {
                activity.bindAd(activity.adModels!!)
            } else {
                // The list is kept for later, since the ad views were not ready yet.
                activity.hasPendingAdList = true
            }
        }

        /**
         * Below Android 9 the lock screen image stretches to fill its view; from Android 9 on it
         * keeps its aspect ratio and is centered.
         */
        internal fun updateImageScaleType(activity: LockScreenKotlinActivity) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                activity.binding.lockScreenImage.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                activity.binding.lockScreenImage.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }

        @JvmField
        var sharedIndex: Int = 0

    }
}
