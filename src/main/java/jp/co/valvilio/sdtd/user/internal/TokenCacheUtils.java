package jp.co.valvilio.sdtd.user.internal;

import android.content.Context;

import jp.co.valvilio.sdtd.user.tokencache.TokenCache;

/** Helper class to create a {@link TokenCache} object. */
public class TokenCacheUtils {

  /**
   * Creates a {@link TokenCache} instance.
   *
   * @param context a context
   * @return a {@link TokenCache} instance
   */
  public static TokenCache createTokenCache(Context context) {
    // Each call returns a new EncryptedTokenCache bound to the given context; instances are not
    // shared between calls.
    return new EncryptedTokenCache(context);
  }
}
