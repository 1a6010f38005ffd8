package jp.tjkapp.adfurikunsdk.moviereward

/**
 * An app's getinfo answer: its ad networks in delivery order, how they are ordered, the play limits and timeouts
 * ([adInfoConfig]) and which event types the SDK sends ([adInfoEventMap], by EventType key).
 */
class AdInfo(
    val adInfoDetailArray: ArrayList<AdInfoDetail>,
    val deliveryWeightMode: DeliveryWeightMode = DeliveryWeightMode.WATERFALL,
    val adInfoConfig: AdInfoConfig = AdInfoConfig(),
    val adInfoEventMap: Map<String, AdInfoEvent> = emptyMap(),
) {
    /** Hybrid order: the networks by their weight for the region, highest first; equal weights keep the answer's order. */
    fun sortOnHybrid() {
        val region = Util.countryCodeFromRegion
        val sorted = adInfoDetailArray.sortedByDescending { it.weight?.get(region) ?: 0 }
        adInfoDetailArray.clear()
        adInfoDetailArray.addAll(sorted)
    }
}

/**
 * Settings of an app's getinfo answer: how many plays are allowed ([getPlaybackFrequency], 0: no limit), every how
 * many loads a play may come ([getPlaybackFrequencyInterval], 1 or less: no gap), the seconds a network may take
 * to load ([adnwTimeout]), and how the debug log is sent (bytes a send, Wi-Fi only when 1).
 */
class AdInfoConfig(
    private val playbackFrequency: Int = 0,
    private val playbackFrequencyInterval: Int = 0,
    val adnwTimeout: Int = 3,
    val debugLogMaxLength: Int = 4096,
    val debugLogSendOnlyWifi: Int = 1,
) {
    fun getPlaybackFrequency(): Int = playbackFrequency

    fun getPlaybackFrequencyInterval(): Int = playbackFrequencyInterval
}
