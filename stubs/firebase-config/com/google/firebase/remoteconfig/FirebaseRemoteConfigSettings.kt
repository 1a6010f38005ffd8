// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config, not served
// by Maven Central): the fetch settings the app sets; the stand-in keeps them only.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long
) {
    class Builder {
        private var fetchTimeout = 60L
        private var minimumFetchInterval = 12 * 60 * 60L

        fun setFetchTimeoutInSeconds(duration: Long): Builder = apply { fetchTimeout = duration }
        fun setMinimumFetchIntervalInSeconds(duration: Long): Builder = apply { minimumFetchInterval = duration }
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings(fetchTimeout, minimumFetchInterval)
    }
}
