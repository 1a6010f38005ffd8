/*
 * Custom view showing a reward image button that opens the SDK portal, with a badge overlay. The
 * constructor reads size and custom XML attributes, inflates the layout, styles the badge,
 * registers with RewardButtonManager and enables the button only when the SDK status is ONLINE.
 * setEnabled dims the image and decides whether the badge may show; updateButton re-checks the
 * status. Badge position and visibility reach the badge view through a main-thread post that
 * combines shouldShowBadge, tied to the enabled state, with badgeVisible, from the show_badge
 * attribute or setBadgeVisible.
 */
package com.valvilio.gap.ads.mission_ui.ui.reward

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortalWithoutResult
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.reward.IRewardButton
import com.valvilio.gap.ads.mission_core.ui.reward.RewardButtonManager
import com.valvilio.gap.ads.mission_ui.R
import com.valvilio.gap.ads.mission_ui.databinding.RakutenrewardUiRewardButtonBinding
import com.valvilio.gap.ads.mission_ui.ui.reward.helpers.BadgePosition
import com.valvilio.gap.ads.mission_ui.ui.reward.helpers.RewardButtonStyle
import kotlin.math.min

class RewardButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), IRewardButton {

    /**
     * Zero means no custom image, and refreshImage then falls back to defaultImageRes.
     */
    private var customImageRes: Int = 0
    private var defaultImageRes: Int = 0
    private var style: RewardButtonStyle = RewardButtonStyle.LIGHT
    /**
     * Set by setEnabled; the badge shows only while this and badgeVisible are both true.
     */
    private var shouldShowBadge: Boolean = true
    private var badgeVisible: Boolean = true
    private var badgePosition: BadgePosition = BadgePosition.TOP_RIGHT

    /**
     * Smaller of layout_width and layout_height in pixels; 0 when an attribute is absent, which
     * skips the small-button sizing below.
     */
    private val minDimension: Int

    private val binding: RakutenrewardUiRewardButtonBinding

    init {
        // Get min dimension as we set text dimension based off ratio
        val sizeArray = context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.layout_width, android.R.attr.layout_height)
        )
        minDimension = try {
            min(sizeArray.getDimensionPixelSize(0, 0), sizeArray.getDimensionPixelSize(1, 0))
        } finally {
            sizeArray.recycle()
        }

        context.theme.obtainStyledAttributes(attrs, R.styleable.RewardButton, 0, 0)
            .apply {
                try {
                    // Style is read first so resolveDefaultImage further down picks the matching
                    // drawable.
                    setButtonStyleFromAttribute(getInteger(R.styleable.RewardButton_button_style, 0))
                    badgeVisible = getBoolean(R.styleable.RewardButton_show_badge, true)
                    setBadgePositionFromAttribute(getInteger(R.styleable.RewardButton_badge_position, 0))
                } finally {
                    recycle()
                }
            }

        binding = RakutenrewardUiRewardButtonBinding.inflate(LayoutInflater.from(context), this, true)

        binding.badgeView.apply {
            backgroundColor = Color.parseColor("#CCFF0000")
            // Fixed to TOP_RIGHT here; the attribute value held in badgePosition reaches the view
            // only when scheduleRefresh runs.
            position = BadgePosition.TOP_RIGHT

            // Small buttons get a text size scaled from the button size and smaller margins
            val dp = if (minDimension > 0 && minDimension / resources.displayMetrics.density <= 35) {
                val size = minDimension * (if (resources.displayMetrics.density >= 3) 0.1f else 0.23f)
                setTextSize(size)
                offset = size.toInt()
                3
            } else {
                5
            }

            // The chosen 3dp or 5dp, in pixels, serves both margins and the horizontal padding.
            horizontalMargin = UIHelper.dipToPixel(resources, dp)
            verticalMargin = horizontalMargin

            typeface = Typeface.DEFAULT_BOLD
            val padding = UIHelper.dipToPixel(resources, dp)
            setPadding(padding, 0, padding, 0)

            setTextColor(Color.WHITE)

            // Badge starts hidden
            visible = false
            visibility = View.GONE
        }

        // Disable until the SDK is online
        binding.btnReward.apply {
            isEnabled = false
            alpha = 0.5f
            setOnClickListener {
                SdkModuleApi.sendEvent(EventItem.createItem("clickSDKPortalButton"))
                RakutenReward.openSDKPortalWithoutResult()
            }
            setScaleType(ImageView.ScaleType.FIT_CENTER)
            setBackgroundColor(Color.TRANSPARENT)
        }

        setBackgroundColor(Color.TRANSPARENT)
        RewardButtonManager.registerButton(this)

        resolveDefaultImage()
        refreshImage()

        // Goes through the overridden setEnabled, which also sets shouldShowBadge and posts the
        // first badge refresh.
        isEnabled = RakutenReward.status == RakutenRewardSDKStatus.ONLINE
    }

    /**
     * 0 top-right, 1 top-left, 2 bottom-left, 3 bottom-right; any other value falls back to
     * top-right.
     */
    private fun setBadgePositionFromAttribute(attributeValue: Int) {
        badgePosition = when (attributeValue) {
            0 -> BadgePosition.TOP_RIGHT
            1 -> BadgePosition.TOP_LEFT
            2 -> BadgePosition.BOTTOM_LEFT
            3 -> BadgePosition.BOTTOM_RIGHT
            else -> BadgePosition.TOP_RIGHT
        }
    }

    /**
     * 0 light, 1 dark; any other value falls back to light.
     */
    private fun setButtonStyleFromAttribute(attributeValue: Int) {
        style = when (attributeValue) {
            0 -> RewardButtonStyle.LIGHT
            1 -> RewardButtonStyle.DARK
            else -> RewardButtonStyle.LIGHT
        }
    }

    /**
     * A nonzero custom image always wins; setCustomImage(0) brings back the style's default.
     */
    private fun refreshImage() {
        if (customImageRes != 0) {
            binding.btnReward.setImageResource(customImageRes)
        } else {
            binding.btnReward.setImageResource(defaultImageRes)
        }
    }

    private fun resolveDefaultImage() {
        defaultImageRes = when (style) {
            RewardButtonStyle.LIGHT -> R.drawable.rakutenreward_ic_reward_light
            RewardButtonStyle.DARK -> R.drawable.rakutenreward_ic_reward_dark
        }
    }

    // Badge state is applied on the main thread
    private fun scheduleRefresh() {
        // Each post reads the fields when it runs, so several quick setter calls all apply the
        // latest values.
        Handler(context.mainLooper).post {
            binding.badgeView.position = badgePosition
            binding.badgeView.visible = shouldShowBadge && badgeVisible
        }
    }

    fun setBadgePosition(position: BadgePosition) {
        badgePosition = position
        scheduleRefresh()
    }

    fun setBadgeVisible(visible: Boolean) {
        badgeVisible = visible
        scheduleRefresh()
    }

    /**
     * Only the default drawable changes; a custom image set earlier stays shown.
     */
    fun setButtonStyle(buttonStyle: RewardButtonStyle) {
        style = buttonStyle
        resolveDefaultImage()
        refreshImage()
    }

    fun setCustomImage(resourceId: Int) {
        customImageRes = resourceId
        refreshImage()
    }

    /**
     * isEnabled is read back after super so the inner button and alpha follow the stored state;
     * disabling also hides the badge on the next refresh.
     */
    override fun setEnabled(enable: Boolean) {
        super.setEnabled(enable)
        shouldShowBadge = enable
        binding.btnReward.isEnabled = isEnabled
        binding.btnReward.alpha = if (isEnabled) 1f else 0.5f
        scheduleRefresh()
    }

    override fun updateButton() {
        // Any status other than ONLINE disables the button and, through shouldShowBadge, hides the
        // badge.
        isEnabled = RakutenReward.status == RakutenRewardSDKStatus.ONLINE
        scheduleRefresh()
    }
}
