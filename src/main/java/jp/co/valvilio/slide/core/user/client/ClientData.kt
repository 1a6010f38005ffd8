/*
 * Bundles client identifiers, OS version in two forms, platform and an appCode defaulting to 199.
 */
package jp.co.valvilio.slide.core.user.client

data class ClientData(
    val adjustId: String,
    val clientDeviceId: String,
    val googleAdId: String,
    val osFloat: Float,
    val osString: String,
    val appCode: Int = 199,
    val platform: String,
)
