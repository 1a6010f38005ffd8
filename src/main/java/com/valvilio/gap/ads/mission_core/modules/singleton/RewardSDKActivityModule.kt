/*
 * Keeps track of the host app's current screen and uses it to show reward UI: the consent dialog
 * and banner, mission-achieved overlays, the claim flow, the token-expiry dialog and the portal
 * launch. The host's lifecycle callbacks update activityReference. Every UI entry point reads it
 * through getActivityRef and quietly does nothing when it is null. Views that are on screen are
 * held in weak fields, so later calls can spot duplicates and onActivityDestroy can drop views
 * whose screen is gone. Most entry points branch on RewardSDKModule.status: ONLINE acts at once,
 * USER_NOT_CONSENT goes through requestForConsent and retries after consent, and other statuses
 * only log or report a failure.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.common.activity.startActivityForResultWithIntent
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.dto.DisplayType
import com.valvilio.gap.ads.mission_core.dto.MissionItem
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.internal.PropertyLookup
import com.valvilio.gap.ads.mission_core.internal.SdkCallback
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.AppLinkUrlModule
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.RewardsModule
import com.valvilio.gap.ads.mission_core.service.impl.AppLinkUrlServiceImpl
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.achieved.AbstractMissionAchievedView
import com.valvilio.gap.ads.mission_core.ui.achieved.AdBanner250
import com.valvilio.gap.ads.mission_core.ui.achieved.AdBanner50
import com.valvilio.gap.ads.mission_core.ui.achieved.BannerStyle
import com.valvilio.gap.ads.mission_core.ui.achieved.MissionAchievedListener
import com.valvilio.gap.ads.mission_core.ui.achieved.ModalOverlay
import com.valvilio.gap.ads.mission_core.ui.claim.IMissionClaimView
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimController
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimFlowListener
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimViewEvent
import com.valvilio.gap.ads.mission_core.ui.consent.ConsentHtmlHolder
import com.valvilio.gap.ads.mission_core.ui.consent.UserConsentBanner
import com.valvilio.gap.ads.mission_core.ui.consent.UserConsentDialog
import com.valvilio.gap.ads.mission_core.ui.dialog.RakutenRewardSimpleConfirmationDialogListener
import com.valvilio.gap.ads.mission_core.ui.dialog.RewardConfirmationDialog
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * As an object, all of its state is process-wide and shared by every screen. It passes itself as
 * the listener to achieved views and claim flows, so their callbacks arrive in missionClaim,
 * missionNotificationClose and missionClaimClosed.
 */
object RewardSDKActivityModule : MissionAchievedListener, MissionClaimFlowListener {

    /**
     * Holds the most recent screen reported by create, start or resume. The reference is weak, so
     * a destroyed screen can be collected, and every reader must handle a null result.
     */
    private var activityReference: WeakReference<Activity>? = null
    /**
     * While this holds a live view, isNotificationPresented is true, which blocks both
     * showRewardUI and claimMissionUI.
     */
    private var achievedViewRef: WeakReference<View>? = null
    /**
     * Stays set until missionClaimClosed, forceClose or onActivityDestroy finds that
     * claimActivityRef's screen is gone.
     */
    private var claimViewRef: WeakReference<IMissionClaimView>? = null
    /**
     * Records the screen the claim flow was opened on, so onActivityDestroy can tell whether the
     * flow's screen is the one ending.
     */
    private var claimActivityRef: WeakReference<Activity>? = null
    /**
     * Non-null while a banner is shown; showConsentBanner refuses to add a second banner until the
     * banner's close callback resets it.
     */
    private var consentBannerRef: WeakReference<UserConsentBanner>? = null

    /* lifecycle management */
    @JvmStatic
    fun onActivityCreate(activity: Activity) {
        // The new screen is recorded first, so dismissAchievedView and any later call see it.
        this.activityReference = WeakReference(activity)
        logCurrentActivity()
        // The ad module's cache is updated only when a cookie value exists; a null result leaves
        // the earlier cached value in place.
        TokenHelper.getRzCookie()?.let {
            RewardSDKAdModule.cachedRz = it
        }
        // An overlay from the previous screen does not belong to the new one, so any shown overlay
        // is detached on every create.
        dismissAchievedView()
    }

    @JvmStatic
    fun onActivityDestroy() {
        // Only the reference is dropped; the claim view is not dismissed here. For example, on a
        // rotation isChangingConfigurations is true, so the flow is forgotten.
        if (isActivityGone(claimActivityRef?.get())) {
            claimViewRef?.clear()
            claimViewRef = null
        }
        // A banner whose screen is still current stays on screen.
        consentBannerRef?.get()?.let { if (isActivityGone(it.context as? Activity)) it.close() }
        val achievedView = achievedViewRef?.get()
        // A null view covers both the case of no overlay and a reference whose view was already
        // collected; either way the field is cleared.
        if (achievedView == null || isActivityGone(achievedView.context as? Activity)) dismissAchievedView()
    }

    /**
     * At the destroy callback the destroying screen is not yet marked destroyed, so a screen counts
     * as gone too when it is finishing, being recreated, or no longer the current one.
     */
    private fun isActivityGone(activity: Activity?): Boolean =
        activity == null || activity.isDestroyed || activity.isFinishing ||
            activity.isChangingConfigurations || activity !== activityReference?.get()

    @JvmStatic
    fun onActivityResume(activity: Activity?) {
        // A null argument keeps the previously tracked screen.
        activity?.let {
            this.activityReference = WeakReference(it)
            logCurrentActivity()
        }
    }

    @JvmStatic
    fun onActivityStart(activity: Activity?) {
        // A null argument keeps the previous screen, and the loading below still runs if a
        // reference was set earlier.
        activity?.let {
            this.activityReference = WeakReference(it)
            logCurrentActivity()
        }

        // load rewards only when the reward feature flag is stored as enabled
        if (this.activityReference != null) {
            // Only an invalid app code skips reward loading; every other status, USER_NOT_CONSENT
            // included, goes on to the feature-flag check.
            if (RewardSDKModule.status != RakutenRewardSDKStatus.APPCODEINVALID) {
                // The lookup result is force-unwrapped, so a missing "rewardfeature" property
                // throws here and stops the rest of this callback.
                val isFeatureAvailable = ServiceLocator.appContainer.preferenceHelper.getBooleanValue(
                    PropertyLookup.lookupProperty("rewardfeature")!!
                )
                if (isFeatureAvailable) {
                    // A fresh RewardsModule is built on each start. Its callbacks are empty, so
                    // the load's outcome is not reported anywhere.
                    val rewardRegistry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
                    val rewardService = rewardRegistry.rewardService()
                    val rewardScope = rewardRegistry.coroutineScope()
                    val rewardsModule = RewardsModule(rewardService, rewardScope)
                    // launch returns at once and the load runs asynchronously on the registry's
                    // scope.
                    rewardScope.launch { rewardsModule.loadRewards({ }, { }) }
                }
            }
        }

        // The app-link whitelist refresh runs on every start, whatever the status, the feature
        // flag or the argument.
        val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
        val scope = registry.coroutineScope()
        val appLinkUrlModule = AppLinkUrlModule(AppLinkUrlServiceImpl(), scope)
        scope.launch { appLinkUrlModule.whitelistUrl() }
    }

    /**
     * Exceptions from reading the class name are swallowed, so logging cannot break a lifecycle
     * callback.
     */
    fun logCurrentActivity() {
        RewardSdkLog.d(activityReference.toString())

        this.activityReference?.get()?.let {
            try {
                // canonicalName is null for anonymous and local classes, and those are logged as
                // an empty string.
                RewardSdkLog.d(it.javaClass.canonicalName ?: "")
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The log separates two cases: a screen that was collected, and a reference that was never set
     * because no lifecycle call has arrived yet.
     */
    fun getActivityRef(): Activity? {
        this.activityReference?.let {
            val activity = it.get()
            if (null != activity) {
                return activity
            } else {
                RewardSdkLog.d("Activity weak reference has been garbage collected.")
            }
        } ?: RewardSdkLog.d("Missing Activity reference. Please follow https://sdk-docs.example/doc/basic/README.md#to-start-sdk-in-your-activity-we-provide-several-ways ")

        return null
    }

    /**
     * Matches by class-name prefix, so classes in subpackages of that package also count. A null
     * or empty name, or an exception, gives false.
     */
    internal fun isCurrentActivitySDKPortalActivity(activity: Activity): Boolean {
        try {
            val activityFullName = activity.javaClass.canonicalName
            if (activityFullName.isNullOrEmpty()) {
                RewardSdkLog.d("cannot get name");
                return false;
            }
            return activityFullName.startsWith("com.valvilio.gap.ads.mission_ui.api.activity.")
        } catch (ex: Exception) {
            RewardDebugLog.error("RewardSDKActivityModule", "Check Activity class name error")
            return false
        }
    }

    /* consent */
    @JvmStatic
    fun openHelpPage() {
        // With no tracked screen, nothing opens and the caller is not told.
        getActivityRef()?.let {
            UIHelper.openMiniBrowser(it, RakutenRewardConst.helppage())
        }
    }

    @JvmStatic
    fun openPrivacyPage() {
        getActivityRef()?.let {
            UIHelper.openMiniBrowser(it, RakutenRewardConst.privacy())
        }
    }

    @JvmStatic
    fun openTCPage() {
        getActivityRef()?.let {
            UIHelper.openMiniBrowser(it, RakutenRewardConst.tcpage())
        }
    }

    @JvmStatic
    fun requestForConsent(requestConsentCallback: ((RakutenRewardConsentStatus) -> Unit)?, from: String = "api") {
        // Only USER_NOT_CONSENT shows the dialog. ONLINE reports CONSENT_PROVIDED to the
        // callback; inactive statuses do not invoke it.
        if (RewardSDKModule.status == RakutenRewardSDKStatus.USER_NOT_CONSENT) {
            // The dialog needs a live screen. Without one, the callback is never invoked and only
            // an error event is recorded.
            val currentActivity = this.getActivityRef()
            if (null == currentActivity) {
                RewardSdkLog.d("No Activity reference, unable to show Consent Dialog.")
                val errorItem = EventItem.createItem("error-api-request-consent")
                errorItem.addExtra("description", "No Activity reference, unable to show Consent Dialog")
                SdkModuleApi.sendEvent(errorItem)
                return
            }

            RewardSdkLog.d("Consent not yet provided, displaying Consent Dialog.")
            // The display event is sent before the FragmentActivity check, so it is recorded even
            // when no dialog appears.
            val displayItem = EventItem.createItem("displayConsentView")
            displayItem.addExtra("from", from)
            SdkModuleApi.sendEvent(displayItem)

            // A screen that is not a FragmentActivity gets no dialog, and the callback is never
            // invoked.
            if (currentActivity is FragmentActivity) {
                // The "UserConsent" tag keeps the dialog to a single instance; showConsentBanner
                // checks the same tag.
                if (null == currentActivity.supportFragmentManager.findFragmentByTag("UserConsent")) {
                    val fragmentManager = currentActivity.supportFragmentManager
                    val consentDialog = UserConsentDialog()
                    // When no consent HTML has been stored, the dialog gets empty content.
                    consentDialog.htmlContent = ConsentHtmlHolder.html ?: ""
                    // The callback is kept in a static field on the dialog class, so a newer
                    // dialog replaces an older caller's callback. When a dialog is already
                    // showing, the new callback is dropped.
                    UserConsentDialog.resultCallback = requestConsentCallback
                    consentDialog.show(fragmentManager, "UserConsent")
                } else {
                    RewardDebugLog.debug("UserConsentFlow", "Consent Dialog is showing, don't show again.")
                }
            }
        } else if (RewardSDKModule.status == RakutenRewardSDKStatus.ONLINE) {
            RewardSdkLog.d("Consent already provided, proceed to trigger callback.")
            requestConsentCallback?.invoke(RakutenRewardConsentStatus.CONSENT_PROVIDED)
        } else {
            RewardSdkLog.d("Reward SDK is not active yet.")
        }
    }

    @JvmStatic
    fun showConsentBanner(requestConsentCallback: ((RakutenRewardConsentStatus) -> Unit)?) {
        // Only USER_NOT_CONSENT can add a banner; the early returns below do not invoke the
        // callback.
        when (RewardSDKModule.status) {
            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                val currentActivity = this.getActivityRef()
                if (null == currentActivity) {
                    return
                }

                // While a banner reference is held, a second request returns without adding
                // another banner.
                if (null != consentBannerRef) {
                    return
                }

                if (currentActivity is FragmentActivity) {
                    // No banner is added while the consent dialog is showing.
                    if (null != currentActivity.supportFragmentManager.findFragmentByTag("UserConsent"))
                        return;
                }

                val consentBannerView = UserConsentBanner(currentActivity, null)
                // A click opens the dialog with source "banner" and the same callback. Closing
                // clears consentBannerRef, so a later call can show a banner again.
                consentBannerView.consentBannerListener = (object :
                    UserConsentBanner.ConsentBannerListener {
                    override fun onConsentBannerClick() {
                        requestForConsent(requestConsentCallback, from = "banner")
                    }

                    override fun onConsentBannerClosed() {
                        consentBannerRef?.clear()
                        consentBannerRef = null
                    }
                })

                SdkModuleApi.sendEvent(
                    EventItem.createItem("displayConsentBanner")
                )

                (consentBannerView.context as Activity).addContentView(
                    consentBannerView,
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                );
                // The reference is stored after the view is added, and onActivityDestroy uses it
                // to close the banner when its screen goes away.
                consentBannerRef = WeakReference(consentBannerView)
            }

            RakutenRewardSDKStatus.ONLINE -> {
                // When consent is already given, the callback fires at once and no banner is
                // shown.
                requestConsentCallback?.invoke(RakutenRewardConsentStatus.CONSENT_PROVIDED)
            }
            else -> {
                // SDK not active
                RewardSdkLog.d("Reward SDK is not active yet.")
            }
        }
    }

    /* claim flow */
    fun claimMissionUI(
        mission: MissionAchievementData, eventCallback: ((MissionClaimViewEvent) -> Unit)? = null
    ) {

        // While an achieved overlay is showing, the request is ignored and no flow opens.
        if (!isNotificationPresented()) {
            val currentActivity = this.getActivityRef()
            if (null == currentActivity) {
                return
            }
            // A host-registered showClaimListener takes precedence. Only when it is unset or
            // returns null is MissionClaimController built, and only that path uses eventCallback.
            val claimFlowView =
                SdkCallback.showClaimListener?.invoke(currentActivity, mission) ?: MissionClaimController(
                    currentActivity, mission,
                    eventCallback
                )
            // Registering this object means missionClaimClosed here handles the end of the flow.
            claimFlowView.setMissionClaimFlowListener(this)

            // A previous claim view's reference is replaced without closing that view.
            this.claimViewRef = WeakReference(claimFlowView)
            this.claimActivityRef = WeakReference(currentActivity)
        }
    }

    /**
     * The overlay is removed before the claim starts. The claim's callbacks are empty, so its
     * result is not handled here.
     */
    override fun missionClaim(data: MissionAchievementData) {
        dismissAchievedView()
        data.claim({ }, { })
    }

    override fun missionNotificationClose() {
        dismissAchievedView()
    }

    override fun missionClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus
    ) {
        // Dismiss, listener removal and the status update happen only if the view still exists;
        // removing the listener stops the view from calling back again.
        claimViewRef?.get()?.let {
            it.dismiss()
            it.setMissionClaimFlowListener(null)
            RewardSDKModule.updateClaimClosed(missionAchievementData, status)
        }

        claimViewRef?.clear()
        claimViewRef = null

        // A successful claim changes the reward state, so rewards reload asynchronously and the
        // result is discarded; this happens even if the view was already gone.
        if (status == RakutenRewardClaimStatus.SUCCESS) {
            val registry = ServiceLocator.appContainer.getProvider(ModuleRegistry::class.java)
            val rewardService = registry.rewardService()
            val scope = registry.coroutineScope()
            val rewardsModule = RewardsModule(rewardService, scope)
            scope.launch { rewardsModule.loadRewards({ }, { }) }
        }
    }

    /**
     * The reference is cleared at once. A missionClaimClosed that arrives later finds no view and
     * skips the dismiss and the status update.
     */
    fun forceClose() {
        claimViewRef?.get()?.let { // terminate claim flow
            it.closeClaim()
        }
        claimViewRef = null
    }

    internal fun getClaimFlow(): IMissionClaimView? = claimViewRef?.get()
    /* achieved view */

    internal fun getAchievedView(): AbstractMissionAchievedView? {
        // A cleared reference or a collected view gives null.
        return achievedViewRef?.get() as AbstractMissionAchievedView?
    }

    fun isNotificationPresented(): Boolean = (getAchievedView() != null)

    /**
     * When nothing is shown, each step does nothing.
     */
    fun dismissAchievedView() {
        (achievedViewRef?.get() as AbstractMissionAchievedView?)?.detachFromParent()
        achievedViewRef?.clear()
        achievedViewRef = null
    }

    /* achieved or claim flow error dialogs */
    fun getRemoteResource(): HashMap<String, String>? {
        // Gives null when no screen is tracked.
        return getActivityRef()?.getRemoteResources()
    }

    /**
     * ONLINE starts the portal directly. USER_NOT_CONSENT asks for consent and, on
     * CONSENT_PROVIDED, calls this method again, which checks the status afresh. Any other status
     * does nothing.
     */
    fun openRewardActivity(cls: Class<*>) {
        when (RewardSDKModule.status) {
            RakutenRewardSDKStatus.ONLINE -> {
                // Without a screen the call returns with no event and no launch.
                val activity = getActivityRef() ?: return
                SdkModuleApi.sendEvent(
                    EventItem.createItem("openSDKPortal")
                )
                dismissAchievedView()
                activity.startActivity(Intent(activity, cls))
            }
            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                requestForConsent({ consentStatus ->
                    if (consentStatus == RakutenRewardConsentStatus.CONSENT_PROVIDED) {
                        openRewardActivity(cls)
                    }
                }, "sdkPortal");
            }
            else -> {
            }
        }
    }

    /**
     * Title, message and button text come from the screen's remote resources and are passed as
     * dialog arguments. The dialog uses the framework fragmentManager, so any Activity works. With
     * no tracked screen, nothing is shown and the listener is never called.
     */
    fun openTokenExpireDialog(listener: RakutenRewardSimpleConfirmationDialogListener) {
        RewardSDKActivityModule.getActivityRef()?.let {activity ->
            val resources = activity.getRemoteResources()
            val rewardDialog: RewardConfirmationDialog = RewardConfirmationDialog()
            val title = resources.getString("common_rakuten_reward")
            val message = resources.getString("common_session_expired")
            val btnText = resources.getString("common_close")
            val dialogArgs = Bundle()
            dialogArgs.putString("rewarddialogtitle", title)
            dialogArgs.putString("rewarddialogmessage", message)
            dialogArgs.putString("rewarduiclose", btnText)
            rewardDialog.arguments = dialogArgs
            rewardDialog.listener = listener
            rewardDialog.show(activity.fragmentManager, "RakutenRewardExpireTokenDialog")
        }
    }

    /**
     * Returns true only when the portal launches during this call. The consent path returns false
     * even if the retry later opens the portal, and that outcome reaches only
     * isPortalOpenedCallback.
     */
    fun openRewardActivity(
        cls: Class<*>,
        requestCode: Int,
        eventName: String = "openSDKPortal",
        isPortalOpenedCallback: ((RewardApiResult<Unit>) -> Unit)? = null,
        activityResultCallback: ActivityResultCallback<ActivityResult>? = null
    ): Boolean {
        return when (RewardSDKModule.status) {
            RakutenRewardSDKStatus.ONLINE -> {
                getActivityRef()?.let {
                    // The event name defaults to "openSDKPortal", so callers can tag launches
                    // differently.
                    SdkModuleApi.sendEvent(EventItem.createItem(eventName))
                    val intent = Intent(it, cls)
                    dismissAchievedView()
                    it.startActivityForResultWithIntent(
                        intent,
                        requestCode,
                        "sdk_portal",
                        activityResultCallback
                    )
                    // Success is reported as soon as the launch call returns, not when the portal
                    // screen appears.
                    isPortalOpenedCallback?.invoke(Success(Unit))
                    return true
                } ?: run {
                    RewardSdkLog.d("Activity reference is null. Cannot open the Activity class.");
                    // A missing screen is reported as INVALIDREQUEST rather than SDKNOTACTIVE.
                    isPortalOpenedCallback?.invoke(Failed(RakutenRewardAPIError.INVALIDREQUEST))
                    return false
                }
            }

            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                RewardSdkLog.d("User haven't provide consent. Requesting for consent now...")
                // If the user does not consent, isPortalOpenedCallback is never invoked on this
                // path.
                requestForConsent(
                    { consentStatus ->
                        if (consentStatus == RakutenRewardConsentStatus.CONSENT_PROVIDED) {
                            openRewardActivity(
                                cls,
                                requestCode,
                                eventName,
                                isPortalOpenedCallback,
                                activityResultCallback
                            )
                        }
                    },
                    "sdkPortal"
                )
                return false
            }

            else -> {
                RewardSdkLog.d("SDK Portal requires ONLINE")
                // Any status other than ONLINE or USER_NOT_CONSENT fails at once with
                // SDKNOTACTIVE.
                isPortalOpenedCallback?.invoke(Failed(RakutenRewardAPIError.SDKNOTACTIVE))
                return false
            }
        }
    }

    /**
     * The checks run in order: a tracked screen, not a portal screen, no overlay already showing,
     * UI enabled and a non-null display type. Any failed check returns with only a log line.
     */
    fun showRewardUI(
        mission: MissionItem
    ) {
        getActivityRef()?.let { activity ->
            if (isCurrentActivitySDKPortalActivity(activity)) {
                RewardSdkLog.d("Cannot show notification on SDK Portal")
                return
            }
            val type = mission.displayType
            if (isNotificationPresented()) {
                RewardSdkLog.d("Notification is already shown");
                return
            }

            if (!RakutenRewardConfig.isUiEnabled() || type == null) {
                RewardSdkLog.d("UI is off")
                return
            }

            // custom is true only when the type's label is "CUSTOM", and the unclaimed count is
            // taken from maxCount.
            val achievedData = MissionAchievementData(name = mission.title,
                instruction = mission.description,
                iconurl = mission.imageUrl,
                action = mission.missionKey,
                custom = mission.displayType?.label == "CUSTOM",
                type = mission.displayType?.label,
                point = mission.points,
                unclaimed = mission.maxCount,
                achievedDate = mission.achievedDate)

            // Any type other than the four listed produces no view, so nothing is shown and
            // achievedViewRef stays unchanged.
            val achievedView: View? = when (type) {
                DisplayType.MODAL ->
                    ModalOverlay(
                        achievedData,
                        this,
                        activity)

                DisplayType.BANNER ->
                    BannerStyle(
                        achievedData,
                        this,
                        activity)

                DisplayType.BANNER50 ->
                    AdBanner50(
                        "Banner50",
                        achievedData,
                        this,
                        activity)

                DisplayType.BANNER250 ->
                    AdBanner250(
                        "Banner250",
                        achievedData,
                        this,
                        activity)

                else -> {
                    RewardSdkLog.d("Wrong type")
                    null
                }
            }

            // The view is added on top of the screen's content and fills it in both directions.
            achievedView?.apply {
                RewardSdkLog.d("Show $type")

                // Add view to screen
                (context as Activity).addContentView(
                    this,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                    )
                )
                // Storing the reference makes isNotificationPresented true until
                // dismissAchievedView clears it.
                achievedViewRef = WeakReference(this)
            }
        }
    }
}
