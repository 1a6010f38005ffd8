package com.valvilio.tech.mobile.push.model

import java.io.Serializable

/**
 * The registration model required for device registration.
 *
 * @property accessToken the access token of client app's user.
 * @property pnpClientIdentifier the PNP client identifier.
 * @property pnpClientSecret the PNP client secret.
 * @property userIdentifier the user identifier.
 * @property deviceToken the device token.
 * @property options the device registration options provided by app.
 */
internal data class RegistrationModel(
    val accessToken: String,
    val pnpClientIdentifier: String,
    val pnpClientSecret: String,
    val userIdentifier: String?,
    val deviceToken: String,
    val options: Map<String, Any?>?
) : Serializable {
    /**
     * Java serialization rejects stored instances whose UID differs. Change it only when the
     * serialized form changes incompatibly. Values in options must also be serializable.
     */
    companion object {
        // Serialization version of this class.
        private val serialVersionUID = 21L
    }
}
