package jp.co.valvilio.slide.geo

open class GeoSdkHelper {
    /**
     * Calls each of the given suspend functions with false.
     */
    suspend fun stopGeo(vararg functions: suspend (Boolean) -> Unit) {
        // Runs them in order, and each suspend call finishes before the next starts.
        functions.forEach { function ->
            function.invoke(false)
        }
    }
}
