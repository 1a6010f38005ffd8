package jp.co.valvilio.slide.common

/**
 * The decoded Play Integrity verdict payload that RootChecker reads (Gson): the request details
 * must match the request (nonce, package), then a device without MEETS_DEVICE_INTEGRITY counts as rooted.
 */
data class AppIntegrityData(
    val requestDetails: RequestDetails? = null,
    val deviceIntegrity: DeviceIntegrity? = null
) {
    data class RequestDetails(
        val requestPackageName: String? = null,
        val nonce: String? = null
    )

    data class DeviceIntegrity(
        val deviceRecognitionVerdict: List<String>? = null
    )
}
