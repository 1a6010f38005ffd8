package jp.tjkapp.adfurikunsdk.moviereward

/**
 * One ad network's entry of an app's getinfo answer: the network's key, the in-house ad's user ad id, its
 * weight by language code ("ja", "en") and when its impression started (ms).
 */
class AdInfoDetail(
    val adNetworkKey: String,
    val userAdId: String = "",
    val weight: Map<String, Int>? = null,
    var startImpressionTime: Long = 0L
)
