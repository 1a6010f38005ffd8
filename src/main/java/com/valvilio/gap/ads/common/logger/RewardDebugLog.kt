package com.valvilio.gap.ads.common.logger

import android.util.Log

/**
 * Debug log of the reward SDKs: each call writes to logcat under the caller's tag while [enabled].
 */
object RewardDebugLog {

    @JvmStatic
    var enabled = true

    @JvmStatic
    fun v(tag: String, msg: String) { if (enabled) Log.v(tag, msg) }

    @JvmStatic
    fun d(tag: String, msg: String) { if (enabled) Log.d(tag, msg) }

    @JvmStatic
    fun i(tag: String, msg: String) { if (enabled) Log.i(tag, msg) }

    @JvmStatic
    fun w(tag: String, msg: String) { if (enabled) Log.w(tag, msg) }

    @JvmStatic
    fun e(tag: String, msg: String) { if (enabled) Log.e(tag, msg) }

    @JvmStatic
    fun debug(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = i(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = e(tag, msg)
}
