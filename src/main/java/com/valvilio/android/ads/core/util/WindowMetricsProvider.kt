/*
 * Returns the current WindowMetrics from the context's WindowManager, typed as Any.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import android.view.WindowManager
import android.view.WindowMetrics

/**
 * NewApi is suppressed and no API level is checked here, yet currentWindowMetrics exists only from
 * API 30, so callers must guard it.
 */
@Suppress("NewApi")
internal class WindowMetricsProvider(
    private val context: Context,
) : () -> Any {
    override fun invoke(): Any {
        val currentWindowMetrics: WindowMetrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
        return currentWindowMetrics
    }
}
