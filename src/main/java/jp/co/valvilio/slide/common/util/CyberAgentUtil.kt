/*
 * RSA-encrypts an advertising ID with a public key read from an app asset, and Base64-encodes
 * bytes into a one-line UTF-8 string. Both methods log failures with Timber and return null
 * instead of throwing.
 */
package jp.co.valvilio.slide.common.util

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import jp.co.valvilio.slide.SlideApp
import timber.log.Timber

class CyberAgentUtil {
    val TAG: String = CyberAgentUtil::class.java.simpleName

    fun encodeAdvertisingId(advertisingIdBytes: ByteArray): String? =
        try {
            // NO_WRAP keeps line breaks out of the encoded value.
            String(
                Base64.encode(advertisingIdBytes, Base64.NO_WRAP),
                Charset.forName("UTF-8")
            )
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to base 64 encode advertising id for CA URL.")
            null
        }

    fun encryptAdvertisingId(advertisingId: String): ByteArray? {
        val publicKey: RSAPublicKey? = try {
            val key =
                ByteArray(294) // encoded byte count
            val assetManager = SlideApp.INSTANCE.resources.assets
            assetManager.open("public_keys/cyber_agent.der")
                .use { it.read(key, 0, 294) }
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKeySpec = X509EncodedKeySpec(key)
            keyFactory.generatePublic(publicKeySpec) as RSAPublicKey
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to load CA Public Key for CA URL.")
            null
        }

        // If the key failed to load, publicKey is null, init throws, and this catch also returns
        // null.
        return try {
            // PKCS1 padding limits the input to the key's byte length minus 11.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // Kotlin's toByteArray encodes as UTF-8.
            cipher.doFinal(advertisingId.toByteArray())
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to encrypt advertising id for CA URL.")
            null
        }
    }
}
