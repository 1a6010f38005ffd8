/*
 * Stores strings in private shared preferences, each value sealed with a Salsa20 sealed box and
 * base64-encoded. Writes need only a public key. Reads rebuild the full key pair from the master
 * key to open the box.
 */
package r10.one.auth

import android.content.Context

import androidx.core.content.edit

import com.valvilio.crypto.nacl.lowlevel.Salsa20

import java.security.SecureRandom

import r10.one.auth.internal.base64.base64Decode
import r10.one.auth.internal.base64.base64Encode

internal class SecureSession(context: Context, private val keyProvider: AndroidKeyProvider) : Storage {

    private val preferences = context.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE)

    override fun put(key: String, value: String) = with(keyProvider) {
        // Uses the key store's public key, or the master key's public half when that returns null.
        val scoped = keyStore.publicKey(context) ?: keyStore.masterKey(context, mode, enabled).pk
        val encrypted = Salsa20.SealedBox.seal(scoped.bytes, value.toByteArray(), SecureRandom())
        val encoded = base64Encode(encrypted)
        preferences.edit { putString(key, encoded) }
    }

    override fun get(key: String): String? = preferences.getString(key, null)
        ?.let { encoded ->
            val masterKey = with(keyProvider) { keyStore.masterKey(context, mode, enabled) }
            val encrypted = base64Decode(encoded)
            // The box is opened with the secret bytes followed by the public key bytes; a null
            // result makes get return null.
            val decoded = Salsa20.SealedBox.open(masterKey.bytes + masterKey.pk.bytes, encrypted)
            decoded?.toString(Charsets.UTF_8)
        }

    override fun keys(): Set<String> = preferences.all.keys.toSet()

    override fun remove(key: String) = preferences.edit { remove(key) }
}
