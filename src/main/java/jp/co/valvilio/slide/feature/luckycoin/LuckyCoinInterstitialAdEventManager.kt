package jp.co.valvilio.slide.feature.luckycoin

object LuckyCoinInterstitialAdEventManager {
    /**
     * Plain static field for Java callers; volatile so other threads see writes.
     */
    @JvmField
    @Volatile
    var interstitialAdShown: Boolean = false

    /** What led to the next lucky-coin interstitial: set by the screens that close before it. */
    @JvmField
    @Volatile
    var adType: AdType? = null

    enum class AdType {
        COIN_GET,
        WATCH_VIDEO,
        WATCH_LATER
    }
}
