/*
 * Holds an Ed25519 key in JSON Web Key form and derives one from a 32-byte seed. generate hashes
 * the seed with SHA-512, clamps the first half and passes it to the Ed25519 routines to fill a
 * 32-byte public key. It then stores the public key, the seed and a SHA-256 key id, all
 * Base64-encoded.
 */
package r10.one.auth.internal

import com.valvilio.crypto.nacl.lowlevel.Ed25519
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.serialization.Serializable
import r10.one.auth.internal.base64.encodeBase64

@Serializable
public data class Ed25519KeyPair(
    public val kty: String,
    public val crv: String,
    public val x: String,
    internal val d: String = "",
    public val use: String,
    public val kid: String,
) {

	/**
	 * Fills the fixed JWK fields: key type OKP, curve Ed25519 and use sig.
	 */
	public constructor(
		x: String,
		d: String,
		kid: String) : this("OKP", "Ed25519", x, d, "sig", kid)


	public companion object {

		// The key id is the Base64 SHA-256 of a fixed-order JSON of crv, kty and x, so equal
		// public keys get equal ids.
		private fun computeKid(x: String): String {
            val string = """{"crv":"Ed25519","kty":"OKP","x":"$x"}"""
            val digest = MessageDigest.getInstance("SHA-256")
            return digest.digest(string.toByteArray(Charsets.UTF_8)).encodeBase64()
        }

		public fun generate(
            secretKey: ByteArray = ByteArray(32).apply { fillSecureRandom() },
        ): Ed25519KeyPair {
            val publicKey = ByteArray(32)
            // Only the first 32 bytes are hashed; longer input is accepted, but d still stores the
            // whole array.
            if (secretKey.size < 32) {
                throw RuntimeException("Private Key must be at least 32 bytes long")
            }

            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("SHA-512")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("SHA-512 not supported by crypto provider.")
            }

            digest.update(secretKey, 0, 32)
            val newSecretKey = digest.digest()
            // Clamping clears the low three bits of byte 0, clears the top bit of byte 31 and sets
            // its next bit, e.g. 0xFF becomes 0xF8 and 0x7F.
            newSecretKey[0] = ((newSecretKey[0].toInt() and 248).toByte())
            newSecretKey[31] = ((newSecretKey[31].toInt() and 127 or 64).toByte())
            val point = arrayOf(LongArray(16), LongArray(16), LongArray(16), LongArray(16))
            Ed25519.k(newSecretKey, point)
            Ed25519.h(publicKey, point)

            val x = publicKey.encodeBase64()
            val kid = computeKid(x)
            return Ed25519KeyPair(x, secretKey.encodeBase64(), kid)
        }
	}
}
