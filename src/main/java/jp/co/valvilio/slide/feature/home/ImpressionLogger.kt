package jp.co.valvilio.slide.feature.home

/**
 * Logs impressions through the fragment.
 */
internal class ImpressionLogger(
    private val fragment: HomeFragment
) {

    suspend fun log() {
        // All logging logic stays in the fragment; this class only forwards the call.
        fragment.logImpression()
    }
}
