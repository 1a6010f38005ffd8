/*
 * Gives access to remote resources: init prepares the preference and resource stores,
 * fetchResource reads a stored map by URL, and fetchResourceAsync downloads JSON and converts it
 * to the caller's type.
 */
package com.valvilio.gap.ads.mission_remote

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_remote.storage.RemotePref
import com.valvilio.gap.ads.mission_remote.storage.ResourceManager

object RewardRemote {

    /**
     * Because R is reified in an inline function, the TypeToken below captures the concrete type,
     * such as a List of items, which erasure would otherwise hide from Gson.
     */
    @JvmStatic
    inline fun <reified R> fetchResourceAsync(
        url: String,
        forceFetch: Boolean,
        crossinline onSuccess: (data: R?) -> Unit,
        noinline onError: (t: Throwable) -> Unit
    ) {
        ClientHelper.remoteResourceClient.fetchResource(
            url, forceFetch,
            onSuccess = {
                var data: R? = null
                if (it != null) {
                    // onSuccess always runs; data stays null for a null or blank body, or when
                    // parsing fails, and a parse failure is only logged.
                    try {
                        if (it.isNotBlank()) {
                            val type = object : TypeToken<R>() {}.type
                            data = Gson().fromJson(it, type)
                        }
                    } catch (e: Exception) {
                        RewardDebugLog.warn("RemoteResource", "Convert JSON [$it] to object failed")
                    }
                }
                onSuccess(data)
            },
            onFailure = onError
        )
    }

    fun fetchResource(url: String): HashMap<String, String> {
        return ResourceManager.INSTANCE.getResource(url)
    }

    fun init(context: Context) {
        RemotePref.init(context)
        ResourceManager.init(context)
    }
}
