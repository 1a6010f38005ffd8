/*
 * Builds the mission-achieved modal by inflating its layout into this view. It fills in the title,
 * the claim label, the mission name, the points and an asynchronously loaded icon from the mission
 * data and the remote string resources. The claim area forwards taps through
 * MissionClaimClickListener to the module's missionClaim. The close icon sends a closeModal event
 * and then tells the module that the notification was closed. A missing name, point or icon URL
 * leaves the layout's own text or image in place.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.api.client.tools.ImageDownload
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.helpers.getString
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import java.net.URLDecoder
import java.util.Locale
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class ModalOverlay internal constructor(
    data: MissionAchievementData,
    listener: RewardSDKActivityModule,
    context: Activity
) : AbstractMissionAchievedView(data, listener, context) {

    /**
     * Exposed so that ModalDrawableUpdater can set the downloaded icon.
     */
    val iconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.rakutenreward_core_mission_achieved_modal, this, true)
        iconView = findViewById(R.id.rakutenreward_modal_mission_icon)
        val closeView: ImageView = findViewById(R.id.rakutenreward_modal_close)
        val claimLayout: ConstraintLayout = findViewById(R.id.rakutenreward_modal_claim_layout)

        findViewById<TextView>(R.id.rakutenreward_modal_title).text =
            getRemoteResources().getString("mission_achieved_modal_title")

        findViewById<TextView>(R.id.rakutenreward_modal_claim).text =
            getRemoteResources().getString("mission_achieved_modal_claim")

        data.name?.let {
            findViewById<TextView>(R.id.rakutenreward_modal_mission_name).text = it
        }

        data.point?.let {
            val pointValue = it.toInt()
            // The remote template is formatted with Locale.ENGLISH, so the number uses ASCII
            // digits whatever the device locale; with a template such as "Get %d points" and a
            // point of 50, it reads "Get 50 points".
            val getText = String.format(
                Locale.ENGLISH,
                getRemoteResources().getString("mission_achieved_modal_get"),
                pointValue
            )
            val pointsText = pointValue.toString()

            findViewById<TextView>(R.id.rakutenreward_modal_point_desc).text = getText
            findViewById<TextView>(R.id.rakutenreward_mission_point).text = pointsText
        }

        data.iconurl?.let {
            // Decoded as UTF-8 before download, and the drawable comes back through
            // ModalDrawableCallback.
            val decodedIconUrl = URLDecoder.decode(it, "UTF-8")
            decodedIconUrl?.let { url ->
                ImageDownload.getDrawable(context.resources, url, ModalDrawableCallback(context, this))
            }
        }

        claimLayout.setOnClickListener(MissionClaimClickListener(listener, data, 1))
        // Close sends the closeModal event, then closes the notification; not the claim listener.
        closeView.setOnClickListener {
            SdkModuleApi.sendEvent(EventItem.createItem("closeModal"))
            listener.missionNotificationClose()
        }
    }
}
