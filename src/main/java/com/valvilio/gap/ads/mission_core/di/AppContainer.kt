/*
 * Keeps the app context and a map of dependency providers keyed by class name, and lazily builds
 * one shared preference helper from that context.
 */
package com.valvilio.gap.ads.mission_core.di

import android.content.Context

import com.valvilio.gap.ads.mission_core.helpers.preference.PreferenceHelper
import com.valvilio.gap.ads.mission_core.di.provider.DependencyProvider

import java.util.LinkedHashMap

internal class AppContainer(
    internal val context: Context,
    val providers: LinkedHashMap<String, Any>
) {
    @Suppress("UNCHECKED_CAST")
    internal fun <T : DependencyProvider> getProvider(clazz: Class<T>): T {
        // A provider must be stored under its class's fully qualified name; an absent key throws
        // rather than returning null.
        return when(providers.containsKey(clazz.name)){
            true -> providers[clazz.name] as T
            false ->
                throw IllegalStateException("$clazz is not added to AppContainer yet.")
        }
    }

    val preferenceHelper: PreferenceHelper by lazy { PreferenceHelper(context) }

}
