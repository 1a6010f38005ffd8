/*
 * Shows a mission-achieved banner that fills its parent and slides up from the bottom, with a
 * header and web view built by a subclass. Init calls createRootLayout, then getHeaderBinding,
 * then getWebView, so a subclass must set up its views inside createRootLayout and not rely on its
 * own initializers. The close icon starts invisible and revealHeader fades it in, which also
 * releases the Espresso idling count taken at the start of init. detachFromParent stops the slide
 * before the base class removes the view.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.databinding.RewardItemBinding
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal abstract class AbstractAdBanner(
    tag: String,
    data: MissionAchievementData,
    listener: RewardSDKActivityModule,
    context: Activity,
) : AbstractMissionAchievedView(data, listener, context) {
    internal val rootLayout: ConstraintLayout

    private val bannerHeader: RewardItemBinding

    abstract fun createRootLayout(): ConstraintLayout

    abstract fun getHeaderBinding(): RewardItemBinding

    abstract fun getWebView(): WebView

    abstract fun showControls()

    abstract fun loadContent()

    init {
        EspressoIdlingResource.increment()
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Must run before getHeaderBinding, which reads the binding that createRootLayout creates.
        rootLayout = createRootLayout()
        bannerHeader = getHeaderBinding()
        bannerHeader.descriptionText.text = getRemoteResources().getString("mission_achieved_banner_complete")
        bannerHeader.titleText.text = getRemoteResources().getString("mission_achieved_banner_get_points")
        bannerHeader.iconImage.visibility = View.INVISIBLE
        addView(rootLayout)
        // apply window insets once the root layout is attached
        if (ViewCompat.isAttachedToWindow(rootLayout)) {
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, SystemBarsInsetsListener)
            ViewCompat.requestApplyInsets(rootLayout)
        } else {
            rootLayout.addOnAttachStateChangeListener(InsetsAttachListener(rootLayout, this))
        }

        // Close: only the exact tag "Banner50" counts as the small banner; the event goes before the close.
        bannerHeader.iconImage.setOnClickListener {
            SdkModuleApi.sendEvent(EventItem.createItem(if (tag == "Banner50") "closeSmallAdBanner" else "closeBigAdBanner"))
            listener.missionNotificationClose()
        }
        bannerHeader.rootView.setOnClickListener(MissionClaimClickListener(listener, data, 0))
        getWebView().webViewClient = BannerWebViewClient(this, tag, context)

        // Y goes from 1 to 0 of the parent's height while X stays at 0, so the banner starts a
        // full parent height below its place and rises into it over 1000 ms.
        val slideInFromBottom: Animation =
            TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                1f,
                Animation.RELATIVE_TO_PARENT,
                0f,
            )
        slideInFromBottom.duration = 1000
        slideInFromBottom.setAnimationListener(AnimationEndListener(this))
        startAnimation(slideInFromBottom)
    }

    /**
     * Final, so the slide animation is cleared before the base class drops the listener and
     * removes the view.
     */
    final override fun detachFromParent() {
        clearAnimation()
        super.detachFromParent()
    }

    fun revealHeader() {
        val header = bannerHeader
        // The fade runs only on the first reveal; later calls leave the icon as it is.
        if (header.iconImage.visibility != View.VISIBLE) {
            val autoTransition = Fade(Fade.IN)
            TransitionManager.beginDelayedTransition(rootLayout, autoTransition)
            header.iconImage.visibility = View.VISIBLE
        }
        // Runs whether or not the icon was already visible, and balances the increment made at the
        // start of init.
        EspressoIdlingResource.decrement()
    }
}
