/*
 * Supplies the smaller banner's views to AbstractAdBanner. createRootLayout inflates the banner_50
 * layout and checks each required view in order, throwing with the ID of the first one it cannot
 * find. It then wraps the views in RewardWebPageBinding, aligns the layout to the parent's bottom
 * and sets the title. The base init takes the header and web view from the getters below.
 * loadContent points the web view at the banner-50 ad URL, and showControls replaces the progress
 * bar with the title and icon.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.databinding.RewardItemBinding
import com.valvilio.gap.ads.mission_core.databinding.RewardWebPageBinding
import com.valvilio.gap.ads.mission_core.helpers.AdUrlBuilder
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView

/**
 * mapiKey becomes the base class's tag. The small-banner close event is sent only when it equals
 * "Banner50", whichever subclass is built.
 */
internal class AdBanner50(
    mapiKey: String,
    data: MissionAchievementData,
    listener: RewardSDKActivityModule,
    context: Activity,
) : AbstractAdBanner(mapiKey, data, listener, context) {
    /**
     * Set inside createRootLayout during the base class's init. It has no initializer, so nothing
     * in this class overwrites that value afterwards.
     */
    private lateinit var binding: RewardWebPageBinding

    override fun createRootLayout(): ConstraintLayout {
        val inflaterLayout = LayoutInflater.from(context)
        // The layout is not attached here; AbstractAdBanner's init adds the returned root with
        // addView.
        val view = inflaterLayout.inflate(R.layout.rakutenreward_core_banner_50, this, false)
        // look up the banner views; the first missing one is reported
        var missingId = R.id.rakutenreward_banner_50_error
        val errorText = ViewBindings.findChildViewById(view, missingId) as TextView?
        if (errorText != null) {
            missingId = R.id.rakutenreward_banner_50_error_icon
            val errorIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
            if (errorIcon != null) {
                missingId = R.id.rakutenreward_banner_50_loading
                val loading = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
                if (loading != null) {
                    missingId = R.id.rakutenreward_banner_50_top_layout
                    // The three header views are looked up inside this top layout, and a missing
                    // one is reported through missingHeaderId.
                    val topLayout: View? = ViewBindings.findChildViewById(view, missingId)
                    if (topLayout != null) {
                        var missingHeaderId = R.id.rakutenreward_ad_banner_claim
                        val claimText = ViewBindings.findChildViewById(topLayout, missingHeaderId) as TextView?
                        if (claimText != null) {
                            missingHeaderId = R.id.rakutenreward_ad_banner_close
                            val closeIcon = ViewBindings.findChildViewById(topLayout, missingHeaderId) as ImageView?
                            if (closeIcon != null) {
                                missingHeaderId = R.id.rakutenreward_ad_banner_mission_complete
                                val completeText = ViewBindings.findChildViewById(topLayout, missingHeaderId) as TextView?
                                if (completeText != null) {
                                    // The top layout and the inflated root must both be
                                    // ConstraintLayouts, or the casts fail with a
                                    // ClassCastException instead of the missing-view error.
                                    val headerBinding =
                                        RewardItemBinding(topLayout as ConstraintLayout, claimText, closeIcon, completeText)
                                    missingId = R.id.rakutenreward_banner_50_webview
                                    val webView = ViewBindings.findChildViewById(view, missingId) as RewardSDKCustomWebView?
                                    if (webView != null) {
                                        binding =
                                            RewardWebPageBinding(
                                                view as ConstraintLayout,
                                                errorText,
                                                errorIcon,
                                                loading,
                                                headerBinding,
                                                webView,
                                            )
                                        // Matches the width and wraps the height, aligned to the
                                        // parent's bottom, so the banner rests at the bottom of
                                        // the overlay that the base class sizes to fill its
                                        // parent.
                                        val relativeLayoutParams =
                                            RelativeLayout.LayoutParams(
                                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            )
                                        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                                        binding.rootView.setLayoutParams(relativeLayoutParams)
                                        binding.titleText.text = getRemoteResources().getString("claim_point_no_ads")
                                        return binding.rootView
                                    }
                                    // Reached only when every header view was found but the web
                                    // view was not.
                                    throw NullPointerException(
                                        "Missing required view with ID: ${view.resources.getResourceName(missingId)}",
                                    )
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ${topLayout.resources.getResourceName(missingHeaderId)}",
                        )
                    }
                }
            }
        }
        // Covers a missing error text, error icon, loading bar or top layout, whichever missingId
        // was set to last.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
    }

    override fun getHeaderBinding(): RewardItemBinding = binding.headerBinding

    override fun getWebView(): RewardSDKCustomWebView = binding.webView

    override fun loadContent() {
        // The builder adds the app code, SDK version, ad ID, sign-in status and app name to the
        // banner-50 base URL, one after another.
        val baseUrl = RewardSDKAdModule.getAdBanner50Url(context)
        val loadUrl =
            AdUrlBuilder(baseUrl)
                .addAppCode()
                .addSdkVersion()
                .addAdId()
                .addSignInStatus()
                .addAppName("appname")
                .build()
        binding.webView.loadUrl(loadUrl)
    }

    override fun showControls() {
        // Does nothing once the title is visible, so it is harmless to call more than once. GONE
        // removes the progress bar from the layout entirely.
        if (binding.titleText.visibility != View.VISIBLE) {
            binding.titleText.visibility = View.VISIBLE
            binding.iconImage.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
        }
    }
}
