/*
 * Reports Android as the platform, with a name from the SDK level, e.g. "Android 34", and the API
 * environment read live from SharedEnvironment.shared.
 */
package jp.co.valvilio.sps.web

import android.os.Build
import jp.co.valvilio.sps.web.common.ApiEnvironment

class AndroidPlatform : Platform {
    override val os: String = "android"
    override val name: String
        get() = platformName
    override val apiEnvironment: ApiEnvironment
        get() = SharedEnvironment.shared.apiEnvironment

    private val platformName = "Android ${Build.VERSION.SDK_INT}"
}
