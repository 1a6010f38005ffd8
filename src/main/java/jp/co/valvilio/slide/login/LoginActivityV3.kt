/*
 * Runs the login screen: it shows a Compose login view bound to LoginViewModel, and its click
 * callbacks start a credential login through LoginHelper. After a successful login it fetches the
 * account status, and onAccountStatusResult routes the user by status to the terms web view, the
 * redirect intent or a blocking dialog. On creation it also runs maintenance and force-update
 * checks that can send the user straight to the redirect intent. Privacy and help links open in a
 * Custom Tab when a capable browser is found, or in a plain view intent otherwise. A pending login
 * task is cancelled when the activity stops.
 */
package jp.co.valvilio.slide.login

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.api.slide.model.SlideUserAccountStatusDataResult
import jp.co.valvilio.api.slide.model.type.UserStatus
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.sdtd.user.util.LoginHelper
import jp.co.valvilio.slide.OverlayTutorialActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.account.AccountService
import jp.co.valvilio.slide.common.async.AsyncRequest
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.auth.AuthConst
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.common.tracking.AnalyticsType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.GuestDialog
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.util.CustomTabsHelper
import jp.co.valvilio.slide.common.util.DialogHelper
import jp.co.valvilio.slide.common.util.NetworkUtils
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.maintenance.MaintenanceActivityV2
import jp.co.valvilio.slide.onboarding.HomePopUpsHelper
import jp.co.valvilio.slide.onboarding.RegisterWebviewActivity
import jp.co.valvilio.slide.onboarding.TermsWebViewActivity
import jp.co.valvilio.slide.service.content.UserRepository
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.viewmodel.UserViewModel

import kotlinx.coroutines.launch

import timber.log.Timber

@AndroidEntryPoint
class LoginActivityV3 : BaseActivity(true) {

    companion object {
        /**
         * TAG is a getter over this stored value, so it is always the fully qualified class name
         * of this activity.
         */
        private val className = LoginActivityV3::class.java.name
        val TAG: String
            get() = className
    }

    @Inject
    lateinit var mUserRepository: UserRepository

    /**
     * Injected under the "staging" name and passed only to the force-update check in onCreate.
     */
    @Inject
    @JvmField
    @Named("staging")
    var mStaging = false

    /**
     * Set to this activity in onCreate; openUrlInCustomTab uses it for the package manager and to
     * launch the tab, so it must not be read before onCreate runs.
     */
    private lateinit var context: LoginActivityV3
    /**
     * Holds the running login request so onStop can cancel it; each login tap replaces it.
     */
    private var loginTask: AsyncTask<Void, Void, Void>? = null
    private lateinit var userPrefs: UserPref
    private lateinit var mSharedPrefs: SharedPreferences
    /**
     * Built once in onCreate with flags that clear the task, so starting it leaves none of this
     * task's activities behind; the maintenance, force-update and logged-in paths all use it.
     */
    private lateinit var redirectIntent: Intent
    /**
     * Taken from the launching intent's "login_source" extra; it is forwarded to the terms screen
     * for unregistered users and sent to ad tracking, which gets "unknown" when it is null.
     */
    private var loginSource: String? = null

    @Inject
    lateinit var mAccountService: AccountService

    @Inject
    lateinit var mMockServiceLazy: Lazy<MockService>

    @Inject
    lateinit var mAppPrefLazy: Lazy<AppPref>

    @Inject
    lateinit var mSettingServiceLazy: Lazy<SettingService>

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Created on first use, and only the force-update callback in onCreate uses it.
     */
    private val homePopUpsHelper: HomePopUpsHelper by lazy {
        HomePopUpsHelper(this, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        userPrefs = UserPref(this)
        setContent {
            loginScreen(loginViewModel = loginViewModel,
                debugMode = false,
                onClickListeners = onClickListeners
            )
        }
        // Read in onCreate, before openUrlInCustomTab can replace the activity intent.
        loginSource = intent.getStringExtra("login_source")

        redirectIntent = TrendDemoActivity.createSplashSkipIntent(this).apply {
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // The callback redirects and finishes only when maintenanceStatus is true; otherwise the
        // login screen stays.
        MaintenanceActivityV2.checkMaintenance(
            mMockServiceLazy.get(),
            mAppPrefLazy.get(),
            mSettingServiceLazy.get()
        ) {
            if (it.maintenanceStatus) {
                startActivity(redirectIntent)
                finish()
            }
        }

        // In this callback the stored forceUpdateMode flag decides: true redirects and finishes,
        // and false shows the update dialog built from versionInfoModel.
        MaintenanceActivityV2.checkForceUpdate(
            mMockServiceLazy.get(),
            mAppPrefLazy.get(),
            mSettingServiceLazy.get(),
            mStaging
        ) { versionInfoModel ->
            if (mAppPrefLazy.get().preferences.getBoolean("forceUpdateMode", false)) {
                startActivity(redirectIntent)
                finish()
            } else {
                homePopUpsHelper.showForceUpdateDialog(versionInfoModel)
            }
        }
    }

    override fun onStop() {

        // With no task the safe call makes both the status check and cancel no-ops; a task that is
        // still running is cancelled, and true also asks AsyncTask to interrupt its worker thread.
        if (loginTask?.status != AsyncTask.Status.FINISHED) {
            loginTask?.cancel(true)
        }
        super.onStop()
    }

    // Handle login response
    private fun onAccountStatusResult(result: SlideUserAccountStatusDataResult) {
        // Cleared for every result, before any branch runs.
        userViewModel.rewardData.clear()

        // A null userStatus falls through to the else branch, the same as any status not listed.
        when (result.userStatus?.userStatus) {
            UserStatus.NOT_REGISTERED -> {
                setUserStatusToSpsUserState(
                    UserStatusToSpsUserState.toUserStatusWithDefaultExtra(
                        UserStatus.NOT_REGISTERED
                    )
                )
                startActivity(
                    TermsWebViewActivity.createIntent(
                        this@LoginActivityV3,
                        true,
                        result.userStatus?.id,
                        result.userStatus?.url
                    ).putExtra("login_source", loginSource)
                )
                finish()
            }
            UserStatus.SMS_VERIFY_OK -> {
                //Sending GA tracking for already completed
                analytics.sendEvent(AnalyticsType.ALREADY_DONE, "LoginActivityV3", "PIN DONE")
                // Only a status of exactly 1 takes the existing-user path; any other value,
                // including null, sends the user to the terms page with the flag false and without
                // the login_source extra that the unregistered branch adds.
                if (result.userStatus?.status == 1) {
                    setAsExistingUser()
                    setUserStatusToSpsUserState(
                        UserStatusToSpsUserState.toUserStatus(
                            UserStatus.SMS_VERIFY_OK, 1
                        )
                    )
                    // The redirect waits for checkRewardEnabled's callback, so this activity stays
                    // open until that callback runs.
                    mUserRepository.checkRewardEnabled {
                        startActivity(redirectIntent)
                        finish()
                    }
                } else {
                    setUserStatusToSpsUserState(UserStatusToSpsUserState.toUserStatus(UserStatus.SMS_VERIFY_OK, 0))
                    startActivity(
                        TermsWebViewActivity.createIntent(
                            this@LoginActivityV3,
                            false,
                            result.userStatus?.id,
                            result.userStatus?.url
                        )
                    )
                    finish()
                }
            }
            UserStatus.REGISTERED -> {
                setAsExistingUser()
                analytics.sendEvent(AnalyticsType.ALREADY_DONE, "LoginActivityV3", "ALL REGISTER DONE")
                setUserStatusToSpsUserState(UserStatusToSpsUserState.toUserStatusWithDefaultExtra(UserStatus.REGISTERED))
                mUserRepository.checkRewardEnabled {
                    startActivity(redirectIntent)
                    finish()
                }
            }
            UserStatus.BLACKLIST -> {
                setUserStatusToSpsUserState(UserStatusToSpsUserState.toUserStatusWithDefaultExtra(UserStatus.BLACKLIST))
                // Loading is cleared here because this branch stays on the login screen, unlike
                // the branches that finish.
                loginViewModel.loading = false
                val error = getString(R.string.error_code_prefix)
                // Puts the error code prefix string followed by 102 on a new line, which is
                // appended to the popup message below.
                val message = "\n" + error + 102

                val builder = GuestDialog.Builder(this@LoginActivityV3)
                builder.addButton(
                    android.R.string.ok,
                    GuestDialog.Builder.HighlightType.Auxiliary
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                builder.mTitleView.text = resources.getString(R.string.login_v2_blacklisted_user_popup_title)
                builder.dialog.setCanceledOnTouchOutside(true)
                builder.setMessage(
                    resources.getString(R.string.login_v2_blacklisted_user_popup_message) + message,
                    2, 24, 2
                )
                builder.prepareLayout()
                builder.mBanner.visibility = View.VISIBLE
                builder.mBanner.setImageResource(R.mipmap.ic_launcher_sps)
                val dialog = builder.dialog
                // The back key dismisses the dialog and returning true consumes the key event;
                // touching outside the dialog also cancels it.
                dialog.setOnKeyListener { dialogInterface, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialogInterface.dismiss()
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }
                dialog.show()
            }
            else -> {
                // null or unhandled userStatus
                setUserStatusToSpsUserState(UserStatusToSpsUserState.toUserStatusWithDefaultExtra(null))
                // The shared error popup also clears the loading state.
                showStatusApiErrorPopup()
            }
        }
    }

    private fun openUrlInCustomTab(url: String) {
        // A cached package name skips the lookup below; a stored null means the lookup runs again
        // on the next call.
        var packageName = CustomTabsHelper.packageNameToUse
        if (packageName == null) {
            val packageManager = context.packageManager
            // This URL only probes which apps handle web links; it is never opened.
            val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
            val defaultHandler = packageManager.resolveActivity(activityIntent, 0)
            // The default handler's package is the first choice, checked against the Custom Tabs
            // capable apps below.
            packageName = defaultHandler?.activityInfo?.packageName
            val resolvedActivities = packageManager.queryIntentActivities(activityIntent, 0)
            val packagesSupportingCustomTabs = ArrayList<String>()
            for (info in resolvedActivities) {
                val serviceIntent = Intent()
                serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
                serviceIntent.setPackage(info.activityInfo.packageName)
                // An app counts as Custom Tabs capable when it resolves a service for the Custom
                // Tabs service action.
                if (packageManager.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info.activityInfo.packageName)
                }
            }
            // With no capable app the name becomes null, and the URL later opens through a plain
            // view intent.
            if (packagesSupportingCustomTabs.isEmpty()) {
                packageName = null
            } else if (!TextUtils.isEmpty(packageName)) {
                // a browser with specialized handlers for the URL is not used as default
                var hasSpecializedHandler = false
                try {
                    val handlers = context.packageManager.queryIntentActivities(
                        activityIntent,
                        PackageManager.GET_RESOLVED_FILTER
                    )
                    for (info in handlers) {
                        val filter = info.filter
                        // A handler is specialized only when its filter declares both data
                        // authorities and data paths, such as an app that claims particular hosts
                        // and paths.
                        if (filter == null || filter.countDataAuthorities() == 0 ||
                            filter.countDataPaths() == 0 || info.activityInfo == null
                        ) {
                            continue
                        }
                        hasSpecializedHandler = true
                        break
                    }
                } catch (e: RuntimeException) {
                    // On failure the search stops and hasSpecializedHandler keeps whatever was
                    // found before the exception.
                    Timber.Forest.c("CustomTabsHelper", "Runtime exception while getting specialized handlers")
                }
                // For example, if the default browser supports Custom Tabs and no specialized
                // handler exists, it is kept; if it lacks support or a specialized handler exists,
                // the first capable app is used.
                if (hasSpecializedHandler || !packagesSupportingCustomTabs.contains(packageName)) {
                    packageName = packagesSupportingCustomTabs[0]
                }
            } else {
                packageName = packagesSupportingCustomTabs[0]
            }
            // Stored in the shared helper so later calls reuse the same package.
            CustomTabsHelper.packageNameToUse = packageName
        }
        if (packageName != null) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.intent.setPackage(packageName)
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } else {
            // setIntent replaces this activity's own intent, and startActivity then launches that
            // view intent.
            setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            startActivity(intent)
        }
    }

    /**
     * Method to call on successful login or registration
     */
    private fun setAsExistingUser() {
        // In debug mode none of the existing-user flags or the tracking below are applied.
        if (OverlayTutorialActivity.debugMode) return
        OverlayTutorialActivity.setTutorialV2Seen(mSharedPrefs, true)
        mAppPrefLazy.get().setTutorialDisable()
        mAppPrefLazy.get().setExistingUserFlag()
        // Runs in lifecycleScope, so the tracking call is cancelled if the activity is destroyed
        // before it completes.
        lifecycleScope.launch { mAdTrackingService.trackLoginSource(loginSource ?: "unknown") }
    }

    /**
     * Called from the unknown-status branch and from the account-status error listener; it clears
     * loading so the form can be used again.
     */
    fun showStatusApiErrorPopup() {
        loginViewModel.loading = false
        val builder = PopupDialog.Builder(this@LoginActivityV3)
        builder.bannerResId = R.drawable.error_popup_server
        // Outside touches are ignored, so only OK or the back key closes this popup.
        builder.canceledOnTouchOutside = false
        builder.setPositiveButton(R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.setHtmlText(R.string.login_v2_status_api_error_popup_message)
        builder.changeDialogTextAlign = true
        builder.templateType = TemplateType.ERROR
        val popupDialog = builder.createGuestDialog()

        popupDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupDialog.dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        popupDialog.showPopup()
        //Sending GA tracking event of popup
        trackErrorPopUp(ErrorPopUpTrackEventKey.LOGIN_ERROR.key)
    }

    private val onClickListeners: LoginOnClickListeners = object :
        LoginOnClickListeners {
        // Loading is set first, and every failure path below sets it back to false.
        override val loginOnClick: () -> Unit = {
            loginViewModel.loading = true
            //check for network connectivity
            if (!NetworkUtils.Connectivity.isNetworkAvailable(this@LoginActivityV3)) {
                OfflineDialog.show(this@LoginActivityV3, null)
                trackErrorPopUp(ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
                loginViewModel.loading = false
            } else {
                // Credentials are trimmed, so leading or trailing spaces typed in the fields are
                // not sent.
                loginTask = LoginHelper.login(
                    loginViewModel.userId.trim(),
                    loginViewModel.password.trim(),
                    object : LoginHelper.AuthCallback<Void> {
                        override fun onSuccess(result: Void?) {
                            //Set version in prefs to newest
                            userPrefs.setAuthScopeVersion(AuthConst.getLatestAuthJidVersion())
                            // The listener and error listener are attached before execute, so
                            // either the routing or the error popup handles the reply.
                            val request = mAccountService.getAccountStatus()
                                    as BaseAsyncService.BaseAsyncRequest<SlideUserAccountStatusDataResult>
                            request.listener = AsyncRequest.Listener<SlideUserAccountStatusDataResult> {
                                onAccountStatusResult(it)
                            }
                            request.errorListener = AsyncRequest.ErrorListener {
                                (this@LoginActivityV3).showStatusApiErrorPopup()
                            }
                            request.execute()
                            // Sent as soon as the status request starts, before its result
                            // arrives.
                            analytics.sendEvent(AnalyticsType.LOGIN, "LoginActivityV3", "Manual")
                        }

                        override fun onError(exception: Exception?) {
                            // The dialog shows the message LoginHelper derives from the exception.
                            DialogHelper.showMessageDialog(
                                this@LoginActivityV3,
                                LoginHelper.getErrorMessage(exception, this@LoginActivityV3)
                            )
                            LoginHelper.getErrorMessage(exception, this@LoginActivityV3)
                            loginViewModel.loading = false
                        }
                    })
            }
        }

        // The request code travels only as an extra; the activity is started without waiting for a
        // result.
        override val registerOnClick: () -> Unit = {
            val intent = Intent(this@LoginActivityV3, RegisterWebviewActivity::class.java)
            intent.putExtra("requestCode", 1001)
            startActivity(intent)
        }

        override val privacyProtectOnClick: () -> Unit = {
            openUrlInCustomTab(RemoteParametersPref.get().privacyPolicyUrl)
        }

        override val helpOnClick: () -> Unit = {
            openUrlInCustomTab(RemoteParametersPref.get().helpCenterUrl)
        }

        // Finds the status whose text matches the current debug text, using REAL_API_CALL when
        // none matches, then stores the text of the status mapped from that ordinal, so each tap
        // advances the debug selection.
        override val debugOnClick: () -> Unit = {
            val debugText = loginViewModel.debugText
            var currentStatus = DEBUG_USER_STATUS.REAL_API_CALL
            for (status in DEBUG_USER_STATUS.values()) {
                // There is no break, so if two statuses share a text the last one in values()
                // wins.
                if (status.text == debugText) {
                    currentStatus = status
                }
            }
            // cycle to the next debug status
            val userState = when (currentStatus.ordinal) {
                // For example, ordinal 0 maps to NOT_REGISTERED and ordinal 5 maps to
                // REAL_API_CALL; any other ordinal throws.
                0 -> DEBUG_USER_STATUS.NOT_REGISTERED
                1 -> DEBUG_USER_STATUS.SMS_VERIFY_OK
                2 -> DEBUG_USER_STATUS.REGISTERED
                3 -> DEBUG_USER_STATUS.BLACKLIST
                4 -> DEBUG_USER_STATUS.NULL
                5 -> DEBUG_USER_STATUS.REAL_API_CALL
                else -> throw NoWhenBranchMatchedException()
            }
            loginViewModel.debugText = userState.text
        }
    }
}
