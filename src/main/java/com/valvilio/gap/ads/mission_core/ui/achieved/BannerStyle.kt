/*
 * Builds the mission-achieved banner: a full-size view holding an inflated layout aligned to the
 * bottom, which shows the achieved text, the mission name and an icon loaded asynchronously. The
 * layout is padded by the system bar insets, either at once or, if it is not yet attached, through
 * ViewInsetsAttachListener. The close and claim buttons get BannerClickListener with kinds 0 and
 * 1; these listeners use the exposed views to stop animations. The banner then slides up into
 * place over one second, and detachFromParent clears its animations before the parent class
 * detaches it.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.internal.ExcludeJacocoGeneratedReport
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import java.net.URLDecoder

@ExcludeJacocoGeneratedReport
internal class BannerStyle internal constructor(
    data: MissionAchievementData,
    listener: RewardSDKActivityModule,
    context: Activity
) : AbstractMissionAchievedView(
    data, listener, context
) {
    /**
     * Exposed so that BannerDrawableUpdater can set the downloaded icon.
     */
    val iconView: ImageView
    /**
     * Exposed so that BannerClickListener and detachFromParent can clear its animation.
     */
    val claimView: TextView
    val textContainer: LinearLayout

    init {
        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Inflated without attaching, so its params can be replaced with bottom-aligned,
        // wrap-content ones before addView.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.rakutenreward_core_mission_achieved_banner, this, false)
        layout.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        addView(layout)

        // Pad the banner by the system bar insets, waiting for attachment if needed
        if (ViewCompat.isAttachedToWindow(layout)) {
            ViewCompat.setOnApplyWindowInsetsListener(layout, PaddingInsetsListener)
            ViewCompat.requestApplyInsets(layout)
        } else {
            // The attach listener installs the same PaddingInsetsListener and requests insets once
            // the layout is attached, then removes itself.
            layout.addOnAttachStateChangeListener(ViewInsetsAttachListener(layout, layout))
        }

        iconView = layout.findViewById(R.id.rakutenreward_banner_icon)
        val closeView: ImageView = layout.findViewById(R.id.rakutenreward_banner_close)
        claimView = layout.findViewById(R.id.rakutenreward_banner_claim)
        textContainer = layout.findViewById(R.id.rakutenreward_banner_text)

        layout.findViewById<TextView>(R.id.rakutenreward_banner_achieved).text =
            getRemoteResources().getString("mission_achieved_banner_complete")

        data.name?.let {
            layout.findViewById<TextView>(R.id.rakutenreward_banner_mission_name).text = it
        }

        data.iconurl?.let {
            // The stored icon URL is decoded as UTF-8 before download, and the result comes back
            // through BannerDrawableCallback.
            val decodedIconUrl = URLDecoder.decode(it, "UTF-8")
            decodedIconUrl?.let { url ->
                ImageDownload.getDrawable(this.context.resources, url, BannerDrawableCallback(this))
            }
        }

        closeView.setOnClickListener(BannerClickListener(this, 0))

        claimView.apply {
            text = getRemoteResources().getString("mission_achieved_modal_claim")
            setOnClickListener(BannerClickListener(this@BannerStyle, 1))
            // Hidden from the start, and nothing in this constructor makes it visible again.
            visibility = View.GONE
        }

        // Y runs from 1.0 to 0 of the parent height, so the banner starts one full parent height
        // below its place and slides up over 1000 ms.
        val transAnim = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT,
            1.0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f
        ).apply {
            duration = 1000L
            setAnimationListener(BannerAnimationListener(this@BannerStyle))
        }
        startAnimation(transAnim)
    }

    /**
     * Animations are cleared before the base detach so that none keep running on views being
     * removed.
     */
    override fun detachFromParent() {
        textContainer.clearAnimation()
        claimView.clearAnimation()
        clearAnimation()
        super.detachFromParent()
    }
}
