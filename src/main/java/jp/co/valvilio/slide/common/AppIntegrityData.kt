package jp.co.valvilio.slide.common

/**
 * The decoded Play Integrity verdict payload that RootChecker reads (Gson); only the device
 * verdict is used: a device without MEETS_DEVICE_INTEGRITY counts as rooted.
 */
data class AppIntegrityData(
    val deviceIntegrity: DeviceIntegrity? = null
) {
    data class DeviceIntegrity(
        val deviceRecognitionVerdict: List<String>? = null
    )
}
