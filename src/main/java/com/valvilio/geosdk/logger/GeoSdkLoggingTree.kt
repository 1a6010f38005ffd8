/*
 * Passes Timber log calls to the standard debug tree only when the manifest configuration enables
 * logging, which is read once when the tree is built.
 */
package com.valvilio.geosdk.logger

import android.content.Context
import com.valvilio.geosdk.AppManifestConfig
import timber.log.Timber

internal class GeoSdkLoggingTree(context: Context) : Timber.DebugTree() {

    private val loggingEnabled = AppManifestConfig(context).isLoggingEnabled()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (loggingEnabled) {
            super.log(priority, tag, message, t)
        }
    }
}
