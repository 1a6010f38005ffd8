/*
 * Shows a one-screen debug menu. onCreate fills a ListView with every Action value, and
 * onItemClick maps the tapped position back to the same enum order and runs that entry. Most
 * entries open another screen, show a dialog or rewrite stored preferences. Hilt supplies the
 * repositories and helpers the entries use, while onCreate builds the HomePopUpsHelper and reads
 * the default SharedPreferences that the popup entries share. Permission results carrying
 * REQUEST_ID_PERMISSION resume the popup flow, and mock changes from MockFragment arrive through
 * onSettingsChanged, which restarts the process.
 */
package jp.co.valvilio.slide.debug

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.PendingIntent
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.lifecycle.Observer

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.Calendar

import javax.inject.Inject

import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.sdtd.mock.ui.MockFragment
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdIncentiveModel
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugActivity
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorTrackingEventLogActivity
import jp.co.valvilio.slide.debug.seepointget.SeePointGetActivity
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsActivity
import jp.co.valvilio.slide.feature.home.MockHomeFeedFragment
import jp.co.valvilio.slide.feature.home.splash.SplashActivity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinVideoGuidanceActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleActivity
import jp.co.valvilio.slide.feature.omikuji.OmikujiFragment
import jp.co.valvilio.slide.feature.omikuji.screen.home.showAnnouncementDialog
import jp.co.valvilio.slide.feature.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.feature.onboarding.login.LoginFlowHelper
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.feature.onboarding.login.ui.LoginActivityV3
import jp.co.valvilio.slide.feature.onboarding.terms.TermsRepository
import jp.co.valvilio.slide.feature.onboarding.terms.TermsWebViewActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.OnboardingTutorialWebviewActivity
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationActivity
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementActivity
import jp.co.valvilio.slide.feature.setting.announcement.AnnouncementPref
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingActivity
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.geo.GeoActivity
import jp.co.valvilio.slide.service.account.AccountService
import jp.co.valvilio.slide.service.content.SlideAdRepository
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2
import jp.co.valvilio.slide.webview.WebViewHelper
import jp.co.valvilio.slide.webview.view.CookieWebViewActivity

import timber.log.Timber

import unnamed.DatePickedListener
import unnamed.DialogBackKeyListener
import unnamed.DialogDismissListener
import unnamed.DismissListener2
import unnamed.GeoFailureHandler
import unnamed.GeoFailureHandler.Companion.launchActivity as openScreen
import unnamed.LauncherAdRunnable

/**
 * Entry point for Hilt injection; the item-click and mock-config interfaces let this activity be
 * its own list listener and the callback target of the MockFragment shown by the MOCK entry.
 */
@AndroidEntryPoint
class LauncherActivity :
    Hilt_LauncherActivity(),
    AdapterView.OnItemClickListener,
    MockFragment.MockConfigCallback {

    @Inject
    lateinit var mAccountService: AccountService

    @Inject
    lateinit var mMockService: MockService

    @Inject
    lateinit var mSlideAdRepository: SlideAdRepository

    @Inject
    lateinit var mNotificationDataHandler: NotificationDataHandler

    @Inject
    lateinit var mAppPref: AppPref

    @Inject
    lateinit var mUserPref: UserPref

    @Inject
    lateinit var mInAppUpdateHelper: InAppUpdateHelper

    @Inject
    internal lateinit var loginFlowHelper: LoginFlowHelper

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var rootChecker: RootChecker

    @Inject
    lateinit var themeRepository: ThemeRepository

    @Inject
    lateinit var termsRepository: TermsRepository

    @Inject
    lateinit var deeplinkRepository: DeeplinkRepository

    /**
     * Built in onCreate rather than at declaration because it needs the injected themeRepository
     * and deeplinkRepository, which are not available until super.onCreate has run.
     */
    private lateinit var homePopUpsHelper: HomePopUpsHelper
    /**
     * Nullable and assigned in onCreate; the popup entries read it with !!, which only holds once
     * onCreate has run.
     */
    private var sharedPreferences: SharedPreferences? = null
    var activeInstance: LauncherActivity? = null

    /**
     * Restarts the app so changed mock settings take effect: an alarm relaunches this activity's
     * current intent about one second later, and then the process kills itself.
     */
    override fun onSettingsChanged(changedSettings: Set<String>) {
        Timber.d("Force Application Restart")
        // Wraps the intent that started this activity, so the relaunch gets the same target and
        // extras; FLAG_IMMUTABLE stops later code from changing it.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val mgr = getSystemService(ALARM_SERVICE) as AlarmManager
        // Kotlin's indexed-set operator calls AlarmManager.set(type, triggerAtMillis, operation).
        // RTC uses wall-clock time and does not wake the device, and the alarm must be registered
        // before the kill below or nothing relaunches.
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = pendingIntent
        Process.killProcess(Process.myPid())
    }

    /**
     * Builds the menu in code with no layout file: one simple_list_item_1 row per Action, each
     * labelled with the enum's toString, which is its name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // REQUEST_ID_PERMISSION is handed to the helper here so that onRequestPermissionsResult
        // can recognise the results of permission requests made by that helper.
        homePopUpsHelper = HomePopUpsHelper(this, REQUEST_ID_PERMISSION, themeRepository, deeplinkRepository)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        val listView = ListView(this)
        // Both the adapter and onItemClick index Action.values(), so row position and dispatched
        // action stay matched; reordering the enum reorders the menu without breaking the mapping.
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, Action.values())
        listView.adapter = adapter
        listView.onItemClickListener = this
        setContentView(listView)

        if (supportActionBar != null) {
            // The subtitle shows this package's versionName; if the package lookup throws
            // NameNotFoundException, the error is logged and the subtitle is set blank instead.
            supportActionBar!!.subtitle = try {
                val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                packageInfo.versionName
            } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                Timber.tag(TAG).e(nameNotFoundException, "get app version")
                ""
            }
        }
        this.activeInstance = this
    }

    /**
     * Dispatches on the tapped row. position is an index into Action.values(), so row 0 is MOCK
     * and row 3 is ROOT_CHECK. The when is exhaustive over the enum, so a new Action constant will
     * not compile until it gets a branch here.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        when (Action.values()[position]) {
            Action.MOCK -> {
                val fragment = MockFragment.newInstance()
                fragment.show(supportFragmentManager, "mock")
            }

            Action.SDK -> openScreen(this, SdkActivity::class.java)
            Action.TREND_DEMO -> openScreen(this, MainActivity::class.java)
            // Observers from an earlier tap are removed before reset, so repeated taps do not
            // stack observers and show the rooted dialog more than once.
            Action.ROOT_CHECK -> {
                rootChecker.rootState.removeObservers(this)
                rootChecker.reset()
                // The observer is tied to this activity's lifecycle; comparing with true treats
                // both null and false as not rooted.
                rootChecker.rootState.observe(this, Observer { isRoot ->
                    if (isRoot == true) RootChecker.showRootedInfo(this@LauncherActivity)
                })
                rootChecker.check(true)
            }
            Action.SEARCH_DEBUG -> openScreen(this, SearchDebugActivity::class.java)

            Action.GENERIC_BEHAVIOR_TRACKING_EVENT_LOG -> openScreen(
                this,
                GenericBehaviorTrackingEventLogActivity::class.java
            )

            Action.MOCK_HOME_AD_LIST -> {
                val mock = MockHomeFeedFragment()
                mock.show(supportFragmentManager, "mock_ad_list")
            }

            Action.LOCK_SCREEN_SETTING -> openScreen(this, LockScreenSettingActivity::class.java)
            Action.SCREEN_SIZE -> openScreen(this, ScreenSizeActivity::class.java)
            // Runs LauncherAdRunnable with the single test ad on a new thread and waits for it
            // with join before the click handler returns; an interrupt ends the wait and is
            // otherwise ignored.
            Action.RPP_LP_TEMPLATE_ONLY -> {
                val base = createTestAd()
                val ads = ArrayList<SlideAdEntity?>()
                ads.add(base)
                val runnable = LauncherAdRunnable(this, ads, 0)
                val insertThread = Thread(runnable)
                insertThread.start()
                try {
                    insertThread.join()
                } catch (e: InterruptedException) {
                }
            }

            // Same as RPP_LP_TEMPLATE_ONLY except for the last LauncherAdRunnable argument, 1
            // instead of 0.
            Action.RPP_LP_TEMPLATE_ONLY_WITH_PRICE_RANGE -> {
                val base = createTestAd()
                val ads = ArrayList<SlideAdEntity?>()
                ads.add(base)
                val runnable = LauncherAdRunnable(this, ads, 1)
                val insertThread = Thread(runnable)
                insertThread.start()
                try {
                    insertThread.join()
                } catch (e: InterruptedException) {
                }
            }

            Action.NEW_LOCK_KOTLIN -> openScreen(this, LockScreenKotlinActivity::class.java)
            Action.APP_DATA_DB_TEST -> openScreen(this, AppDataDbTestActivity::class.java)
            Action.SLIDE_AD_ENTITY_DB_TEST -> openScreen(this, SlideAdEntityTestActivity::class.java)
            Action.LOCAL_DB_STATUS_TEST -> openScreen(this, LocalClickTestActivity::class.java)
            Action.LOGINV3 -> openScreen(this, LoginActivityV3::class.java)
            Action.VIDEO_REWARD_AD -> {
                // The Testing extra is added on top of what createIntent sets, and the target
                // activity receives both.
                val rewardIntent = VideoRewardAdActivity.createIntent(1, this, "3000000000").putExtra("Testing", true)
                startActivity(rewardIntent)
            }
            Action.NEED_LOGIN_BOTTOM -> {
                HomePopUpsHelper.showLoginPromptPopup(this)
            }
            // OnDismissListener fires however the dialog closes, by the OK button, back key or
            // outside touch, so the maintenance screen opens in every case.
            Action.MAINTENANCEV2 -> showGuestDialog(
                "Reminder",
                "This will start the Maintenance Activity V2 with default strings.",
                // DismissListener's kind 0 written back in place (that dispatcher holds AppLovin internals)
                DialogInterface.OnDismissListener { openScreen(this, MaintenanceActivityV2::class.java) }
            )
            Action.IN_APP_UPDATE_DIALOG -> mInAppUpdateHelper.showExplainPopup(
                this,
                REQUEST_IN_APP_UPDATE,
                false
            ) {}

            // The launch intent is built before the dialog appears and is passed along with the
            // dismiss listener; the store link is this package's Play Store details page, built
            // from packageName.
            Action.FORCE_UPDATE_MAINTENANCEV2 -> {
                val model = hardcodedVersionModel
                val launchIntent = MaintenanceActivityV2.getForceUpdateIntent(this, model, "https://play.google.com/store/apps/details?id=$packageName")
                showGuestDialog(
                    "Reminder",
                    "This will start the Maintenance Activity V2 in Force Update Mode with hardcoded strings.",
                    DismissListener2(1, this, launchIntent)
                )
            }

            Action.FORCE_UPDATE_POP_UP -> {
                // hardcodedVersionModel parses its JSON on each read, so this call gets a fresh
                // VersionModel.
                homePopUpsHelper.showForceUpdateDialog(hardcodedVersionModel)
            }
            Action.APP_LIST_ACTIVITY -> openScreen(this, AppListRefactorActivity::class.java)
            // Appending ?time= with the current millis makes each launch request a different URL,
            // e.g. base + "?time=<current millis>".
            Action.WEBVIEW -> {
                val url = appConfigHolder.remoteConfig.firebaseHostingBaseUrl + "?time=" + System.currentTimeMillis()
                val adWebview = SlideAdModel(adDetail = SlideAdDetailModel(landingPageUrl = url))
                val webIntent = WebViewHelper.newIntent(this, adWebview, "debug", "0", ScreenType.UNKNOWN)
                startActivity(webIntent)

            }
            Action.WEBVIEW_IN_APP_REVIEW -> {
                val urlForInAppReview = appConfigHolder.remoteConfig.firebaseHostingBaseUrl + "?sps_in_app_review=1"
                val adWebviewForInAppReview = SlideAdModel(adDetail = SlideAdDetailModel(landingPageUrl = urlForInAppReview))
                val webIntentForInAppReview = WebViewHelper.newIntent(this, adWebviewForInAppReview, "debug", "0", ScreenType.UNKNOWN)
                startActivity(webIntentForInAppReview)
            }
            Action.WEBVIEW_GEO -> {
                val adWebviewGeo = SlideAdModel(adDetail = SlideAdDetailModel(landingPageUrl = "https://www.google.com/maps"))
                val webIntentGeo = WebViewHelper.newIntent(this, adWebviewGeo, "debug", "0", ScreenType.UNKNOWN)
                startActivity(webIntentGeo)
            }
            Action.WEBVIEW_WEBHOOKS -> {
                // The URL already carries ?time=..., so the extra sps_d_act parameter is joined
                // with &, giving base + "pages/webhooks/?time=<millis>&sps_d_act=3".
                val urlWithSpsAction = appConfigHolder.remoteConfig.firebaseHostingBaseUrl + "pages/webhooks/?time=" + System.currentTimeMillis()
                val adWebviewWebHooks = SlideAdModel(
                    adDetail = SlideAdDetailModel(
                        landingPageUrl = urlWithSpsAction + "&sps_d_act=3",
                        incentive = SlideAdIncentiveModel(condition = AdIncentiveCondition.of(1))
                    )
                )
                val webIntentWebHooks = WebViewHelper.newIntent(this, adWebviewWebHooks, "debug", "0", ScreenType.UNKNOWN)
                startActivity(webIntentWebHooks)
            }
            Action.WEBVIEW_FURIFURI -> {
                val urlFuriFuri = appConfigHolder.remoteConfig.firebaseHostingBaseUrl + "pages/furifuri/?time=" + System.currentTimeMillis()
                val adWebviewFuriFuri = SlideAdModel(adDetail = SlideAdDetailModel(landingPageUrl = urlFuriFuri))
                val webIntentFuriFuri = WebViewHelper.newIntent(this, adWebviewFuriFuri, "debug", "0", ScreenType.UNKNOWN)
                startActivity(webIntentFuriFuri)
            }
            Action.SPLASH -> openScreen(this, SplashActivity::class.java)
            Action.POINT_GET_TOAST -> openScreen(this, SeePointGetActivity::class.java)
            Action.EDIT_USER_PREFS -> openScreen(this, EditUserPrefsActivity::class.java)
            Action.OMIKUJI_FIRST_TIME_POPUP -> showAnnouncementDialog(
                this
            ) {}

            // The appConfigHolder.useOmikuji flag decides which game opens: the omikuji dialog
            // when it is true, otherwise the lucky-coin rule screen.
            Action.LUCKY_GAME -> {
                if (appConfigHolder.useOmikuji) {
                    OmikujiFragment().show(supportFragmentManager, "omikuji_dialog")
                } else {
                    openScreen(this, LuckyCoinRuleActivity::class.java)
                }
            }
            Action.LUCKY_COIN_GOT_ONE_COIN -> startActivity(
                LuckyCoinGotCoinActivity.createIntent(this, 1, 3, false)
            )

            Action.LUCKY_COIN_GOT_COMPLETE -> startActivity(
                LuckyCoinGotCoinCompleteActivity.createIntent(this, 1, false)
            )

            Action.ADFURI_MOVIE -> {
                val intent = Intent(this, LuckyCoinVideoGuidanceActivity::class.java)
                    .putExtra("Testing", true)
                startActivity(intent)
            }

            Action.ANNOUNCEMENTS -> {
                // Sets the first-update-request timestamp to a fixed early date string and clears
                // the stored update timestamp before the announcements screen opens, so the screen
                // starts from that stored state.
                AnnouncementPref.setupFirstUpdateRequestTimestamp("1970年01月01日")
                AnnouncementPref.putPreference("updateTimestamp", "")
                startActivity(Intent(this, AnnouncementActivity::class.java))
            }

            Action.SYSTEM_DATE_TIME -> startActivity(
                Intent(Settings.ACTION_DATE_SETTINGS)
            )

            // Replays the first-login popups. Each PopUp key is reset to false and the user state
            // is forced to REGISTERED_KEY, and the finally block puts the saved state back even
            // when something throws.
            Action.FIRST_LOGIN_POPUP_LIST -> {
                val userState = loginFlowHelper.userStatusToSpsUserState
                try {
                    for (item in HomePopUpsHelper.PopUp.values()) {
                        sharedPreferences!!.edit().putBoolean(item.key, false).apply()
                    }
                    loginFlowHelper.userStatusToSpsUserState =
                        UserStatusToSpsUserState.REGISTERED_KEY

                    // compareAndSet(false, true) lets only one popup flow start; if a flow is
                    // already running, the flag stays true and this tap shows nothing.
                    if (loginFlowHelper.hasCompletedLogin() &&
                        homePopUpsHelper.flowRunning.compareAndSet(false, true)) {
                        homePopUpsHelper.showPopUps()
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e, "Failed to load popup list")
                    showGuestDialog("Error", "Failed to load popup list", null)
                } finally {
                    loginFlowHelper.userStatusToSpsUserState = userState
                }
            }

            // Clears only the POINTS popup flag and then calls showPointsPopup by reflection. The
            // method is looked up by name with no parameters, so renaming it or adding a parameter
            // makes this land in the catch block at runtime.
            Action.P_MARK_POP_UP -> try {
                sharedPreferences!!.edit()
                    .putBoolean(HomePopUpsHelper.PopUp.POINTS.key, false)
                    .apply()
                val markPopUp = homePopUpsHelper.javaClass
                    .getDeclaredMethod("showPointsPopup")
                markPopUp.setAccessible(true)
                markPopUp.invoke(homePopUpsHelper)
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "Failed to open P_MARK_POP_UP")
                showGuestDialog("Error", "Failed to open P_MARK_POP_UP", null)
            }

            Action.GIVE_ME_A_COOKIE -> openScreen(this, CookieWebViewActivity::class.java)
            Action.FAST_PASS -> openScreen(this, FastPassActivity::class.java)
            Action.GEO -> openScreen(this, GeoActivity::class.java)
            Action.VIBRATE -> openScreen(this, VibratingActivity::class.java)
            Action.NOTIFICATION -> {
                // Builds a remote-message-style payload of plain strings and passes it straight to
                // the notification handler, with null as the second argument.
                val payload: MutableMap<String, String> = HashMap()
                payload["notificationType"] = "3"
                payload["action"] = "3"
                payload["message"] = "This is the message part."
                payload["title"] = "Super Interesting Title"
                payload["imageUrl"] = "https://web.app.example/lp/img/guide/visual_pc_v2.jpg"
                payload["logoUrl"] = "https://web.app.example/lp/img/guide/img-logo@3x.png"
                payload["lpUrl"] = "https://play.google.com/store/apps/details?id=com.google.android.webview"
                payload["strOkBtn"] = "Ok"
                payload["strCancelBtn"] = "Cancel"
                payload["rid"] = "RID"
                mNotificationDataHandler.handleRemoteMessage(payload, null)
            }

            Action.VERIFICATION -> openScreen(this, PinVerificationActivity::class.java)
            Action.TRACKING -> openScreen(this, TrackingTestActivity::class.java)
            Action.TERMS_AGREEMENT -> startActivity(
                TermsWebViewActivity.newIntent(
                    applicationContext,
                    false
                )
            )

            Action.TERMS_AGREEMENT_WITH_REGISTRATION -> startActivity(
                TermsWebViewActivity.newIntent(
                    applicationContext,
                    true
                )
            )

            // The chosen date is written through setTermDateTime. The Calendar comes from
            // DatePickedListener, whose code decides what it contains.
            Action.TERMS_AGREEMENT_DATA -> {
                showDateTimePicker { calendar: Calendar? -> mAppPref.setTermDateTime(calendar) }
            }
            // Clears the cached status and resets the account service before sending the
            // terms-reset request.
            Action.RESET_TERMS_AGREEMENT -> {
                mAppPref.cacheStatus = false
                mAccountService.reset()

                // The unchecked cast lets the listeners below be assigned as
                // BaseAsyncRequest<Any?>; a different runtime type would throw ClassCastException
                // here.
                @Suppress("UNCHECKED_CAST")
                val spsUserAccountServiceListener = mAccountService.resetUserAccountTerms() as BaseAsyncService.BaseAsyncRequest<Any?>
                // Both listeners are set before start(), so any response or error delivered after
                // start reaches them.
                spsUserAccountServiceListener.responseListener = GeoFailureHandler(5)
                spsUserAccountServiceListener.errorListener = GeoFailureHandler(6)
                spsUserAccountServiceListener.start()
            }

            Action.FIRST_OPEN_DATE -> {
                showDateTimePicker { calendar: Calendar? -> mAppPref.setFirstOpenTime(calendar) }
            }
            Action.OVERLAY_TUTORIAL -> openScreen(this, OverlayTutorialActivity::class.java)
            Action.START_OVERLAY_TUTORIAL_WEBVIEW -> openScreen(
                this,
                OnboardingTutorialWebviewActivity::class.java
            )

            // Puts the user back into a new-user, review-not-seen state with the point count set
            // to 49 and the play-review flag cleared.
            Action.MARK_NEW_USER_REVIEW -> {
                mUserPref.setNewUser(true)
                mAppPref.reviewPopupSeen = false
                mAppPref.setPointCount(49)
                mAppPref.setPlayReview(false)
            }
        }
    }

    enum class Action {
        MOCK,
        SDK,
        TREND_DEMO,
        ROOT_CHECK,
        SEARCH_DEBUG,
        GENERIC_BEHAVIOR_TRACKING_EVENT_LOG,
        MOCK_HOME_AD_LIST,
        LOCK_SCREEN_SETTING,
        SCREEN_SIZE,
        RPP_LP_TEMPLATE_ONLY,
        RPP_LP_TEMPLATE_ONLY_WITH_PRICE_RANGE,
        NEW_LOCK_KOTLIN,
        APP_DATA_DB_TEST,
        SLIDE_AD_ENTITY_DB_TEST,
        LOCAL_DB_STATUS_TEST,
        LOGINV3,
        VIDEO_REWARD_AD,
        NEED_LOGIN_BOTTOM,
        MAINTENANCEV2,
        IN_APP_UPDATE_DIALOG,
        FORCE_UPDATE_MAINTENANCEV2,
        FORCE_UPDATE_POP_UP,
        APP_LIST_ACTIVITY,
        WEBVIEW,
        WEBVIEW_IN_APP_REVIEW,
        WEBVIEW_GEO,
        WEBVIEW_WEBHOOKS,
        WEBVIEW_FURIFURI,
        SPLASH,
        POINT_GET_TOAST,
        EDIT_USER_PREFS,
        OMIKUJI_FIRST_TIME_POPUP,
        LUCKY_GAME,
        LUCKY_COIN_GOT_ONE_COIN,
        LUCKY_COIN_GOT_COMPLETE,
        ADFURI_MOVIE,
        ANNOUNCEMENTS,
        SYSTEM_DATE_TIME,
        FIRST_LOGIN_POPUP_LIST,
        P_MARK_POP_UP,
        GIVE_ME_A_COOKIE,
        FAST_PASS,
        GEO,
        VIBRATE,
        NOTIFICATION,
        VERIFICATION,
        TRACKING,
        TERMS_AGREEMENT,
        TERMS_AGREEMENT_WITH_REGISTRATION,
        TERMS_AGREEMENT_DATA,
        RESET_TERMS_AGREEMENT,
        FIRST_OPEN_DATE,
        OVERLAY_TUTORIAL,
        START_OVERLAY_TUTORIAL_WEBVIEW,
        MARK_NEW_USER_REVIEW
    }

    /**
     * A fun interface, so callers such as the TERMS_AGREEMENT_DATA and FIRST_OPEN_DATE entries can
     * pass a lambda that receives the picked Calendar.
     */
    fun interface DateTimePickerCallback {
        fun onDateTimeSelected(cal: Calendar?)
    }

    companion object {
        /**
         * The code handed to HomePopUpsHelper in onCreate and matched in
         * onRequestPermissionsResult; both places must use the same value.
         */
        private const val REQUEST_ID_PERMISSION = 7
        /**
         * Request code passed to InAppUpdateHelper.showExplainPopup by the IN_APP_UPDATE_DIALOG
         * entry.
         */
        private const val REQUEST_IN_APP_UPDATE = 169
        private val TAG = LauncherActivity::class.java.simpleName
        /**
         * One shared Gson instance parses both hardcoded models below.
         */
        private val gson = Gson()

        /**
         * Builds a lockscreen CPC_EXTRA_RPP test ad with fixed ids, image URLs and product data.
         * It sets fields on the nested image set, ad detail and RPP data objects in place, so it
         * relies on a new SlideAdEntity already holding non-null instances of those objects.
         */
        private fun createTestAd(): SlideAdEntity {
            return SlideAdEntity().also { base ->
                base.adId = 7777777L
                base.adFilterType = AdFilterType.LOCKSCREEN

                // Images
                base.adImageSet.hdpi = "https://web.app.example/lp/img/guide/web_lp_img01.png"
                base.adImageSet.mdpi = "https://web.app.example/lp/img/guide/web_lp_img01.png"
                base.adImageSet.ldpi = "https://web.app.example/lp/img/guide/web_lp_img01.png"

                // Ad Detail.
                base.adDetail.adType = AdType.CPC_EXTRA_RPP
                base.adDetail.landingPageUrl = "https://web.app.example/"

                // RPP Data
                base.adRppData.also { rpp ->
                    rpp.rppShopId = 200L
                    rpp.rppItemId = 100L
                    rpp.rppImageUrl = "https://web.app.example/lp/img/guide/web_lp_img01.png"
                    rpp.rppPoint = "5"
                    rpp.rppItemLp = "https://app.example/adwall/rpp/"
                    rpp.rppItemTitle = "Super Interesting Test Product Campaign Offer Coupon Discount 50%"
                    rpp.rppItemPrice = 1_000L
                    rpp.rppShopName = "Sample Market [SHOP]"
                    rpp.rppShopUrl = "https://www.shop.example"
                }
            }
        }

        /**
         * A getter with no backing field: each read parses the JSON again and returns a new
         * MaintenanceModel.
         */
        val hardcodedMaintenanceModel: MaintenanceModel
            get() = gson.fromJson(
                "{\"title\": \"\",\"message\": \"\",\"announcementUrl\": \"\",\"maintenance\": true}",
                MaintenanceModel::class.java
            )

        /**
         * Like hardcodedMaintenanceModel, this re-parses on every read, so callers never share one
         * VersionModel instance.
         */
        val hardcodedVersionModel: VersionModel
            get() = gson.fromJson(
                "{\"latestVersion\": 37,\"latestVersionString\": \"v6.3.8\",\"requiredVersion\": 97,\"requiredVersionString\": \"v6.0.1\",\"message\": \"アップデートのお願い　安定的にご利用いただくために、お手数ですが最新バージョンへのアップデートをお願いいたします。　最新バージョン：6.3.8\"}",
                VersionModel::class.java
            )
    }

    /**
     * Opens a date picker preset to today and passes the chosen date to callback through
     * DatePickedListener.
     */
    fun showDateTimePicker(callback: DateTimePickerCallback) {
        val cal = Calendar.getInstance()
        val listener = DatePickedListener(this, callback)
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value passes through
        // unchanged; on 15 March the picker opens with year, 2 and 15.
        val datePicker =
            DatePickerDialog(
                this,
                listener,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            )
        datePicker.show()
    }

    /**
     * Shows a GuestDialog with a title, a message and one OK button; dismissListener may be null,
     * and in that case nothing runs on close.
     */
    fun showGuestDialog(
        title: String?,
        message: String?,
        dismissListener: DialogInterface.OnDismissListener?
    ) {
        val builder: GuestDialog.Builder = GuestDialog.Builder(this)
        val allowClickCallback = DialogDismissListener(9)
        builder.addButton(
            builder.context.getString(R.string.ok),
            GuestDialog.Builder.HighlightType.Auxiliary,
            allowClickCallback
        )
        builder.titleView.text = title
        val dialog = builder.dialog
        // Because a touch outside also closes the dialog, a non-null dismissListener runs even if
        // the user never presses OK.
        dialog.setCanceledOnTouchOutside(true)
        builder.setMessage(message, 2, 24, 2)
        builder.setMessageTextSize()
        dialog.setOnKeyListener(DialogBackKeyListener(3))
        // The listener is attached last, just before show(), so it is in place before the dialog
        // can be dismissed.
        dialog.setOnDismissListener(dismissListener)
        dialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Results for other request codes skip the popup flow and go only to the superclass.
        if (requestCode == REQUEST_ID_PERMISSION) {
            homePopUpsHelper.showPopUps()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
