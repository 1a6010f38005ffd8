// Stand-in for Unity Ads' com.unity3d.ads.metadata.MetaData (not served by Maven Central): values set before commit;
// commit keeps them, and no ad request carries them, since the ad SDK is not rebuilt.
package com.unity3d.ads.metadata

import android.content.Context

open class MetaData(context: Context?) {
    private val pending = mutableMapOf<String, Any?>()

    operator fun set(key: String, value: Any?): Boolean {
        pending[key] = value
        return true
    }

    fun commit() {
        committed.putAll(pending)
    }

    companion object {
        /** Every committed value, by key. */
        @JvmStatic
        val committed: MutableMap<String, Any?> = mutableMapOf()
    }
}
