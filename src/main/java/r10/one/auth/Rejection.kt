/*
 * A rejection carrying an optional list of requirements, encoded by RejectionSerializer.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable(with = RejectionSerializer::class)
internal class Rejection(val require: List<Require>? = null)
