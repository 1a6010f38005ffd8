/*
 * Stores string pairs in a private SharedPreferences file, encrypting both the key and the value
 * so callers can list original keys, while lookups go through a SHA-256 hash of the key.
 * Encryption, signing and key creation all go through the static provider field, which every store
 * in the process shares. The default provider keeps one AES key per store name and one HMAC key
 * for all stores in the Android keystore, and creates each on first use. decrypt accepts the
 * signed format that encrypt writes and also a fallback format based on the fixed EMPTY_KEY. get,
 * put and getAllKeys log and report a GeneralSecurityException instead of throwing it.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import unnamed.AuthTokenFormatter;

/**
 * Utility handling encrypted storage and retrieval of key-value pairs in a preference file.
 * Each entry is stored under the hash of its key, and its value looks like this:
 * <pre>
 * {@code
 * <encrypted key>//<encrypted value>
 * }
 * </pre>
 * where each encrypted part has the form {@code <IV>/<encrypted data>/<signature>}.
 *
 * <p>Each of the parts is Base64 encoded using the {@code NO_WRAP | URL_SAFE | NO_PADDING}
 * flags.
 */
public final class EncryptedDataStore {
    public static final Logger LOGGER = new Logger("EncryptedDataStore");

    /**
     * Fixed AES key used only by the fallback path of decrypt, both as the cipher key and, through
     * its encoded bytes, as the HMAC key; nothing in this class writes with it.
     */
    public static final SecretKeySpec EMPTY_KEY = new SecretKeySpec(new byte[32], "AES");
    /**
     * Static and mutable: each instance reads it at call time, so replacing it changes every store
     * at once, and entries written under one provider do not pass the primary check under another.
     */
    public static CryptoProvider provider = new DefaultProvider();

    /**
     * Keystore alias of this store's AES key under DefaultProvider; the preference file uses the
     * same name with a suffix added.
     */
    public final String name;
    public final SharedPreferences prefs;
    public final Context context;

    /**
     * Opens the preference file named name plus "_legacy", for example "token_cache_legacy", while
     * the keystore alias stays the bare name.
     */
    public EncryptedDataStore(Context context, String name) {
        String prefsName = name.concat("_legacy");
        this.name = name;
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Maps a key to the 64 lowercase hex digits of its UTF-8 SHA-256 digest. Signum 1 makes
     * BigInteger read the digest as unsigned, and %064x restores the leading zeros the number
     * drops, so a digest starting with byte 0x00 still yields 64 characters. Equal keys always
     * give the same preference name, which is how get and put find an entry.
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(key.getBytes(Charset.forName("UTF-8")));
            BigInteger bi = new BigInteger(1, hash);

            return String.format("%064x", bi);
        } catch (NoSuchAlgorithmException e) {
            // Unchecked, so it escapes get and put, which catch only GeneralSecurityException.
            throw new UnsupportedOperationException("Could not hash key", e);
        }
    }

    /**
     * Produces the tag stored as the third part of each encrypted string. Only an RSAProvider's
     * Signature is used, and it covers the ciphertext alone; otherwise the shared MAC covers the
     * IV followed by the ciphertext, so a changed IV also fails the check in decrypt. The shown
     * providers build a new Mac or Signature on each call, so concurrent calls share no engine
     * state.
     */
    public static byte[] sign(byte[] data, byte[] iv) throws GeneralSecurityException {
        // Use the provider's signature when it has one, else its shared MAC keyed with the IV.
        Signature sig = provider instanceof RSAProvider ? provider.getSignature() : null;

        if (sig != null) {
            sig.update(data);
            return sig.sign();
        } else {
            Mac mac = provider.getSharedMac();
            mac.update(iv);
            return mac.doFinal(data);
        }
    }

    /**
     * Install a new crypto provider.
     */
    public static void setProvider(CryptoProvider p) {
        // Takes effect on the next call of every store, since instances read the field per call
        // rather than keeping their own copy.
        provider = p;
    }


    /**
     * Reverses encrypt for one part of a stored entry. It recomputes the tag with sign and
     * compares it to the stored tag before decrypting with the provider's cipher for this store's
     * name. Any GeneralSecurityException on that path sends the same input to the fallback, and
     * the fallback's own exception, if any, is what the caller sees.
     */
    public final String decrypt(String enc) throws GeneralSecurityException {
        // Splitting on single slashes is unambiguous because URL-safe Base64 uses '-' and '_'
        // instead of '/'. The -1 limit keeps trailing empty parts, so parts[2] exists even for an
        // empty tag; input with fewer than two slashes throws ArrayIndexOutOfBoundsException,
        // which the catch below does not handle.
        String[] parts = enc.split("/", -1);
        int noWrap = Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING;
        byte[] iv = Base64.decode(parts[0], noWrap);
        byte[] data = Base64.decode(parts[1], noWrap);
        byte[] sig = Base64.decode(parts[2], noWrap);
        byte[] plain;

        try {
            // plain holds the expected tag here and is reused for the decrypted bytes further
            // down.
            plain = sign(data, iv);

            // A mismatch throws, and the catch below turns it into a fallback attempt instead of a
            // failure.
            if (!Arrays.equals(plain, sig)) {
                throw new GeneralSecurityException("Signature does not match");
            }

            // The IV from the stored string is needed because CBC decryption of the first block
            // depends on it.
            Cipher cipher = provider.cipherForDecrypt(name, iv);
            plain = cipher.doFinal(data);

            return new String(plain, Charset.forName("UTF-8"));
        } catch (GeneralSecurityException e) {
            // Fall back to the legacy format
            Mac mac = Mac.getInstance("HmacSHA256");
            // HMAC-SHA256 keyed with EMPTY_KEY's bytes and fed the IV and then the data, the same
            // layout sign uses with the shared MAC.
            mac.init(new SecretKeySpec(EMPTY_KEY.getEncoded(), "HmacSHA256"));
            mac.update(iv);
            plain = mac.doFinal(data);

            if (!Arrays.equals(plain, sig)) {
                throw new GeneralSecurityException("Signature does not match");
            }

            // For AES's 16-byte blocks the JCE name PKCS5Padding pads the same way as the
            // PKCS7Padding the providers use.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, EMPTY_KEY, new IvParameterSpec(iv));
            plain = cipher.doFinal(data);

            return new String(plain, Charset.forName("UTF-8"));
        }
    }

    /**
     * Encrypts with a cipher the provider has set up for this store's name and reads the IV back
     * after encryption, since the cipher picks it. The result is three URL-safe Base64 parts
     * joined by '/'. Example under DefaultProvider: a 5-byte value pads to one 16-byte block, and
     * with a 16-byte IV and a 32-byte HMAC-SHA256 tag the parts are 22, 22 and 43 characters long
     * without padding.
     */
    public final String encrypt(String value) throws GeneralSecurityException {
        Cipher cipher = provider.cipherForEncrypt(name);

        byte[] encValue = cipher.doFinal(value.getBytes(Charset.forName("UTF-8")));
        byte[] iv = cipher.getIV();

        byte[] sig = sign(encValue, iv);

        String ivPart = Base64.encodeToString(iv, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        String dataPart = Base64.encodeToString(encValue, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        String sigPart = Base64.encodeToString(sig, Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);

        return ivPart + "/" + dataPart + "/" + sigPart;
    }

    /**
     * Decrypts only the value half of the entry; the stored copy of the key is not compared with
     * the argument. Returns null both when no entry exists and when decryption fails, so callers
     * cannot tell the two apart.
     */
    public final String get(String key) {
        try {
            String hashedKey = hashKey(key);
            String value = prefs.getString(hashedKey, null);
            if (value != null) {
                // "//" cannot appear inside an encrypted part written by the shown providers,
                // because each holds three non-empty Base64 pieces joined by single slashes, so
                // index 0 is the encrypted key and index 1 the encrypted value.
                String[] parts = value.split("//", -1);
                return decrypt(parts[1]);
            }
        } catch (GeneralSecurityException e) {
            LOGGER.log(Log.ERROR, "Could not retrieve value for key =", key, e);

            Analytics.reportError(context, "store.get()", null, e);
        }
        return null;
    }

    /**
     * Stores the value for the given key, or removes the entry if the value is null.
     * Returns whether the operation succeeded.
     */
    public final boolean put(String key, String value) {
        GeneralSecurityException t;

        try {
            String hashedKey = hashKey(key);

            // A null value removes the entry under the hashed key, and removing an absent key
            // still counts as success.
            if (value == null) {
                prefs.edit().remove(hashedKey).apply();
            } else {
                // Key and value are encrypted separately, each with its own IV and tag; storing
                // the encrypted key is what lets getAllKeys return original keys from hashed
                // names.
                value = encrypt(key) + "//" + encrypt(value);

                // apply() queues the disk write, so true means the in-memory preferences changed,
                // not that the file was written.
                prefs.edit().putString(hashedKey, value).apply();
            }
            return true;
        } catch (GeneralSecurityException e) {
            // Kept so that logging and reporting happen once, after the try, whichever encryption
            // failed.
            t = e;
        }

        LOGGER.log(Log.ERROR, "Could not store value for key =", key, t);
        Analytics.reportError(context, "store.put()", null, t);

        return false;
    }

    /**
     * Decrypts the first half of every stored entry to recover the original keys. Entries that
     * fail are logged, reported and left out, so the set can be smaller than the file, and an
     * empty file gives an empty set. Each value is cast to String, so the file must hold only
     * entries written by put.
     */
    public Set<String> getAllKeys() {
        Set<String> keys = new HashSet<>();

        for (Object value : prefs.getAll().values()) {
            String tuple = (String) value;

            try {
                keys.add(decrypt(tuple.split("//", -1)[0]));
            } catch (GeneralSecurityException e) {
                LOGGER.log(Log.ERROR, "Could not decrypt key for tuple =", tuple, e);
                Analytics.reportError(context, "store.getAll()", null, e);
            }
        }

        return keys;
    }

    /**
     * Strategy used by encrypt, decrypt and sign: the IV that a cipher from cipherForEncrypt
     * reports through getIV is what cipherForDecrypt later receives, and sign uses getSignature
     * for an RSAProvider and getSharedMac otherwise.
     */
    public interface CryptoProvider {
        Cipher cipherForEncrypt(String name) throws GeneralSecurityException;

        Cipher cipherForDecrypt(String name, byte[] iv) throws GeneralSecurityException;

        String getName();

        Signature getSignature() throws GeneralSecurityException;

        Mac getSharedMac() throws GeneralSecurityException;
    }

    /**
     * Keeps one AES-CBC key per store name and one HMAC key under the alias "default-mac" in the
     * Android keystore, creating each the first time it is asked for.
     */
    public static class DefaultProvider implements CryptoProvider {
        @Override
        public final Cipher cipherForEncrypt(String name) throws GeneralSecurityException {
            // Initialized without an IV so the keystore generates a random one, which encrypt then
            // reads back from the cipher.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(name));
            return cipher;
        }

        @Override
        public final Cipher cipherForDecrypt(String name, byte[] iv)
                throws GeneralSecurityException {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(name), new IvParameterSpec(iv));
            return cipher;
        }

        @Override
        public Signature getSignature() {
            return null;
        }

        @Override
        public Mac getSharedMac() throws GeneralSecurityException {
            // Every store shares this MAC key, because the alias does not include the store name;
            // the spec matters only when the key is first generated.
            SecretKey key = getOrCreateSecretKey(KeyProperties.KEY_ALGORITHM_HMAC_SHA256,
                new KeyGenParameterSpec.Builder("default-mac", KeyProperties.PURPOSE_SIGN)
                    .build());

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);

            return mac;
        }

        public final SecretKey getSecretKey(String keystoreAlias)
            throws GeneralSecurityException {
            // Block mode and padding must match the "AES/CBC/PKCS7Padding" transformation used
            // above, because the keystore rejects a cipher using modes the key was not created
            // for; the key is usable without user authentication.
            KeyGenParameterSpec parameterSpec =
                new KeyGenParameterSpec.Builder(keystoreAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(false)
                    .build();
            return getOrCreateSecretKey(KeyProperties.KEY_ALGORITHM_AES, parameterSpec);
        }

        /**
         * Returns the keystore key under the spec's alias, or generates one with algo and spec. An
         * existing key is returned as it is, so changing a spec affects only devices that do not
         * yet hold that alias. synchronized keeps two threads using the same provider from both
         * generating a key for one alias.
         */
        public final synchronized SecretKey getOrCreateSecretKey(String algo,
                                                                 KeyGenParameterSpec spec)
            throws GeneralSecurityException {
            KeyStore.SecretKeyEntry skEntry = null;
            SecretKey secretKey;
            String alias = spec.getKeystoreAlias();

            // Every failure while loading or reading the keystore, including a ClassCastException
            // when the alias holds an entry that is not a secret key, is wrapped as a
            // GeneralSecurityException.
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

                try {
                    // The Android keystore is opened with load(null); it takes no stream or
                    // password.
                    keyStore.load(null);
                } catch (IOException e) {
                    throw new KeyStoreException("Can't load keystore", e);
                }

                if (keyStore.containsAlias(alias)) {
                    skEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
                }
            } catch (Throwable t) {
                throw new GeneralSecurityException("Failed to access the keystore", t);
            }

            if (skEntry != null) {
                secretKey = skEntry.getSecretKey();
                if (secretKey == null) {
                    throw new GeneralSecurityException("Key [" + alias + "] disappeared "
                        + "into oblivion");
                }
                return secretKey;
            }

            // Generating through the "AndroidKeyStore" provider saves the key under the spec's
            // alias, so the next call finds it through containsAlias.
            KeyGenerator keyGen = KeyGenerator.getInstance(algo, "AndroidKeyStore");
            keyGen.init(spec);

            secretKey = keyGen.generateKey();
            if (secretKey == null) {
                throw new GeneralSecurityException("Generator returned null for key [" + alias
                    + "]");
            }
            return secretKey;
        }

        @Override
        public String getName() {
            return "default";
        }
    }

    /**
     * Supplies sign with an RSA signature from a key pair held in the Android keystore under
     * "alias_rsa_keypair", and no MAC.
     */
    public static class RSAProvider implements CryptoProvider {
        @Override
        public final Cipher cipherForEncrypt(String name) throws GeneralSecurityException {
            byte[] iv = new byte[16];
            SecureRandom random = new SecureRandom();

            random.nextBytes(iv);

            Cipher.getInstance("AES/CBC/PKCS7Padding");
            // This provider creates no cipher.
            throw new NullPointerException();
        }

        @Override
        public final Cipher cipherForDecrypt(String name, byte[] iv)
            throws GeneralSecurityException {

            Cipher.getInstance("AES/CBC/PKCS7Padding");
            // This provider creates no cipher.
            throw new NullPointerException();
        }

        @Override
        public String getName() {
            return "RSA";
        }

        @Override
        public Signature getSignature() throws GeneralSecurityException {
            // The key pair is looked up or created on every call, and initSign readies a new
            // Signature that sign then feeds the ciphertext. Only NoSuchAlgorithmException is
            // rewrapped here; other GeneralSecurityExceptions pass through unchanged.
            try {
                Signature signature = Signature.getInstance("SHA256withRSA");
                PrivateKey pk = createKeyPair(buildKeyPairSpec(null, "alias_rsa_keypair")).getPrivateKey();
                signature.initSign(pk);

                return signature;
            } catch (NoSuchAlgorithmException e) {
                throw new GeneralSecurityException("RSA algorithm is not supported");
            }
        }

        @Override
        public Mac getSharedMac() throws GeneralSecurityException {
            return null;
        }

        /**
         * Returns the stored entry when the alias exists; otherwise generates a pair, which the
         * keystore saves under the alias, and reads it back, since generateKeyPair returns a
         * KeyPair rather than the keystore entry. synchronized keeps concurrent callers on one
         * instance from generating twice.
         */
        public final synchronized KeyStore.PrivateKeyEntry createKeyPair(KeyPairGeneratorSpec spec)
            throws GeneralSecurityException {
            String alias = spec.getKeystoreAlias();
            KeyStore.PrivateKeyEntry pk = getPrivateKeyEntry(alias);

            if (pk != null) {
                return pk;
            }

            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(spec);

            kpg.generateKeyPair();

            return getPrivateKeyEntry(alias);
        }

        /**
         * Builds a self-signed certificate spec valid from now until 30 years later, with serial
         * number 10 and a subject built from the alias through AuthTokenFormatter.concat. Both
         * Calendar instances start at the current time and only end is moved.
         */
        public static KeyPairGeneratorSpec buildKeyPairSpec(Context context, String alias) {
            KeyPairGeneratorSpec.Builder builder = new KeyPairGeneratorSpec.Builder(context);

            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();

            end.add(Calendar.YEAR, 30);

            return builder
                .setAlias(alias)
                .setSubject(new X500Principal(AuthTokenFormatter.concat("", alias)))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        }

        /**
         * Returns null when the alias is absent or holds an entry that is not a private key; any
         * keystore failure, checked or not, becomes a GeneralSecurityException.
         */
        public static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias)
            throws GeneralSecurityException {
            KeyStore.PrivateKeyEntry entry = null;

            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

                try {
                    keyStore.load(null);
                } catch (IOException e) {
                    throw new KeyStoreException("Can't load keystore", e);
                }

                if (!keyStore.containsAlias(alias)) {
                    return null;
                }

                KeyStore.Entry e = keyStore.getEntry(alias, null);

                if (e instanceof KeyStore.PrivateKeyEntry) {
                    entry = (KeyStore.PrivateKeyEntry) e;
                }

                return entry;
            } catch (Throwable t) {
                throw new GeneralSecurityException("Failed to access the keystore", t);
            }
        }
    }
}
