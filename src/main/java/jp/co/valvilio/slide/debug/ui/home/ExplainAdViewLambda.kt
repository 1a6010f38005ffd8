package jp.co.valvilio.slide.debug.ui.home

/**
 * Empty lambda used by ExplainAdView.
 */
object ExplainAdViewLambda : () -> Unit {
    /**
     * Does nothing. Being an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
