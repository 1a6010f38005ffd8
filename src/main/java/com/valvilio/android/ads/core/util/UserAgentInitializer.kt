/*
 * Stores the device user agent in Env.data.userAgent, then calls Env.checkDeviceType, in that
 * order.
 */
package com.valvilio.android.ads.core.util

import android.content.Context

internal class UserAgentInitializer(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Env.data.userAgent = DeviceUtil.getUserAgent(context)
        Env.checkDeviceType()
    }
}
