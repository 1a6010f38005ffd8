/*
 * Declares a source for the auth package's secret key and public key.
 */
package r10.one.auth

import r10.one.auth.internal.PublicKey
import r10.one.auth.internal.SecretKey

internal interface KeyProvider {
    fun getSecretKey(): SecretKey
    fun getPublicKey(): PublicKey
}
