package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.valvilio.tech.mobile.analytics.utils.NetworkUtil

/**
 * Device state read into each RAT payload: battery, network and carrier.
 */
internal class DeviceUtil(val context: Context) {
    val logger = RatLogger()
    val networkState = NetworkState(context)
    val telephonyManager: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    /** The sticky battery broadcast, or null when there is none. */
    fun batteryStatusIntent(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    fun carrierName(): String? = telephonyManager?.networkOperatorName

    /** The second SIM's carrier; this SDK reads a single telephony service, so there is none. */
    fun dualSimCarrierName(): String? = null

    /** ConnectivityManager.TYPE_* of the active network, -1 when there is none. */
    @Suppress("DEPRECATION")
    fun networkType(): Int = connectivityManager?.activeNetworkInfo?.type ?: -1

    fun dualSimNetworkType(): Int = -1

    class NetworkState(context: Context) {
        private val networkUtil = NetworkUtil(context)
        val online get() = networkUtil.isOnline
    }
}
