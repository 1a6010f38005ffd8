package jp.co.valvilio.slide.debug.ui.home

/**
 * Shared no-op default callback for [PipAdView].
 */
internal class HomeAdScreenPipAdViewCallback private constructor() : () -> Unit {
    companion object {
        /**
         * A single shared instance, so every default use gets the same object.
         */
        val instance = HomeAdScreenPipAdViewCallback()
    }
    override fun invoke() {}
}
