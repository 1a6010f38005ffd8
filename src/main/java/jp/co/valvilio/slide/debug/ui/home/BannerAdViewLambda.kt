package jp.co.valvilio.slide.debug.ui.home

/**
 * Empty lambda taking a BannerAdView, used by BannerAdView.
 */
object BannerAdViewLambda : (BannerAdView) -> Unit {
    /**
     * Ignores the given banner view. This is a shared no-op for banner actions.
     */
    override fun invoke(input: BannerAdView) {
    }
}
