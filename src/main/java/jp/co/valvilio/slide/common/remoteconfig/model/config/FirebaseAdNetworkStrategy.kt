/*
 * Holds an ad network strategy: a minimum version, network ids that default to the single id 1,
 * and an empty blacklist by default.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import androidx.annotation.Keep

@Keep
data class FirebaseAdNetworkStrategy(
    var minVersion: Int = 0,

    var networks: List<Int> = listOf(1),

    var blackList: List<Int> = emptyList()
)
