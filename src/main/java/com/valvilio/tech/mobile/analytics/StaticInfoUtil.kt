package com.valvilio.tech.mobile.analytics

/**
 * Public entry point that forwards to RealStaticInfoUtil.
 */
object StaticInfoUtil {

    /**
     * Returns the app info provided by [RealStaticInfoUtil].
     */
    fun getAppInfo(): String = RealStaticInfoUtil.getAppInfo()
}
