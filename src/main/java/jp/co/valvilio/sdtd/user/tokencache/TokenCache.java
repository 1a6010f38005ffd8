package jp.co.valvilio.sdtd.user.tokencache;

import java.util.List;

/**
 * Cache store for user tokens per user id.
 */
public interface TokenCache {
  /**
   * Gets all stored tokens.
   *
   * @return A list of {@link TokenData}
   */
  List<TokenData> getAllTokens();

  /**
   * Gets the token data stored for a token id.
   *
   * @param userId A tokenId that identifies the requested token
   * @return {@link TokenData} for the userId
   */
  TokenData getToken(String userId);

  /**
   * Stores identifier and token data.
   *
   * @param tokenData {@link TokenData} containing the tokenId and token data for storing
   */
  void setToken(TokenData tokenData);

  /**
   * Clear cache tokens in the store.
   */
  void clearCache();

  /**
   * Deletes a token by id.
   *
   * @param tokenId the id of the token to delete
   */
  void deleteToken(String tokenId);
}
