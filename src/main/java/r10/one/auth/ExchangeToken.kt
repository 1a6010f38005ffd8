/*
 * A serializable exchange response whose fields all default to null, and whose rejection uses
 * RejectionSerializer.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable
internal class ExchangeToken(
    @Serializable(with = RejectionSerializer::class)
    val rejection: Rejection? = null,
    val expire_at: String? = null,
    val token: String? = null,
)
