/*
 * Caches TokenData objects in an EncryptedDataStore named "token_cache", keyed by token id. Each
 * token is stored as a JSON array of three strings, written by setToken and parsed back by
 * getToken. getAllTokens finds ids through the store's decrypted keys, and clearCache wipes the
 * preference file directly.
 */
package jp.co.valvilio.sdtd.user.internal;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Set;

import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;

final class EncryptedTokenCache implements TokenCache {
    public static final Logger LOGGER = new Logger("TokenCache");
    /**
     * TypeToken keeps the List<String> element type, which erasure would otherwise drop, so Gson
     * yields a list of strings.
     */
    public static final Type TOKEN_LIST_TYPE = new TypeToken<List<String>>(){}.getType();

    public final EncryptedDataStore store;

    public EncryptedTokenCache(Context context) {
        store = new EncryptedDataStore(context, "token_cache");
    }

    @Override
    public final void deleteToken(String tokenId) {
        store.put(tokenId, null);
    }

    @Override
    public final TokenData getToken(String tokenId) {
        String tokenData = store.get(tokenId);

        if (tokenData != null) {
            // A stored value with fewer than three elements, invalid JSON, or a third element that
            // is not a long is logged and treated as missing.
            try {
                ListIterator<String> parts = new Gson()
                    .<List<String>>fromJson(tokenData, TOKEN_LIST_TYPE)
                    .listIterator();
                String tokenType = parts.next();
                String token = parts.next();
                long validUntil = Long.valueOf(parts.next());

                return new TokenData(validUntil, tokenId, tokenType, token);
            } catch (JsonSyntaxException | NoSuchElementException | NumberFormatException e) {
                LOGGER.log(Log.ERROR, "Invalid token found with id:", tokenId, e);
                return null;
            }
        }

        LOGGER.log(Log.DEBUG, "No token found with id:", tokenId);

        return null;
    }

    @Override
    public final void clearCache() {
        // Clears every entry in one edit, bypassing store.put, so no hashing or encryption runs;
        // the keystore keys are left in place.
        store.prefs.edit().clear().apply();
    }

    @Override
    public final List<TokenData> getAllTokens() {
        Set<String> tokenIds = store.getAllKeys();
        List<TokenData> tokens = new ArrayList<>(tokenIds.size());

        // Ids whose data no longer parses are skipped, so the list can be shorter than the key
        // set.
        for (String id : tokenIds) {
            if (getToken(id) != null) {
                tokens.add(getToken(id));
            }
        }

        return tokens;
    }

    @Override
    public final void setToken(TokenData token) {
        // Order is getToken(), getTokenData(), then validUntil as a decimal string; getToken reads
        // them back in this order and passes the first two as the third and fourth constructor
        // arguments.
        String tokenJson = new Gson().toJson(
            Arrays.asList(
                token.getToken(),
                token.getTokenData(),
                Long.valueOf(token.getValidUntil()).toString()));

        store.put(token.getTokenId(), tokenJson);
    }
}
