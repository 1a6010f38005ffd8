package r10.one.auth.internal

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.security.keystore.UserNotAuthenticatedException
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import r10.one.auth.UserPresenceRequiredError
import r10.one.auth.internal.base64.decodeBase64
import r10.one.auth.internal.base64.encodeBase64
import unnamed.PlatformApi

/**
 * Android implementation of [SDKKeyStore] backed by the AndroidKeyStore system and
 * `SharedPreferences`.
 *
 * Two envelopes are stored:
 *  - A wrapping AES-256 key in the AndroidKeyStore (GCM block mode).
 *  - Wrapped keys in `SharedPreferences` (AES-GCM).
 */
internal object AndroidKeystore : SDKKeyStore {

    /**
     * Provider name that KeyStore.getInstance needs to reach the platform key store.
     */
    private const val ANDROID_KEY_STORE: String = "AndroidKeyStore"
    /**
     * Every alias, wrapped key and require-auth flag lives in this one private preferences file
     * (mode 0).
     */
    private const val MASTER_KEY_PREFS: String = "r10.one.auth.master_key"
    private const val KEY_ALIAS: String = "alias"
    private const val KEY_KEY: String = "key"

    private val keyStore: KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE)

    /**
     * Wraps the given secret key with a fresh AES key kept in the AndroidKeyStore, stores the
     * alias and the wrapped key in [SharedPreferences] (only when a [KeyguardManager] is
     * available), and returns the unwrapped bytes.
     */
    val createKey:
        (Context, Int, Boolean, String, String, SecretKey) -> ByteArray =
        { context, validity, requireAuth, keystoreEntryKey, cryptoKey, secretKey ->
            val sp = context.getSharedPreferences(MASTER_KEY_PREFS, Context.MODE_PRIVATE)
            val bytes = secretKey.bytes
            val keyAlias = secretKey.pk.bytes.encodeBase64()

            val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
            keyGen.init(256)
            val vaultKey = keyGen.generateKey()
            val encryptedKey = gcm(Cipher.ENCRYPT_MODE, vaultKey).doFinal(bytes)

            val builder =
                KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

            val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            if (keyguard != null) {
                // With no KeyguardManager nothing is stored, so the bytes are returned but the
                // next load finds nothing and a new key is made. Auth settings apply only with a
                // secure lock screen, since the platform rejects auth-bound keys without one.
                if (keyguard.isDeviceSecure) {
                    builder.setUserAuthenticationRequired(requireAuth)
                    // Greater than 29 means API 30 and above.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        // API 30+ path through the platform helper.
                        PlatformApi.setAuthenticationParameters(builder, validity)
                    } else {
                        // Pre-API 30 fallback.
                        builder.setUserAuthenticationValidityDurationSeconds(validity)
                    }
                }

                // The KeyStore must be loaded before use. The AndroidKeyStore takes a null
                // parameter.
                keyStore.load(null)
                keyStore.setEntry(
                    keyAlias,
                    KeyStore.SecretKeyEntry(vaultKey),
                    builder.build(),
                )

                // The require-auth flag is saved beside the wrapped key so a later load can notice
                // that the auth requirement has changed.
                sp.edit().apply {
                    putString(keystoreEntryKey, keyAlias)
                    putString(cryptoKey, encryptedKey.encodeBase64())
                    putBoolean("${cryptoKey}_require_auth", requireAuth)
                    apply()
                }
            }

            bytes
        }

    /**
     * Returns the SDK master key, creating and persisting a new one when none can be loaded.
     */
    override val masterKey: (Context, Int, Boolean) -> SecretKey =
        { context, validity, skipAuth ->
            val keyguard = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            val requireAuth = keyguard != null && keyguard.isDeviceSecure && !skipAuth
            val wrapped = SecretKey()
            val bytes = loadOrDecryptKey(context, KEY_ALIAS, KEY_KEY, requireAuth)
                ?: createKey(context, validity, requireAuth, KEY_ALIAS, KEY_KEY, wrapped)
            SecretKey(bytes)
        }

    /**
     * Returns the public key stored as the master key's alias, or null if none is stored.
     */
    override val publicKey: (Context?) -> PublicKey? = { context ->
        val sp = context?.getSharedPreferences(MASTER_KEY_PREFS, Context.MODE_PRIVATE)
        val alias = sp?.getString(KEY_ALIAS, null)
        if (alias != null) PublicKey(alias.decodeBase64()) else null
    }

    override fun getSecretKeySpec(context: Context): SecretKeySpec {
        val alias = "metadata_alias"
        val keyKey = "metadata_key"
        val bytes = loadOrDecryptKey(context, alias, keyKey, false)
            ?: run {
                // 32 random bytes make an AES-256 key.
                val key = ByteArray(32)
                key.fillSecureRandom()
                val unwrapped = SecretKey(key)
                // Validity 0 and no auth, so this key can be read without the user being present.
                createKey(context, 0, false, alias, keyKey, unwrapped)
            }
        return SecretKeySpec(bytes, "AES")
    }

    override fun loadKeyPair(context: Context, kid: String): Ed25519KeyPair? {
        val bytes = loadOrDecryptKey(
            context,
            "alias_ephemeral_$kid",
            "key_ephemeral_$kid",
            false,
        )
        // Passes the stored random bytes to the same generate call that getKeyPair used when
        // storing them.
        return bytes?.let { Ed25519KeyPair.generate(it) }
    }

    override fun storeKey(context: Context, kid: String) {
        // Removes only the preference entries. The keystore entry under the alias stays in place.
        context.getSharedPreferences(MASTER_KEY_PREFS, Context.MODE_PRIVATE).edit().apply {
            remove("alias_ephemeral_$kid")
            remove("key_ephemeral_$kid")
            apply()
        }
    }

    override fun getKeyPair(context: Context): Ed25519KeyPair {
        val key = ByteArray(32)
        key.fillSecureRandom()
        val pair = Ed25519KeyPair.generate(key)
        // Entries are named by the pair's kid, so loadKeyPair needs that same kid to find them.
        val alias = "alias_ephemeral_${pair.kid}"
        val keyName = "key_ephemeral_${pair.kid}"
        createKey(context, 0, false, alias, keyName, SecretKey(key))
        return pair
    }

    override fun clearMasterKey(context: Context) {
        // Only the master key's alias and wrapped key are removed, so the next masterKey call
        // creates a new one.
        context.getSharedPreferences(MASTER_KEY_PREFS, Context.MODE_PRIVATE).edit().apply {
            remove(KEY_ALIAS)
            remove(KEY_KEY)
            apply()
        }
    }

    /** AES-GCM with a zero-filled 12-byte nonce and 128-bit tag. */
    private val gcm: (Int, Key) -> Cipher = { mode, key ->
        val nonce = ByteArray(12).also { it.fill(0) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(mode, key, GCMParameterSpec(128, nonce))
        cipher
    }

    /** RSA/ECB/PKCS1 cipher factory; not used by the key paths. */
    @Suppress("unused")
    private val ecb: (Int, Key) -> Cipher = { mode, key ->
        val c = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        c.init(mode, key)
        c
    }

    /**
     * Loads the wrapped key under [alias]/[key] from [SharedPreferences], unwraps it using
     * the AndroidKeyStore entry, and returns the unwrapped bytes. Returns null if any of the
     * stored envelopes are missing, the auth requirement has flipped (the master key is then
     * cleared), or the keystore key has been invalidated.
     */
    private fun loadOrDecryptKey(
        context: Context,
        alias: String,
        key: String,
        requireAuth: Boolean,
    ): ByteArray? {
        val sp = context.getSharedPreferences(MASTER_KEY_PREFS, Context.MODE_PRIVATE)
        val authRequired = sp.getBoolean("${key}_require_auth", false)
        // A missing flag counts as no mismatch. A mismatch drops the master key entries and
        // returns null, so the caller makes a new key.
        if (sp.contains("${key}_require_auth") && authRequired != requireAuth) {
            clearMasterKey(context)
            return null
        }
        try {
            val ksAlias = sp.getString(alias, null) ?: return null
            keyStore.load(null)
            // AndroidKeyStore keys take no password, hence null.
            val keyEntry = keyStore.getKey(ksAlias, null) ?: return null
            val enc = sp.getString(key, null) ?: return null
            // Only the two exceptions below are caught. Any other decryption failure, such as a
            // tag mismatch, reaches the caller instead of returning null.
            return gcm(Cipher.DECRYPT_MODE, keyEntry).doFinal(enc.decodeBase64())
        } catch (e: UserNotAuthenticatedException) {
            // The user has to authenticate before the key can be used.
            throw UserPresenceRequiredError(e)
        } catch (_: KeyPermanentlyInvalidatedException) {
            // Entry was invalidated; treat as "no key".
            return null
        }
    }
}
