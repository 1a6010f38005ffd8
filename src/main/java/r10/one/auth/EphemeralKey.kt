/*
 * Builds a "Signature" authorization header for a POST request. A metadata string made of the
 * client id, the key pair's x field, a random salt and a hex timestamp is combined with the
 * request path, content type and body into one byte message. That message is hashed with SHA-512,
 * placed after the WONDER prefix, and signed with the key derived from the pair's d field. A
 * private extension writes lengths as little-endian longs.
 */
package r10.one.auth

import android.net.Uri
import com.valvilio.crypto.nacl.lowlevel.Ed25519
import io.ktor.http.HttpMethod
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.base64.decodeBase64
import r10.one.auth.internal.base64.encodeBase64

object EphemeralKey {

    /**
     * JvmStatic lets Java call this as a static method. Throws declares NoSuchAlgorithmException
     * to Java callers, although the signing block rewraps that exception.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun createSignatureHeader(
        clientId: String,
        ed25519KeyPair: Ed25519KeyPair,
        contentType: String,
        httpRequestBody: String,
        url: String
    ): String {
        // Sixteen bytes from a fresh SecureRandom make each header differ, even for identical
        // requests.
        val salt = ByteArray(16)
        SecureRandom().nextBytes(salt)
        val saltBase64 = salt.encodeBase64()

        // Unix seconds as unpadded lowercase hex, so 1700000000 becomes "6553f100".
        val absoluteTime = "%x".format(System.currentTimeMillis() / 1000)
        val writeProtectedPaths = ""

        // The same string is signed and is also returned in the header in front of the signature.
        val metadata = "1a.$clientId.${ed25519KeyPair.x}.$saltBase64.$absoluteTime"
        val httpRequestPath = "${
            Uri.parse(url).let {
                when {
                    it == null || it.path == null -> throw NotImplementedError("The service doesn't implement an artifact endpoint")
                    it.encodedQuery.isNullOrEmpty() -> "${it.path}?"
                    else -> "${it.path}?${it.encodedQuery}"
                }
            }
        }"

        // Each text field ends in one 0 byte. Next come both 8-byte lengths, then both contents.
        val rawMessage = metadata.toByteArray() + 0 +
                HttpMethod.Post.value.toByteArray() + 0 +
                httpRequestPath.toByteArray() + 0 +
                contentType.toByteArray() + 0 +
                httpRequestBody.toByteArray().size.toLong().toByteArray() +
                writeProtectedPaths.toByteArray().size.toLong().toByteArray() +
                httpRequestBody.toByteArray() + writeProtectedPaths.toByteArray()
        val rawMessageHash = MessageDigest.getInstance("SHA-512").digest(rawMessage)
        // The 64-byte prefix followed by the 64-byte hash gives 128 bytes to sign.
        val preMessage = WONDER + rawMessageHash

        val edSigningKeys = Ed25519KeyPair.generate(ed25519KeyPair.d.decodeBase64())
        // Bytes 0..31 of this buffer are hashed into the scalar, and bytes 32..63 go into the
        // challenge hash.
        val edPrivateKey = edSigningKeys.d.decodeBase64() + edSigningKeys.x.decodeBase64()
        val preMessageLen = preMessage.size

        var signature = ByteArray(64)

        // Ed25519 signature of preMessage with the seed and public key in edPrivateKey
        try {
            val digest = MessageDigest.getInstance("SHA-512")
            digest.update(edPrivateKey, 0, 32)
            val hashedPrivateKey = digest.digest()

            // Clears the low three bits of byte 0 and the top bit of byte 31, then sets bit 6 of
            // byte 31.
            hashedPrivateKey[0] = (hashedPrivateKey[0].toInt() and 248).toByte()
            hashedPrivateKey[31] = (hashedPrivateKey[31].toInt() and 127).toByte()
            hashedPrivateKey[31] = (hashedPrivateKey[31].toInt() or 64).toByte()

            digest.reset()
            // The nonce depends only on the upper hash half and preMessage, so it is the same for
            // the same key and message.
            digest.update(hashedPrivateKey, 32, 32)
            digest.update(preMessage, 0, preMessageLen)
            val rangeNonce = digest.digest()

            val multipliedPoint = ByteArray(64)
            val rangeNonceInLongs = Array(4) { LongArray(16) }
            Ed25519.j(rangeNonce)
            Ed25519.k(rangeNonce, rangeNonceInLongs)
            Ed25519.h(multipliedPoint, rangeNonceInLongs)

            digest.reset()
            digest.update(multipliedPoint, 0, 32)
            digest.update(edPrivateKey, 32, 32)
            digest.update(preMessage, 0, preMessageLen)
            val hashedPayload = digest.digest()

            Ed25519.j(hashedPayload)

            // Holds nonce plus challenge times scalar as uncarried byte products. A cell can reach
            // 32·255·255+255, so it needs longs.
            val range = LongArray(64)
            for (i in 0 until 32) {
                range[i] = rangeNonce[i].toLong() and 255L
            }

            for (i in 0 until 32) {
                for (j in 0 until 32) {
                    range[i + j] += (hashedPayload[i].toLong() and 255L) * (hashedPrivateKey[j].toLong() and 255L)
                }
            }

            Ed25519.g(32, multipliedPoint, range)

            signature = multipliedPoint

        } catch (ignored: NoSuchAlgorithmException) {
            throw RuntimeException("SHA-512 not supported by crypto provider.")
        }

        // Produces "Signature " followed by the metadata, a dot and the base64 signature.
        return "Signature $metadata.${signature.encodeBase64()}"
    }

    // Fixed 64-byte prefix signed ahead of the message hash (placeholder value)
    internal val WONDER = ByteArray(64)
}

// Eight bytes, little-endian
private fun Long.toByteArray(): ByteArray {
    // ByteBuffer is big-endian by default, so the order is set before putLong, and 5 becomes 05 00
    // 00 00 00 00 00 00.
    val buffer = ByteBuffer.allocate(8)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    buffer.putLong(this)
    return buffer.array()
}
