/*
 * Decodes a service configuration JSON document into an object that implements
 * ServiceConfiguration, with kotlinx.serialization mapping the snake_case JSON keys onto the
 * Kotlin properties.
 */
package r10.one.auth.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.CatConfiguration
import r10.one.auth.ServiceConfiguration

/**
 * The issuer and the three endpoint keys have no defaults, so decoding fails if any is absent,
 * while the nullable properties default to null and may be omitted. The tokenAuthority and
 * catConfiguration properties are var, so they can be set after decoding. catConfiguration has no
 * SerialName, so its JSON key is the property name itself.
 */
@Serializable
internal data class ServiceConfigurationDocumentModel(override val issuer: String,
                                            @SerialName("authorization_endpoint")
                                            override val authorizationEndpoint: String,
                                            @SerialName("token_endpoint")
                                            override val tokenEndpoint: String,
                                            @SerialName("revocation_endpoint")
                                            override val revocationEndpoint: String,
                                            @SerialName("token_authority_uri")
                                            override var tokenAuthority: String? = null,
                                            internal var catConfiguration: CatConfiguration? = null,
                                            @SerialName("scopes_supported")
                                            override val supportedScopes: Set<String>? = null,
                                            @SerialName("claims_supported")
                                            override val supportedClaims: Set<String>? = null,
                                            @SerialName("ui_locales_supported")
                                            override val supportedUILocales: Set<String>? = null
): ServiceConfiguration
