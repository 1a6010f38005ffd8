package jp.co.valvilio.sps.web

import android.content.Context
import androidx.startup.Initializer

/**
 * Hands the application context to the Screen SDK when the app process starts (androidx.startup,
 * declared in the manifest), before any SDK call reads ScreenSdk.appContext.
 */
class ScreenSdkStartup : Initializer<Unit> {
    override fun create(context: Context) {
        try {
            ScreenSdk.init(context.applicationContext)
        } catch (e: IllegalStateException) {
            // Already started in this process; the SDK keeps its first context.
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
