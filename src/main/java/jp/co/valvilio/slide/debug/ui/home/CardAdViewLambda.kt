package jp.co.valvilio.slide.debug.ui.home

/**
 * Empty lambda used by CardAdView.
 */
object CardAdViewLambda : () -> Unit {
    /**
     * Does nothing. Being an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
