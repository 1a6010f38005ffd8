/*
 * Encrypts and decrypts strings with AES in GCM mode, using the key exposed by the AES/GCM cipher
 * object, and passes ciphertext and IV around as Base64 text. Encryption returns both in an
 * EncryptionResult, and decryption needs that same pair back. A cipher set through setFakeCipher
 * replaces the lazily built default for every later call until it is cleared with null.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.util.Base64
import com.valvilio.gap.ads.mission_core.data.EncryptionResult
import com.valvilio.gap.ads.mission_core.security.AesGcmCipher
import com.valvilio.gap.ads.mission_core.security.ICipher
import javax.crypto.spec.GCMParameterSpec

object SecurityHelper {

    private val cipher: ICipher by lazy {
        AesGcmCipher()
    }

    private var fakeCipher: ICipher? = null

    @JvmStatic
    fun decryptTextCompat(encryptedText: String, cipherIv: String): String? {
        // The provided cipher must be the AES/GCM implementation that holds the key
        val aesGcmCipher = provideCipher() as AesGcmCipher
        return try {
            val c = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag length must match the one used at encryption; a wrong key, a wrong
            // IV or altered ciphertext fails the tag check and ends in the null below.
            val gcmSpec = GCMParameterSpec(128, Base64.decode(cipherIv, Base64.DEFAULT))
            c.init(javax.crypto.Cipher.DECRYPT_MODE, aesGcmCipher.secretKey(), gcmSpec)

            // Decrypt data
            val encryptedData = Base64.decode(encryptedText, Base64.DEFAULT)
            val decryptedData = c.doFinal(encryptedData)
            String(decryptedData)
        } catch (ex: Exception) {
            null
        }
    }

    @JvmStatic
    fun encryptTextCompat(raw: String): EncryptionResult? {
        // The provided cipher must be the AES/GCM implementation that holds the key
        val aesGcmCipher = provideCipher() as AesGcmCipher
        return try {
            val c = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the provider generates a fresh one, which is read back through
            // c.iv so it can be stored.
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, aesGcmCipher.secretKey())
            val encryptedData = c.doFinal(raw.toByteArray())
            val encryptedText = Base64.encodeToString(encryptedData, Base64.DEFAULT)
            val base64IV = Base64.encodeToString(c.iv, Base64.DEFAULT)
            EncryptionResult(encryptedText, base64IV)
        } catch (ex: Exception) {
            null
        }
    }

    private fun provideCipher(): ICipher = fakeCipher ?: cipher

    fun setFakeCipher(iCipher: ICipher?) {
        fakeCipher = iCipher
    }

}
