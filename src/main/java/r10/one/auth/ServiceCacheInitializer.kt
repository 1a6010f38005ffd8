/*
 * App Startup initializer that gives the shared service cache the application context and declares
 * no dependencies.
 */
package r10.one.auth

import android.content.Context

import androidx.startup.Initializer

import kotlin.collections.emptyList

@Suppress("Unused")
class ServiceCacheInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        serviceCache.context = context.applicationContext
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
