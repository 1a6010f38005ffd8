/*
 * Builds a bottom-aligned consent banner that slides up from below the screen when it is
 * constructed. The close icon and a tap anywhere else on the banner both go to
 * BannerClickListener, which calls close(). close() detaches the view and tells
 * consentBannerListener, so that listener must be set before the user can interact.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings

import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.databinding.RewardRootBinding
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport

@ExcludeJacocoGeneratedReport
class UserConsentBanner : RelativeLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated without attaching, so the required child views can be checked before the layout
        // is added to this view.
        val root = LayoutInflater.from(context).inflate(R.layout.rakutenreward_core_consent_banner, this, false)
        val closeView = ViewBindings.findChildViewById<ImageView>(root, R.id.rakutenreward_consent_banner_close)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_banner_close)
            )
        val showView = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.rakutenreward_consent_banner_show)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rakutenreward_consent_banner_show)
            )
        val layout = root as RelativeLayout
        RewardRootBinding(layout)

        // Full width and content height, pinned to the bottom of this RelativeLayout.
        val parms = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        parms.addRule(ALIGN_PARENT_BOTTOM)
        layout.layoutParams = parms


        val resources = context.getRemoteResources()
        // The description text comes from the remote resources map rather than from Android string
        // resources.
        showView.text = resources.getString("user_consent_banner_description")
        addView(layout)

        // The close icon passes DEFAULT_CODE (0), so a tap on it only dismisses the banner.
        closeView.setOnClickListener(
            BannerClickListener(
                this,
                DEFAULT_CODE
            )
        )
        // Any value other than DEFAULT_CODE counts as a banner tap. It notifies
        // onConsentBannerClick and then closes.
        layout.setOnClickListener(
            BannerClickListener(
                this,
                1
            )
        )
        // Slide up animation
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
        )
        // The Y offset runs from 1 (one full parent height below) to 0 over 1000 ms, so the banner
        // slides up into place.
        animation.duration = 1000
        this.startAnimation(animation)
    }

    /**
     * Stops the slide animation and removes the banner from its parent if it is attached. It
     * always reports onConsentBannerClosed, even when the banner had no parent.
     */
    fun close() {
        clearAnimation()
        val container = parent
        if (container != null && container is ViewGroup) {
            container.removeView(this)
        }
        consentBannerListener.onConsentBannerClosed()
    }

    companion object {
        /**
         * Action code for the close icon. BannerClickListener treats every other code as a tap on
         * the banner.
         */
        const val DEFAULT_CODE = 0
    }

    lateinit var consentBannerListener: ConsentBannerListener

    interface ConsentBannerListener {
        /**
         * Consent banner click action
         */
        fun onConsentBannerClick()

        /**
         * Consent banner closed
         */
        fun onConsentBannerClosed()
    }
}
