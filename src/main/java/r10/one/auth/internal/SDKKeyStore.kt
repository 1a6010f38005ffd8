/*
 * Contract for the key storage the SDK depends on: an encryption key spec, an Ed25519 key pair,
 * token storage and a master SecretKey, each taken with an Android Context.
 */
package r10.one.auth.internal

import android.content.Context

import javax.crypto.spec.SecretKeySpec

internal interface SDKKeyStore {

    fun getSecretKeySpec(context: Context): SecretKeySpec

    fun getKeyPair(context: Context): Ed25519KeyPair

    fun storeKey(context: Context, token: String)

    /**
     * Held as a function value whose Context may be null and whose result may be null.
     */
    val publicKey: (context: Context?) -> PublicKey?

    val masterKey: (Context, size: Int, secure: Boolean) -> SecretKey

    fun loadKeyPair(context: Context, identifier: String): Ed25519KeyPair?

    fun clearMasterKey(context: Context)

}
