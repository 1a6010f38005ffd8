/*
 * Immutable record of one cached token: its id, the token string, extra token data and an expiry
 * value.
 */
package jp.co.valvilio.sdtd.user.tokencache;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;

/**
 * Equality and hash use only tokenId and token, so entries that differ only in tokenData or
 * validUntil compare equal.
 */
@EqualsAndHashCode(of = {"tokenId", "token"})
@Getter
public final class TokenData {

  @NonNull
  public final String tokenId;

  @NonNull
  public final String token;

  @NonNull
  public final String tokenData;

  public final long validUntil;

  // Lombok's @NonNull on these parameters adds null checks that throw before any field is
  // assigned.
  public TokenData(long validUntil, @NonNull String tokenId, @NonNull String token,
      @NonNull String tokenData) {
    this.tokenId = tokenId;
    this.token = token;
    this.tokenData = tokenData;
    this.validUntil = validUntil;
  }

  @Override
  public final String toString() {
    return "TokenData{tokenId='" + tokenId + "', token='" + token + "', tokenData='" + tokenData
        + "', validUntil=" + validUntil + "}";
  }
}
