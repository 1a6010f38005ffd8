/*
 * Renders the claim sheet: it inflates the claim layout, binds its required children and fills
 * texts from the remote resource map. The controller moves it between states with
 * showSuccessState, showErrorState and showHomeLink, and calls loadAdWebView to load an ad URL
 * into the embedded web view. openItemPage routes an item link to a deeplink event, the browser
 * activity or the mini browser, depending on isIchibaApp() and whether eventCallback is set.
 * unbindAdService releases the ad service connection once an ad was loaded and a connection was
 * stored.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.transition.Fade
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.databinding.RewardScrollBinding
import com.valvilio.gap.ads.mission_core.di.ServiceLocator
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.helpers.CookieHelper
import com.valvilio.gap.ads.mission_core.helpers.EspressoIdlingResource
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView
import kotlinx.coroutines.CoroutineScope

class MissionClaimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    RelativeLayout(context, attrs) {
    /**
     * Assigned from outside; unbindAdService unbinds it and then clears it.
     */
    var adServiceConnection: ClaimServiceConnection? = null
    /**
     * Starts at NOTYET; the controller's status property reads and writes this field.
     */
    var status = RakutenRewardClaimStatus.NOTYET
    val binding: RewardScrollBinding
    /**
     * Loaded on first use, which happens in init when the title text is set.
     */
    private val remoteResources: HashMap<String, String> by lazy { context.getRemoteResources() }
    var enableAd: Boolean = true
    /**
     * Together with a non-null adServiceConnection, gates unbindAdService.
     */
    var enableAdLoaded: Boolean = false
    /**
     * When set, openItemPage may send a deeplink event through it; it is cleared after the first
     * deeplink is sent.
     */
    var eventCallback: ((MissionClaimViewEvent) -> Unit)? = null

    /**
     * Resolved from the service locator on every access rather than cached.
     */
    private val coroutineScope: CoroutineScope
        get() = ServiceLocator.appContainer.getProvider(CoroutineScopeProvider::class.java).getScope()

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.rakutenreward_core_claim_layout, this, false)
        addView(view)
        // Looks up every required child; a missing one fails with its resource name
        binding = run {
            // viewId is updated before each lookup, so the exception reports the first ID that
            // came back null; lookups after it are never attempted.
            var viewId = R.id.home_link_button
            val homeLinkButton: TextView? = ViewBindings.findChildViewById(view, viewId)
            if (homeLinkButton != null) {
                viewId = R.id.rakutenreward_adloading
                val progressBar: ProgressBar? = ViewBindings.findChildViewById(view, viewId)
                if (progressBar != null) {
                    viewId = R.id.rakutenreward_claim_close
                    val closeImage: ImageView? = ViewBindings.findChildViewById(view, viewId)
                    if (closeImage != null) {
                        viewId = R.id.rakutenreward_claim_title
                        val titleText: TextView? = ViewBindings.findChildViewById(view, viewId)
                        if (titleText != null) {
                            viewId = R.id.rakutenreward_claimwebsheet
                            val webSheet: FrameLayout? = ViewBindings.findChildViewById(view, viewId)
                            if (webSheet != null) {
                                viewId = R.id.rakutenreward_claimwebview
                                val webView: RewardSDKCustomWebView? = ViewBindings.findChildViewById(view, viewId)
                                if (webView != null) {
                                    // The inflated root is cast to ScrollView, so the layout's
                                    // root must be one or this throws ClassCastException.
                                    return@run RewardScrollBinding(
                                        view as ScrollView,
                                        titleText,
                                        progressBar,
                                        closeImage,
                                        homeLinkButton,
                                        webSheet,
                                        webView
                                    )
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The close icon starts hidden and appears only through showHomeLink, that is after
        // allowClose.
        binding.iconImage.setImageResource(R.drawable.rakutenreward_ic_white_cross)
        binding.iconImage.visibility = GONE
        binding.titleText.text = remoteResources.getString("claim_point_earning_point")
        binding.descriptionText.text = remoteResources.getString("claim_point_go_to_mission")
        // Web view touches go through TouchConsumer(true) until the controller swaps it out in
        // allowClose.
        binding.webView.setOnTouchListener(TouchConsumer(true))
        binding.webView.visibility = VISIBLE

        CookieHelper.jpCookieSupport()
        val homeLinkClickListener = RakutenRewardSDKInternalSettings.getHomeLinkClickListener()
        // Visible only when isIchibaApp() is false and a home link listener is registered;
        // INVISIBLE, unlike GONE, keeps the description's space in the layout.
        if (RakutenRewardConfig.isIchibaApp().not() && homeLinkClickListener != null) {
            binding.descriptionText.visibility = VISIBLE
        } else {
            binding.descriptionText.visibility = INVISIBLE
        }
    }

    fun showErrorState() {
        binding.titleText.setTextColor(Color.RED)
        binding.titleText.text = remoteResources.getString("error_failed")
    }

    fun openItemPage(deeplinkUrl: String, itemPageUrl: String) {
        // With isIchibaApp() true, a callback set and a non-empty deeplink, a
        // TriggerIchibaDeeplink event is sent and the claim is force-closed. Otherwise a non-empty
        // item page URL opens in the browser activity under the same app-and-callback condition,
        // or else in the mini browser. With both URLs empty, nothing happens.
        if (RakutenRewardConfig.isIchibaApp() && eventCallback != null && deeplinkUrl.isNotEmpty()) {
            eventCallback?.invoke(
                TriggerIchibaDeeplink(deeplinkUrl)
            )
            RakutenReward.forceClaimClose()
            // Once cleared, later calls can take neither the deeplink branch nor the
            // browser-activity branch; a later call with an item page URL opens it in the mini
            // browser.
            eventCallback = null
        } else if (itemPageUrl.isNotEmpty()) {
            if (RakutenRewardConfig.isIchibaApp() && eventCallback != null) {
                // context is cast to Activity to start this intent, so this path needs the view to
                // have been built with an Activity context.
                val intent = RakutenRewardBrowserActivity.newIntentForIchiba(
                    context,
                    itemPageUrl,
                    UrlLoadCallback(this, itemPageUrl)
                )
                (context as Activity).startActivity(intent)
            } else {
                UIHelper.openMiniBrowser(context, itemPageUrl)
            }
        }
    }

    fun showSuccessState() {
        binding.titleText.setTextColor(Color.rgb(45, 227, 45))
        binding.titleText.text = remoteResources.getString("claim_point_earned_point")
    }

    fun loadAdWebView() {
        val url = getAdUrl()
        val webView = binding.webView
        // A new client and chrome client are set on each call, and the cache, including disk
        // files, is cleared so the page is not served from cached files.
        webView.setWebViewClient(ClaimWebViewClient(this, context))
        webView.webChromeClient = WebChromeClient()
        webView.clearCache(true)
        webView.visibility = VISIBLE
        // Marks the app busy for idling-resource tests just before the load starts; this method
        // itself never decrements it.
        EspressoIdlingResource.increment()
        webView.loadUrl(url)
    }

    private fun getAdUrl(): String {
        // Parameters are appended in the order of the builder calls, starting from
        // RewardSDKAdModule.fullscreen.
        return AdUrlBuilder(RewardSDKAdModule.fullscreen)
            .addAppCode()
            .addAdId()
            .addAppName()
            .addSdkVersion()
            .addIchibaAppStatus()
            .build()
    }

    fun showHomeLink() {
        // The fade runs only on the first reveal; later calls leave the already visible icon
        // untouched.
        if (binding.iconImage.visibility != VISIBLE) {
            TransitionManager.beginDelayedTransition(binding.scrollView, Fade(Fade.IN))
            binding.iconImage.visibility = VISIBLE
        }

        val homeLinkClickListener = RakutenRewardSDKInternalSettings.getHomeLinkClickListener()
        // With no listener registered, the description keeps whatever click handler it already
        // had.
        if (homeLinkClickListener != null) {
            binding.descriptionText.setOnClickListener(homeLinkClickListener)
        }
    }

    fun unbindAdService() {
        val serviceConnection = this.adServiceConnection
        // Does nothing unless an ad was loaded and a connection is stored. Any exception from
        // unbindService is logged and swallowed, and the field is then cleared so a repeat call
        // does nothing.
        if (enableAdLoaded && serviceConnection != null) {
            RewardDebugLog.v("FullScreenAd", "Unbind Service")
            try {
                context.unbindService(serviceConnection)
            } catch (e: Exception) {
                RewardDebugLog.e("MissionClaimView", "Unbind Service error")
            }
            this.adServiceConnection = null
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
