package com.valvilio.gap.ads.mission_core.logger

import android.util.Log

/** Log of the reward SDK under one tag. */
object RewardSdkLog {
    private const val TAG = "RakutenRewardSDK"

    @JvmStatic
    fun d(msg: String) { Log.d(TAG, msg) }

    @JvmStatic
    fun w(msg: String) { Log.w(TAG, msg) }

    @JvmStatic
    fun e(msg: String) { Log.e(TAG, msg) }

    @JvmStatic
    fun e(msg: String, t: Throwable?) { Log.e(TAG, msg, t) }
}
