/*
 * Shows the mission claim UI over an activity and steers it through its life. On a
 * FragmentActivity it is a non-cancelable ClaimDialogFragment tagged "MissionClaim"; otherwise it
 * is a MissionClaimView added to the content. Every operation reaches the view through claimView,
 * which re-finds the fragment on each call, so calls made after the dialog is gone fall back to
 * the content view or do nothing. finishClaim, failedClaim and failedTokenExpireClaim all end in
 * allowClose, which unlocks closing, and closeClaim does nothing before that. Close notifications
 * go to the listener set through setMissionClaimFlowListener, and dismiss() unbinds the ad service
 * and detaches the content view.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule

internal class MissionClaimController(
    private val activity: Activity,
    val missionData: MissionAchievementData,
    internal val eventCallback: ((MissionClaimViewEvent) -> Unit)?
) : IMissionClaimView {

    private var flowListener: MissionClaimFlowListener? = null

    // Claim view added straight to the activity content when it is not a FragmentActivity
    private var contentClaimView: MissionClaimView? = null

    /**
     * Null when neither a dialog fragment nor a content view exists, for example in the fragment
     * case once the dialog has been removed from the fragment manager.
     */
    private val claimView: MissionClaimView?
        get() {
            val dialogFragment =
                (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MissionClaim")
                    ?.let { it as? ClaimDialogFragment }
            return if (dialogFragment != null) dialogFragment.claimView else contentClaimView
        }

    init {
        // Keeps the idling resource busy from the moment the claim opens until allowClose
        // decrements it.
        EspressoIdlingResource.increment()
        if (activity is FragmentActivity) {
            val fragmentManager = activity.supportFragmentManager
            val dialogFragment = ClaimDialogFragment()
            // The listener always hears of the dismissal, but the close event and DismissByUser go
            // out only while dismissing is still true, so not when closeClaim dismissed the
            // dialog. dismissing is declared below this block but is read only when the callback
            // fires, after construction has set it to true.
            dialogFragment.dismissCallback = {
                flowListener?.missionClaimClosed(missionData, status)
                if (dismissing) {
                    SdkModuleApi.sendEvent(EventItem.createItem("closeClaimView"))
                    eventCallback?.invoke(DismissByUser)
                }
            }
            dialogFragment.eventCallback = eventCallback
            dialogFragment.show(fragmentManager, "MissionClaim")
            RewardSDKModule.updateClaimPresent(missionData)
            // The user cannot back out of the dialog until allowClose makes it cancelable.
            dialogFragment.isCancelable = false
        } else {
            val missionClaimView = MissionClaimView(activity)
            activity.addContentView(
                missionClaimView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                )
            )
            missionClaimView.binding.scrollView.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.dialog_background)
            )
            // An empty click listener makes the scroll view clickable, so taps on it are consumed
            // instead of reaching views behind it.
            missionClaimView.binding.scrollView.setOnClickListener {}
            // Routed through closeClaim, so a tap on the icon has no effect before allowClose.
            missionClaimView.binding.iconImage.setOnClickListener { closeClaim() }
            missionClaimView.eventCallback = eventCallback
            RewardSDKModule.updateClaimPresent(missionData)
            contentClaimView = missionClaimView
        }
    }

    /**
     * Cleared by closeClaim right before it dismisses the dialog, so dismissCallback can tell a
     * programmatic close from a user dismissal.
     */
    private var dismissing = true

    var closeAllowed = false
    fun allowClose() {
        closeAllowed = true
        val dialogFragment =
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MissionClaim")
                ?.let { it as? ClaimDialogFragment }
        dialogFragment?.isCancelable = true

        claimView?.showHomeLink()
        // Replaces the TouchConsumer(true) that the view installed when it was built.
        claimView?.binding?.webView?.setOnTouchListener(TouchConsumer(false))
        // Matches the increment in init; each call here decrements once.
        EspressoIdlingResource.decrement()
    }

    override fun closeClaim() {
        // Ignored until allowClose has run, for example a close tap while the claim is still in
        // progress.
        if (closeAllowed.not()) {
            return
        }
        val dialogFragment =
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("MissionClaim")
                ?.let { it as? ClaimDialogFragment }
        val dialog = dialogFragment?.dialog
        if (dialog != null) {
            dismissing = false
            dialog.dismiss()
        }

        // In the content-view case the listener is notified directly with the view's status; the
        // view stays attached until dismiss() removes it.
        contentClaimView?.let {
            flowListener?.missionClaimClosed(missionData, it.status)
        }
    }

    override fun finishClaim() {
        claimView?.showSuccessState()
        allowClose()
    }

    /**
     * Reads as NOTYET and drops writes when no claim view can be found.
     */
    override var status: RakutenRewardClaimStatus
        get() = claimView?.status ?: RakutenRewardClaimStatus.NOTYET
        set(value) {
            claimView?.status = value
        }

    override fun dismiss() {
        claimView?.let {
            RewardDebugLog.v("FullScreenAd", "Destroy View")
            it.unbindAdService()
        }
        contentClaimView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }

    override fun failedClaim() {
        claimView?.showErrorState()
        allowClose()
    }

    override fun failedTokenExpireClaim() {
        allowClose()
    }

    override fun loadAd(isAdEnabled: Boolean) {
        // The web view is loaded only when ads are enabled, but enableAd and the visibility of the
        // ad container and spinner are updated either way; false hides both with GONE.
        if (isAdEnabled) {
            claimView?.loadAdWebView()
        }
        claimView?.let {
            val binding = it.binding
            it.enableAd = isAdEnabled
            binding.frameLayout.visibility = if (isAdEnabled) View.VISIBLE else View.GONE
            binding.progressBar.visibility = if (isAdEnabled) View.VISIBLE else View.GONE
        }
    }

    override fun setMissionClaimFlowListener(listener: MissionClaimFlowListener?) {
        flowListener = listener
    }
}
