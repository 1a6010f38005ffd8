package jp.co.valvilio.slide.feature.luckycoin

object LuckyCoinInterstitialAdEventManager {
    /**
     * Plain static field for Java callers; volatile so other threads see writes.
     */
    @JvmField
    @Volatile
    var interstitialAdShown: Boolean = false
}
