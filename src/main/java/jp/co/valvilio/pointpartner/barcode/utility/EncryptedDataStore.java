/*
 * Encrypts strings to a text form and back, for storage in a SharedPreferences file named per
 * provider. A CryptoProvider supplies an AES/CBC cipher and an HMAC-SHA256 Mac. The static
 * initializer picks DefaultProvider, whose keys live in the Android keystore, when a probe lookup
 * there succeeds, and LegacyProvider, whose key is fixed in code, otherwise. encrypt outputs IV,
 * ciphertext and MAC as URL-safe unpadded Base64 joined by slashes, and decrypt checks the MAC
 * over IV then ciphertext before decrypting.
 */
package jp.co.valvilio.pointpartner.barcode.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.DeadObjectException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility routines for an encrypted data store.
 * <p>
 * Values are encrypted using AES/CBC mode, and the IV and ciphertext are
 * signed using HMAC SHA-256.
 */
public final class EncryptedDataStore {
  /**
   * Set once by the static initializer and shared by every instance; all cipher and MAC calls go
   * through it.
   */
  public static CryptoProvider provider;

  static {
    try {
      // The lookup only tests whether the keystore can be reached: a missing alias returns null
      // and still selects the default provider, while a failure after the retries throws and
      // leaves provider null.
      DefaultProvider.getKeyEntry("probe");
      provider = new DefaultProvider();
    } catch (GeneralSecurityException exception) {
      // Keystore not usable, fall back below
    }

    // Fall back to a fixed key when the Android keystore is unavailable
    if (provider == null) {
      provider = new LegacyProvider();
    }
  }

  public final SharedPreferences preferences;
  /**
   * Also used as the keystore alias of the AES key, so every instance shares one key.
   */
  public final String cacheName;

  public EncryptedDataStore(Context context) {
    String cacheName = "rpc_barcode_cache";
    String preferencesName = cacheName + "_" + provider.getName();
    this.cacheName = cacheName;
    this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
  }

  public static String sha256Hex(String value) {
    try {
      MessageDigest digest = MessageDigest.getInstance("SHA-256");
      // Signum 1 reads the digest as a positive number, and %064x left-pads with zeros, so a
      // digest that starts with zero bytes still yields 64 hex digits.
      BigInteger bytes = new BigInteger(1, digest.digest(value.getBytes(Charset.forName("UTF-8"))));
      return String.format("%064x", bytes);
    } catch (NoSuchAlgorithmException exception) {
      throw new RuntimeException("Could not hash key", exception);
    }
  }

  public final String decrypt(String value) throws GeneralSecurityException {
    // Expects exactly the IV/ciphertext/MAC form built by encrypt; the decoding flags must match
    // the ones used there.
    String[] segments = value.split("/");
    byte[] iv = Base64.decode(segments[0], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    byte[] ciphertext = Base64.decode(segments[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    byte[] signatureRequired = Base64.decode(segments[2], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

    Mac mac = provider.getSharedMac();
    mac.update(iv);
    byte[] signatureOk = mac.doFinal(ciphertext);
    // The MAC is checked before any decryption, so an altered IV or ciphertext fails here instead
    // of reaching the cipher.
    if (!Arrays.equals(signatureOk, signatureRequired)) {
      throw new GeneralSecurityException("Signature does not match");
    }

    Cipher cipher = provider.createDecryptCipher(cacheName, iv);
    byte[] original = cipher.doFinal(ciphertext);
    return new String(original, Charset.forName("UTF-8"));
  }

  public final String encrypt(String value) throws GeneralSecurityException {
    Cipher cipher = provider.createEncryptCipher(cacheName);
    byte[] ciphertext = cipher.doFinal(value.getBytes(Charset.forName("UTF-8")));
    // Read from the cipher after doFinal because the provider chose the IV; the default cipher is
    // initialised without one and has it generated.
    byte[] iv = cipher.getIV();

    Mac mac = provider.getSharedMac();
    // Feeding the IV and then the ciphertext makes the signature cover both, in the same order
    // that decrypt recomputes it.
    mac.update(iv);
    byte[] signature = mac.doFinal(ciphertext);

    return Base64.encodeToString(iv, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + "/"
        + Base64.encodeToString(ciphertext, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + "/"
        + Base64.encodeToString(signature, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  public interface CryptoProvider {
    Mac getSharedMac() throws GeneralSecurityException;

    Cipher createEncryptCipher(String cacheName) throws GeneralSecurityException;

    Cipher createDecryptCipher(String cacheName, byte[] iv) throws GeneralSecurityException;

    String getName();
  }

  public static class DefaultProvider implements CryptoProvider {
    /**
     * Loaded lazily by getKeyEntry and cached for the process; setting it back to null forces a
     * reload.
     */
    public static KeyStore keyStore;

    @Override
    public Mac getSharedMac() throws GeneralSecurityException {
      // The HMAC key lives under the alias default-mac; it is generated on first use and reused
      // for every later encrypt and decrypt.
      SecretKey key = getOrCreateKey("HmacSHA256", new KeyGenParameterSpec.Builder("default-mac",
          KeyProperties.PURPOSE_SIGN)
          .build());

      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(key);
      return mac;
    }

    public static SecretKey getOrCreateKey(String algorithm, KeyGenParameterSpec spec) throws GeneralSecurityException {
      String alias = spec.getKeystoreAlias();
      // An existing key for the alias is returned as is; a new one is generated in the
      // AndroidKeyStore provider from the spec only when the alias is absent.
      KeyStore.SecretKeyEntry entry = getKeyEntry(alias);
      if (entry != null) {
        SecretKey key = entry.getSecretKey();
        if (key == null) {
          throw new GeneralSecurityException("Key [" + alias + "] disappeared into oblivion");
        }

        return key;
      }

      KeyGenerator generator = KeyGenerator.getInstance(algorithm, "AndroidKeyStore");
      generator.init(spec);
      SecretKey generated = null;
      // Any exception from generation leaves generated null and surfaces as the
      // GeneralSecurityException below.
      try {
        generated = generator.generateKey();
      } catch (Exception ignored) {
      }

      if (generated == null) {
        throw new GeneralSecurityException("Generator returned null for key [" + alias + "]");
      }

      return generated;
    }

    public static KeyStore.SecretKeyEntry getKeyEntry(String alias) throws GeneralSecurityException {
      int counter = 0;
      // At most five attempts, with counter running from 1 to 5.
      while (++counter <= 5) {
        try {
          if (keyStore == null) {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            try {
              keyStore.load(null);
            } catch (IOException exception) {
              throw new KeyStoreException("Can't load keystore", exception);
            }
          }

          if (keyStore.containsAlias(alias)) {
            return (KeyStore.SecretKeyEntry) keyStore.getEntry(alias, null);
          }

          return null;
        } catch (Throwable thrown) {
          // DeadObjectException, runtime exceptions and errors clear the cached keystore and
          // retry. Any other throwable, including the KeyStoreException from a failed load, fails
          // at once.
          if ((thrown instanceof DeadObjectException) || thrown instanceof RuntimeException || thrown instanceof Error) {
            // Reset so the keystore is reloaded on the next attempt
            keyStore = null;
          } else {
            throw new GeneralSecurityException("Failed to access the keystore", thrown);
          }
        }
      }


      throw new GeneralSecurityException("Failed to recover from too many attempts to access the keystore");
    }

    @Override
    public final Cipher createEncryptCipher(String cacheName) throws GeneralSecurityException {
      // Use cache name as the key alias
      SecretKey secretKey = getOrCreateAesKey(cacheName);
      Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
      c.init(Cipher.ENCRYPT_MODE, secretKey);
      return c;
    }

    @Override
    public final Cipher createDecryptCipher(String cacheName, byte[] iv) throws GeneralSecurityException {
      SecretKey secretKey = getOrCreateAesKey(cacheName);
      Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
      // The IV comes from the stored value, since decryption must use the one chosen at
      // encryption.
      c.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
      return c;
    }

    public static SecretKey getOrCreateAesKey(String cacheName) throws GeneralSecurityException {
      // The cache name is the alias, so the encrypt and decrypt ciphers resolve to the same AES
      // key. CBC with PKCS7 padding has to match the transformation the cipher methods request, or
      // the keystore refuses the key.
      KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(cacheName,
          KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
          .setUserAuthenticationRequired(false)
          .build();

      return getOrCreateKey(KeyProperties.KEY_ALGORITHM_AES, keySpec);
    }

    @Override
    public String getName() {
      return "default";
    }
  }

  /**
   * Works without the keystore: the cipher and the MAC both derive from the same fixed key bytes,
   * whatever the cache name.
   */
  public static class LegacyProvider implements CryptoProvider {
    // Placeholder key bytes
    public static final SecretKeySpec legacyKey = new SecretKeySpec(new byte[]{
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0
    }, "AES");

    @Override
    public Mac getSharedMac() throws GeneralSecurityException {
      Mac mac = Mac.getInstance("HmacSHA256");
      // The AES key bytes are reused as the HMAC-SHA256 key.
      mac.init(new SecretKeySpec(legacyKey.getEncoded(), "HmacSHA256"));
      return mac;
    }

    @Override
    public final Cipher createEncryptCipher(String cacheName) throws GeneralSecurityException {
      // A fresh random 16-byte IV, one AES block, is drawn for each encryption and later read back
      // by encrypt through getIV.
      byte[] iv = new byte[16];
      SecureRandom sr = new SecureRandom();
      sr.nextBytes(iv);
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.ENCRYPT_MODE, legacyKey, new IvParameterSpec(iv));
      return c;
    }

    @Override
    public final Cipher createDecryptCipher(String cacheName, byte[] iv) throws GeneralSecurityException {
      Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, legacyKey, new IvParameterSpec(iv));
      return c;
    }

    @Override
    public String getName() {
      return "legacy";
    }
  }
}
