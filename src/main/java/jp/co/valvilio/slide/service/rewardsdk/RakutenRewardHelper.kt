package jp.co.valvilio.slide.service.rewardsdk

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
class RakutenRewardHelper private constructor() {
    /**
     * Only entry point, as the constructor is private; every call returns at once.
     */
    companion object {
        @JvmStatic
        fun init(app: Application) = Unit

        @JvmStatic
        fun logAction(actionName: String) = Unit

        fun openPortal() = Unit
    }
}
