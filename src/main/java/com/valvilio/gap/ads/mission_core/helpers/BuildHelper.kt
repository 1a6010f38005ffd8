/*
 * Both build checks return true whatever the build.
 */
package com.valvilio.gap.ads.mission_core.helpers

object BuildHelper {

    @JvmStatic
    fun isReleaseBuild(): Boolean {
        return true
    }

    @JvmStatic
    fun isProdBuild(): Boolean {
        return true
    }
}
