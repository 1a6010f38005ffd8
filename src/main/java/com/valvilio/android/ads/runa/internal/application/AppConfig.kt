package com.valvilio.android.ads.runa.internal.application

import com.valvilio.android.ads.runa.BuildConfig

/**
 * Where the SDK asks for ads. [baseUrl] is the ad server (https://s-ad.ads-platform.example from
 * BuildConfig); a test or a staging build points it elsewhere. [extraJavaScript] is put in front
 * of every ad's markup; none is set by default.
 */
object AppConfig {
    @JvmStatic
    var baseUrl: String = BuildConfig.PROTOCOL + BuildConfig.AD_SUBDOMAIN + BuildConfig.HOST

    private var extraScript: String = ""

    @JvmStatic
    fun extraJavaScript(): String = extraScript
}
