package r10.one.auth

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/** The JVM has no "AndroidKeyStore" provider; this in-memory one keeps the secret keys the SDK wraps with. */
class FakeAndroidKeyStoreSpi : KeyStoreSpi() {
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
        (keys[alias] as? javax.crypto.SecretKey)?.let { KeyStore.SecretKeyEntry(it) }
    override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protection: KeyStore.ProtectionParameter?) {
        keys[alias] = (entry as KeyStore.SecretKeyEntry).secretKey
    }
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String) = Date()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases() = Collections.enumeration(keys.keys)
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}

    companion object {
        val keys = ConcurrentHashMap<String, Key>()

        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
                    init {
                        put("KeyStore.AndroidKeyStore", FakeAndroidKeyStoreSpi::class.java.name)
                        put("KeyGenerator.AES", FakeKeyGeneratorSpi.Aes::class.java.name)
                        put("KeyGenerator.HmacSHA256", FakeKeyGeneratorSpi.HmacSha256::class.java.name)
                    }
                })
            }
        }
    }
}

/** Generates a key as the device's key store does: kept under the KeyGenParameterSpec's alias. */
open class FakeKeyGeneratorSpi(private val algorithm: String) : javax.crypto.KeyGeneratorSpi() {
    private var alias: String? = null
    override fun engineInit(random: java.security.SecureRandom?) {}
    override fun engineInit(params: java.security.spec.AlgorithmParameterSpec?, random: java.security.SecureRandom?) {
        alias = params?.javaClass?.getMethod("getKeystoreAlias")?.invoke(params) as String?   // by name: the provider may come from another class loader than the sandbox's
    }
    override fun engineInit(keysize: Int, random: java.security.SecureRandom?) {}
    override fun engineGenerateKey(): javax.crypto.SecretKey =
        javax.crypto.KeyGenerator.getInstance(algorithm).generateKey().also { key -> alias?.let { FakeAndroidKeyStoreSpi.keys[it] = key } }

    class Aes : FakeKeyGeneratorSpi("AES")
    class HmacSha256 : FakeKeyGeneratorSpi("HmacSHA256")
}
