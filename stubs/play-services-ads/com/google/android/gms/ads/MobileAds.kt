// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, not served by Maven Central): a plain
// ad stand-in; initialisation completes at once with no adapters, and no ad ever fills.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(InitializationStatus(emptyMap())) }
    }

    @JvmStatic
    fun initialize(context: Context) = Unit

    private var requestConfiguration = RequestConfiguration.Builder().build()

    /** The settings every ad request carries (child-directed treatment, content rating). */
    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
