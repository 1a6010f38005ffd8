/*
 * Holds a client's device and advertising identifiers plus OS details. appCode is declared in the
 * class body, so the generated equals, copy and component functions leave it out, while the
 * hand-written hashCode and toString cover it.
 */
package co.jp.valvilio.slide.core.user.client

/**
 * Data class of ClientData.
 */
data class ClientData(
    val adjustId: String,
    val clientDeviceId: String,
    val googleAdId: String,
    val osFloat: Float,
    val osString: String,
    val platform: String
) {
    /**
     * Returns the same value for every instance, so hashing it can never give different hash codes
     * to two objects that the generated equals treats as equal.
     */
    val appCode: Int
        get() = 182

    // appCode takes part in hashCode and toString like the other properties.
    override fun hashCode(): Int {
        var result = adjustId.hashCode()
        result = 31 * result + clientDeviceId.hashCode()
        result = 31 * result + googleAdId.hashCode()
        result = 31 * result + osFloat.hashCode()
        result = 31 * result + osString.hashCode()
        result = 31 * result + appCode.hashCode()
        result = 31 * result + platform.hashCode()
        return result
    }

    override fun toString(): String =
        "ClientData(adjustId=$adjustId, clientDeviceId=$clientDeviceId, googleAdId=$googleAdId, " +
            "osFloat=$osFloat, osString=$osString, appCode=$appCode, platform=$platform)"
}
