package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Follows whether the device has a network connection.
 */
internal class NetworkUtil(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    val isOnline = AtomicBoolean(connectivityManager?.activeNetworkInfo?.isConnected == true)

    fun registerNetworkCallback() {
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = isOnline.set(true)

            override fun onLost(network: Network) = isOnline.set(false)
        })
    }
}
