package com.valvilio.android.ads.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.valvilio.android.ads.core.logging.Logger
import java.util.Locale

/**
 * This is a set of utilities to get data about the device
 */
object DeviceUtil {

    /**
     * Reads the default user agent from [WebSettings], falling back to a [WebView]
     * and then to the "http.agent" system property.
     * @param context Used to gain access to the web view settings.
     * @return the user agent string that represents the smartphone, tablet, phablet, PC and so on
     */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        return try {
            // The !! turns a null default agent into an exception, so it also falls through to the
            // WebView fallback.
            WebSettings.getDefaultUserAgent(context)!!
        } catch (e: Throwable) {
            val userAgent = try {
                // Any failure here, not only an exception, moves on to the system property.
                WebView(context).settings.userAgentString
            } catch (e: Throwable) {
                try {
                    System.getProperty("http.agent")
                } catch (e: Exception) {
                    "UNKNOWN"
                }
            }
            userAgent!!
        }
    }

    /**
     * To check if current device is a phone / tablet
     * @return true is tablet, false if mobile
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        return isTablet(getUserAgent(context))
    }

    /**
     * To check if current device is a phone / tablet
     * @param ua The user agent string
     * @return true is tablet, false if mobile
     */
    @JvmStatic
    fun isTablet(ua: String): Boolean {
        return if (ua.isNotEmpty()) {
            // Any non-empty agent without "MOBILE" counts as a tablet, so desktop agents also
            // return true; an empty agent returns false.
            ua.uppercase(Locale.ROOT).contains("MOBILE").not()
        } else {
            false
        }
    }

    /**
     * Get the country of the device
     * @return The country of the device reading the locale
     */
    @JvmStatic
    fun getCountry(): String {
        return Locale.getDefault().country
    }

    /**
     * Get the language of the device
     * @return The language of the device reading the locale
     */
    @JvmStatic
    fun getLanguage(): String {
        return Locale.getDefault().language
    }

    /**
     * Get the mcc and mnc of the device
     * @param context The context used to obtain the data
     * @return The mcc and mnc values, in the first and second value respectively
     */
    @JvmStatic
    fun getMccMnc(context: Context): Pair<String, String> {
        val config = context.resources.configuration
        return if (config != null) {
            // An unset MCC or MNC is 0 and becomes "0", and an MNC such as 01 loses its leading
            // zero.
            Pair(config.mcc.toString(), config.mnc.toString())
        } else {
            val tmanager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator = tmanager.networkOperator
            // The operator string is the 3-digit MCC followed by the MNC, e.g. "44010" gives
            // ("440", "10").
            if (networkOperator != null && networkOperator.isNotEmpty()) {
                Pair(
                    tmanager.networkOperator.substring(0, 3),
                    tmanager.networkOperator.substring(3),
                )
            } else {
                Pair("", "")
            }
        }
    }

    /**
     * Check whether the device is connected through Wi-Fi
     * @param context The context used to obtain the data
     * @return true if either check reports a Wi-Fi connection
     */
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        // Short-circuits, so the WifiManager check runs only when the ConnectivityManager check
        // returns false.
        return isWifiUsingFromConnectivityManager(context) ||
            isWifiUsingFromWifiManager(context)
    }

    @JvmStatic
    fun isWifiUsingFromConnectivityManager(context: Context): Boolean {
        return try {
            context.isWifiUsingFromConnectivityManager
        } catch (e: Exception) {
            // A failure is logged and treated as not connected, so the WifiManager check still
            // runs.
            Logger.e("Couldn't call ConnectivityManager --- ", e)
            false
        }
    }

    @JvmStatic
    fun isWifiUsingFromWifiManager(context: Context): Boolean {
        return try {
            if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                @Suppress("DEPRECATION")
                val connectionInfo = wifiManager.connectionInfo
                // A null connection info yields null, which the elvis below turns into false.
                connectionInfo?.let {
                    @Suppress("DEPRECATION")
                    it.supplicantState == SupplicantState.COMPLETED
                }
            } ?: false
        } catch (e: Exception) {
            Logger.e("Couldn't call WifiManager --- ", e)
            false
        }
    }
}
