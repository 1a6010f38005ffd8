package jp.co.valvilio.api.sps.generic.tracking.model

/**
 * The Device information, which is linked to the generic KPI.
 * @property [timestamp] The timestamp in Epoch when the request is sent
 * @property [latitude] (Optional) The latitude of the device.
 * @property [longitude] (Optional) The longitude of the device.
 * @property [osString] (Optional) The Android OS
 * @property [osFloat] (Optional) The Android OS version
 * @property [id] (Optional) The Android ID
 * @property [googleAdId] (Optional) THe Google Ad Id (ADID)
 */
data class ClientDevice(
    val timestamp: Long,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val osString: String? = null,
    val osFloat: Float? = null,
    val id: String? = null,
    val googleAdId: String? = null
)
