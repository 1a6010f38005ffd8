/*
 * One requirement, made of optional sets of claims and factors.
 */
package r10.one.auth

import kotlinx.serialization.Serializable

@Serializable
internal class Require(val claims: Set<String>? = null, val factors: Set<String>? = null)
