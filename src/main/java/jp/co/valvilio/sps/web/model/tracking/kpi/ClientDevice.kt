package jp.co.valvilio.sps.web.model.tracking.kpi

import jp.co.valvilio.sps.web.common.util.currentTimeSeconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Client device item with properties such as operating system and latitude/longitude location.
 */
@Serializable
data class ClientDevice(
    val timeStamp: Long = currentTimeSeconds(),
    val latitude: Float? = null,
    val longitude: Float? = null,
    val osString: String? = null,
    val osFloat: Float? = null,
    @SerialName(value = "id")
    val deviceId: String? = null,
    val googleAdId: String? = null,
    val appleAdId: String? = null
)
