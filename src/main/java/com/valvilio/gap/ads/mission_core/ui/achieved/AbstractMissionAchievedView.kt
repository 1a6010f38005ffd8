/*
 * Base RelativeLayout for mission-achieved views. It holds the achievement data, the listener and
 * a map of remote strings that is built on first use and then reused.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

internal abstract class AbstractMissionAchievedView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : RelativeLayout(context, attrs) {
        // RemoteResourcesSupplier runs only once, on the first getRemoteResources call.
        private val remoteResourcesLazy: Lazy<HashMap<String, String>> = lazy { RemoteResourcesSupplier(context)() }

        private var achievementData: MissionAchievementData? = null

        private var listener: RewardSDKActivityModule? = null

        // When the view is built through the context-and-attributes constructor instead, data and
        // listener stay null.
        constructor(
            data: MissionAchievementData,
            listener: RewardSDKActivityModule,
            context: Activity,
        ) : this(context) {
            this.achievementData = data
            this.listener = listener
        }

        // The listener is cleared even when there is no parent to remove the view from.
        open fun detachFromParent() {
            this.listener = null
            if (parent != null && parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            }
        }

        fun getData(): MissionAchievementData? = achievementData

        // Returns the stored module, typed as MissionAchievedListener.
        fun getListener(): MissionAchievedListener? = listener

        fun getRemoteResources(): HashMap<String, String> = remoteResourcesLazy.value
    }
