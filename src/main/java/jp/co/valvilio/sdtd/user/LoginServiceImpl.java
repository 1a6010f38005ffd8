/*
 * Runs user login, logout and token retrieval on worker threads, using the registered
 * AuthProviders to talk to the server. Login state ("userId", "loggedIn") lives in the
 * SharedPreferences of a LoginStateServicePrefs, credentials go through AccountService, and tokens
 * sit in TokenCache under ids of the form "authType/qualifier/userId". Both login paths request a
 * token first, log out a different stored user, save the account and state, store the token,
 * broadcast the result and then load the profile. fetchAuthResponse serves a cached token,
 * refreshes an expired one, or requests a new one with the stored password, forcing a logout on
 * authentication failures. A provider must be registered before any login, since the first
 * registered authType is the default.
 */
package jp.co.valvilio.sdtd.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.memberinformation.MemberInformationClient;
import jp.co.valvilio.api.rae.memberinformation.MemberInformationException;
import jp.co.valvilio.api.rae.memberinformation.model.GetNameResult;
import jp.co.valvilio.sdtd.user.account.AccountNotFoundException;
import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.auth.AuthProvider;
import jp.co.valvilio.sdtd.user.auth.AuthProviderRAE;
import jp.co.valvilio.sdtd.user.auth.AuthResponse;
import jp.co.valvilio.sdtd.user.internal.Analytics;
import jp.co.valvilio.sdtd.user.internal.Logger;
import jp.co.valvilio.sdtd.user.member.NameInfo;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;
import jp.co.valvilio.sdtd.user.tokencache.TokenData;

final class LoginServiceImpl implements LoginService {

    public final Logger logger = new Logger("Login");

    public final Context context;
    public final RequestQueue requestQueue;
    public final AccountService accountService;
    public final TokenCache tokenCache;
    /**
     * Always a LoginStateServicePrefs built in the constructor; every cast to
     * LoginStateServicePrefs in this class relies on that.
     */
    public final LoginStateService loginStateService;

    /**
     * Insertion order matters: getDefaultAuthType returns the first key. Registering an existing
     * authType again replaces its provider but keeps its position.
     */
    public final LinkedHashMap<String, AuthProvider<?>> authProviders = new LinkedHashMap<>();

    public LoginServiceImpl(Context context, RequestQueue requestQueue,
                     AccountService accountService, TokenCache tokenCache) {

        this.context = context;
        this.requestQueue = requestQueue;
        this.accountService = accountService;
        this.tokenCache = tokenCache;
        this.loginStateService = new LoginStateServicePrefs(context);
    }


    /**
     * A null authType fails with NullPointerException from length(); "" or "a/b" fail with
     * IllegalArgumentException, because '/' separates the parts of token ids.
     */
    @Override
    public void registerAuthProvider2(String authType, AuthProvider<?> authProvider) {

        // an authType must be non-empty and must not contain '/' (used as token id separator)
        if (!(authType.length() > 0 && authType.indexOf('/') == -1)) {
            throw new IllegalArgumentException("Invalid format of authType");
        }

        logger.log(Log.DEBUG,
                "#registerAuthProvider(authType:", authType,
                ", authProvider:", authProvider.getClass().getSimpleName(), ")");

        authProviders.put(authType, authProvider);
    }

    /**
     * The instance lock serializes this with logout2, refreshSession, storeToken, checkLoggedIn
     * and requireUserId, so two logins cannot interleave their preference and cache writes.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    @WorkerThread
    public synchronized void login2(String userId, String password) throws VolleyError, AuthException {

        LoginUtils.assertNotOnMainThread();

        // Rejects only null and user ids containing a space; an empty string passes on to the
        // provider.
        if (userId == null || TextUtils.indexOf(userId, ' ') != -1) {
            throw new AuthException("invalid_username");
        }

        Objects.requireNonNull(password);

        // Missing provider errors are thrown here, before the try block, so they are not reported
        // to Analytics.
        String authType = this.getDefaultAuthType();
        //noinspection rawtypes
        AuthProvider authProvider = this.getAuthProvider(authType);

        try {
            // The token is requested before any state changes, so a failed request leaves the
            // current session and cache untouched.
            logger.log(Log.DEBUG, "#login(userId:", userId, ") with authType:", authType);
            logger.log(Log.DEBUG, "Requesting token for auth type:", authType, "auth provider:", authProvider.getClass().getSimpleName());

            //noinspection unchecked
            AuthResponse<?> response = authProvider.requestToken(requestQueue, userId, password);

            String loggedInUserId = this.getUserId();
            // userId.equals(null) is false, so when no user was ever stored refreshSession still
            // runs and clears every cached token. For the same user it is skipped and storeToken
            // later cancels the old token under the same id.
            if (!userId.equals(loggedInUserId)) {

                // error case: trying to login, but another account is currently logged in
                // => perform logout before doing login
                logger.log(Log.DEBUG, "Different user already logged in → perform logout");
                this.refreshSession();
            }

            // Both commits are synchronous: loadUserProfile reads getUserId() from these
            // preferences to attach the name info, so the user id must be written first.
            accountService.createAccount(userId, password);
            //noinspection deprecation
            ((LoginStateServicePrefs) loginStateService).preferences.edit().putString("userId", userId).commit();
            //noinspection deprecation
            ((LoginStateServicePrefs)loginStateService).preferences.edit().putBoolean("loggedIn", true).commit();
            this.storeToken(authType, authProvider, userId, response);

            // The id broadcast is sent only for a non-empty result; the login event with
            // loginMethod "password" and the app broadcast are sent either way.
            String rakutenId = authProvider.fetchEasyId(requestQueue, response.getToken());
            if (!TextUtils.isEmpty(rakutenId)) {
                sendLocalBroadcast("com.valvilio.esd.sdk.events.user.easyid", rakutenId, "easyid");
            }
            sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login", "password", "loginMethod");
            sendAppBroadcast("jp.co.valvilio.sdtd.user.APP_LOGIN", userId);

            loadUserProfile(authProvider, response);

        } catch (VolleyError | AuthException | RuntimeException e) {

            // Steps completed before the failure are not rolled back; for example, a failure in
            // fetchEasyId leaves the account, state and token stored.
            Analytics.trackError(context, "password_login", e);
            logger.log(Log.ERROR, "Login failed", e);
            throw e;
        }
    }

    /**
     * Runs the same sequence as login2, but takes the password from the account store instead of
     * the caller, saves the account with a null password, and reports loginMethod "one_tap_login"
     * and errors as "sso_login".
     */
    @SuppressLint("ApplySharedPref")
    @Override
    @WorkerThread
    public synchronized void logout2(String userId) throws AuthException, VolleyError {
        LoginUtils.assertNotOnMainThread();

        if (userId == null || TextUtils.indexOf(userId, ' ') != -1) {
            throw new AuthException("invalid_username");
        }

        String authType = this.getDefaultAuthType();
        //noinspection rawtypes
        AuthProvider authProvider = this.getAuthProvider(authType);

        try {
            logger.log(Log.DEBUG, "#ssoLogin(userId:", userId, ")");

            // The value returned by findUserId is used as the password; null ends with
            // NotLoggedInException, which the catch below tracks and rethrows.
            String password = accountService.findUserId(userId);

            if (password == null) {
                logger.log(Log.ERROR, "Password not set → unable to login automatically");
                throw new NotLoggedInException("No password stored for this account");
            }

            logger.log(Log.DEBUG, "Requesting token for auth type:", authType, ", auth provider:", authProvider.getClass().getSimpleName());

            //noinspection unchecked
            AuthResponse<?> response = authProvider.requestToken(requestQueue, userId, password);

            String loggedInUserId = this.getUserId();
            if (!userId.equals(loggedInUserId)) {

                // error case: trying to login, but another account is currently logged in
                // => perform logout before doing login
                logger.log(Log.DEBUG, "Different user already logged in → perform logout");
                this.refreshSession();
            }

            accountService.createAccount(userId, null);
            //noinspection deprecation
            ((LoginStateServicePrefs) loginStateService).preferences.edit().putString("userId", userId).commit();
            //noinspection deprecation
            ((LoginStateServicePrefs) loginStateService).preferences.edit().putBoolean("loggedIn", true).commit();
            this.storeToken(authType, authProvider, userId, response);

            String easyId = authProvider.fetchEasyId(requestQueue, response.getToken());
            if (!TextUtils.isEmpty(easyId)) {
                sendLocalBroadcast("com.valvilio.esd.sdk.events.user.easyid", easyId, "easyid");
            }
            sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login", "one_tap_login", "loginMethod");
            sendAppBroadcast("jp.co.valvilio.sdtd.user.APP_LOGIN", userId);

            loadUserProfile(authProvider, response);

        } catch (VolleyError | AuthException | RuntimeException e) {

            Analytics.trackError(context, "sso_login", e);
            logger.log(Log.ERROR, "SSO login failed", e);
            throw e;
        }
    }


    /**
     * Read from preferences on each call; null until a login commits it. refreshSession resets
     * only "loggedIn", so the last user id stays here after logout.
     */
    @Nullable
    @Override
    public String getUserId() {

        //noinspection deprecation
        return ((LoginStateServicePrefs) loginStateService).preferences.getString("userId", null);
    }

    @Override
    public boolean isLoggedIn() {

        //noinspection deprecation
        return ((LoginStateServicePrefs) loginStateService).preferences.getBoolean("loggedIn", false);
    }


    /**
     * Cancels and clears tokens on every call, but the state change, account deletion and logout
     * broadcasts happen only when "loggedIn" is true, so a second call does not broadcast again.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    @WorkerThread
    public synchronized void refreshSession() throws AuthException {
        LoginUtils.assertNotOnMainThread();

        try {

            logger.log(Log.DEBUG, "#logout(removeAccount:", Boolean.FALSE, ")");
            String userId = getUserId();

            // Cancellation needs each token's data, so it must run before clearCache wipes it.
            cancelTokens2(tokenCache.getAllTokens());

            tokenCache.clearCache();

            //noinspection deprecation
            if (((LoginStateServicePrefs) loginStateService).preferences.getBoolean("loggedIn", false)) {

                //noinspection deprecation
                ((LoginStateServicePrefs)loginStateService).preferences.edit().putBoolean("loggedIn", false).commit();

                // Uses the user id read above, which is still present because logout does not
                // remove the "userId" key.
                accountService.deleteAccount(userId);

                sendLocalBroadcast("com.valvilio.esd.sdk.events.user.logout", "single", "logoutMethod");
                sendAppBroadcast("jp.co.valvilio.sdtd.user.APP_LOGOUT", userId);
            }

        } catch (AuthException | RuntimeException e) {

            logger.log(Log.ERROR, "logout failed", e);
            throw e;
        }
    }


    /**
     * clog records each step reached. A valid cached token gives "[auth]....<=>{}[]"; an expired
     * token whose refresh fails, followed by a password request, gives "[auth]....<!>{!}[+]". When
     * not logged in it stops at "[auth]".
     */
    @Override
    @WorkerThread
    public <T> AuthResponse<T> fetchAuthResponse(@NonNull String authType) throws VolleyError, AuthException {
        LoginUtils.assertNotOnMainThread();

        //noinspection ConstantConditions
        Objects.requireNonNull(authType);

        StringBuilder clog = new StringBuilder("[");
        boolean cachedToken = false;
        boolean didRetry = false;
        AuthResponse<T> authResponse;

        try {
            logger.log(Log.DEBUG, "#authRequest(authType:", authType, ")");

            clog.append(authType).append("]");

            // Check logged-in
            checkLoggedIn();
            // checkLoggedIn and requireUserId throw NotLoggedInException, an AuthException, which
            // the outer catch reports with the partial clog.
            clog.append(".");

            // Get userId
            String userId = requireUserId();
            clog.append(".");

            // Get auth provider for authType
            AuthProvider<T> authProvider = getAuthProvider(authType);
            clog.append(".");

            // Locking on the provider serializes token lookup and acquisition per provider, so
            // concurrent callers of the same provider wait for the first one's stored token
            // instead of each requesting a new one. The tokenId below must use the same format as
            // storeToken, or cached entries are never found.
            synchronized (authProvider) {

                // Retrieve or acquire token
                final String tokenId = String.format(Locale.ENGLISH, "%s/%s/%s", authType, authProvider.getTokenQualifier(), userId);
                clog.append(".");

                // Check cache for existing, valid token
                final TokenData tokenData = tokenCache.getToken(tokenId);
                authResponse = null;
                clog.append("<");
                if (tokenData != null) {
                    logger.log(Log.DEBUG, "Got cached token, id:", tokenId);

                    // validUntil is compared with System.currentTimeMillis(); a token exactly at
                    // validUntil counts as expired. The entry is deleted before refreshing, so a
                    // failed refresh leaves nothing cached.
                    if (System.currentTimeMillis() >= tokenData.validUntil) {
                        clog.append("!");
                        // expired
                        logger.log(Log.DEBUG, "Token expired → refresh");
                        tokenCache.deleteToken(tokenData.getTokenId());

                        // try to refresh the expired access token
                        authResponse = refreshToken(tokenData, authProvider);
                    } else {
                        clog.append("=");
                        // Marks the response as already cached so it is not stored again below.
                        cachedToken = true;
                        authResponse = new AuthResponse<>(
                                authProvider.deserializeToken(tokenData.getTokenData()),
                                tokenData.getToken(),
                                tokenData.getValidUntil());
                    }
                }
                clog.append(">");

                clog.append("{");
                // Reached when there was no cached token or refreshToken returned null.
                if (authResponse == null) {
                    // Authenticate and fetch new token
                    clog.append("!");
                    try {
                        logger.log(Log.DEBUG, "Require password for token request");

                        // Uses the findUserId value as the password, as the login methods do.
                        String password = accountService.findUserId(userId);
                        if (password == null) {
                            logger.log(Log.ERROR, "Password not set or unable to retrieve password");
                            throw new NotLoggedInException("Password not set or unable to retrieve password.");
                        }
                        // we got a password
                        authResponse = authProvider.requestToken(requestQueue, userId, password);
                        didRetry = true;

                    } catch (AuthFailureError | NotLoggedInException | AccountNotFoundException e) {
                        // Logout
                        clog.append("x");
                        logger.log(Log.ERROR, "Authentication error during token request -> force logout");
                        Analytics.trackError(context, "auth_request", e);
                        refreshSession();
                        throw new NotLoggedInException(e);
                    }
                }
                clog.append("}");

                // Store token
                clog.append("[");
                // Stores both refreshed and newly requested responses; storeToken silently drops
                // one that is already expired, so the next call requests again.
                if (!cachedToken) {
                    // create new Token entry, cancel old one
                    clog.append("+");
                    storeToken(authType, authProvider, userId, authResponse);
                }
                clog.append("]");

                // didRetry is set only on the password request path, not after a successful
                // refresh.
                if (didRetry) {
                    HashMap<String, String> customs = new HashMap<>();
                    customs.put("clog", clog.toString());
                    Analytics.trackEvent(context, "authRequest did relogin", customs, null);
                }

            } // synchronized

            return authResponse;

        } catch (VolleyError | AuthException | RuntimeException e) {

            // Every failure is reported here with its clog, including the NotLoggedInException
            // raised after a forced logout.
            logger.log(Log.ERROR, "#authRequest() failed", e);

            HashMap<String, String> customs = new HashMap<>();
            customs.put("clog", clog.toString());
            Analytics.trackEvent(context, "authRequest failed", customs, e);

            throw e;
        }
    }

    /**
     * Best effort: UnsupportedOperationException means the provider has no cancel, and any other
     * exception is logged and swallowed, so a loop over many tokens keeps going.
     */
    public <T> void cancelToken2(@NonNull TokenData tokenData, @NonNull AuthProvider<T> authProvider) {

        logger.log(Log.DEBUG, "cancelToken(tokenId:", tokenData.getTokenId(), ")");

        try {
            authProvider.cancelToken(requestQueue, tokenData.getToken(), authProvider.deserializeToken(tokenData.getTokenData()));

        } catch (UnsupportedOperationException e) {
            logger.log(Log.DEBUG, "Cancel not supported");

        } catch (Exception e) {
            logger.log(Log.ERROR, "Error while cancelling token", e);

        }
    }


    public void cancelTokens2(@NonNull List<TokenData> tokens) {

        logger.log(Log.DEBUG, "#cancelTokens()");

        for (TokenData tokenData : tokens) {
            // For "rae/q/user1" this yields ["rae", "q", "user1"]. Tokens whose authType has no
            // registered provider are skipped here but are still removed by clearCache in
            // refreshSession.
            final String[] filterTokenId = tokenData.getTokenId().split("/", -1);  // split into: <authType> '/' <tokenQualifier> '/' <userId>
            // NOTE: filterTokenId[0] = authType

            if (!authProviders.containsKey(filterTokenId[0])) {
                continue;
            }

            cancelToken2(tokenData, getAuthProvider(filterTokenId[0]));
        }
    }

    /**
     * Only an AuthProviderRAE with a non-null memberInformationClient yields names; other
     * providers leave the account unchanged. No request error is thrown out of this method.
     */
    public <T> void loadUserProfile(@NonNull AuthProvider<T> authProvider, @NonNull AuthResponse<T> authResponse) throws AuthException {

        logger.log(Log.DEBUG, "Load user profile info and store to account");

        NameInfo nameInfo = null;
        if (authProvider instanceof AuthProviderRAE) {
            AuthProviderRAE providerRAE = (AuthProviderRAE) authProvider;
            String token = authResponse.getToken();
            Logger raeLogger = providerRAE.logger;
            MemberInformationClient memberInformationClient = providerRAE.memberInformationClient;
            if (memberInformationClient != null) {
                try {
                    raeLogger.log(Log.DEBUG, "Getting JID name info");
                    //noinspection rawtypes
                    RequestFuture future = RequestFuture.newFuture();
                    memberInformationClient.setAccessToken(token);
                    //noinspection rawtypes,unchecked
                    Request request = memberInformationClient.newGetNameRequest(future, future);
                    // The request is tagged "user__ignoreAuthRequest" before it is queued.
                    request.setTag("user__ignoreAuthRequest");
                    //noinspection unchecked
                    requestQueue.add(request);
                    // Blocks the worker thread for up to 60 seconds waiting for the name request.
                    GetNameResult result = (GetNameResult) future.get(60L, TimeUnit.SECONDS);
                    nameInfo = new NameInfo(result.getFirstName(), result.getLastName());
                } catch (InterruptedException | TimeoutException | ExecutionException e) {
                    // Only ExecutionException carries the request's error as its cause; a
                    // MemberInformationException with code "system_error" is logged as no profile,
                    // anything else as an error.
                    Throwable cause = e.getCause();
                    if (cause instanceof MemberInformationException
                            && ((MemberInformationException) cause).getErrorCode().equals("system_error")) {
                        raeLogger.log(Log.INFO, "No profile available");
                    } else {
                        raeLogger.log(Log.ERROR, "Could not retrieve name info", e);
                    }
                }
            }
        }

        // Names are saved under "_firstName" and "_lastName" for the user id currently in
        // preferences.
        if (nameInfo != null) {

            HashMap<String, String> info = new HashMap<>();
            info.put("_firstName", nameInfo.getFirstName());
            info.put("_lastName", nameInfo.getLastName());
            accountService.setInfo(getUserId(), info);
        }
    }


    /**
     * The value in result is put under the key named by extra; for example, ("...user.login",
     * "password", "loginMethod") sends loginMethod="password". Delivery stays inside this process.
     */
    @SuppressWarnings("SameParameterValue")
    public void sendLocalBroadcast(final String action, final String result, final String extra) {

        final Intent intent = new Intent(action);
        intent.putExtra(extra, result);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendAppBroadcast(final String action, final String userId) {

        final String packageName = context.getPackageName();
        final Intent intent = new Intent(action, Uri.parse("package://" + packageName));
        intent.setPackage(packageName);
        intent.putExtra("userId", userId);

        context.sendBroadcast(intent);
    }

    /**
     * This method returns the name of the default AuthType that
     * shall be used for the current application, if no other
     * AuthType is specified.
     *
     * @return "default" AuthType
     * @throws IllegalArgumentException If authProviders.size() < 1, i.e. no (default) AuthProvider has been set
     */
    @NonNull
    public String getDefaultAuthType() {

        if (authProviders.isEmpty()) {
            throw new IllegalArgumentException("No authentication provider defined. Forgot to call LoginService.registerAuthProvider()?");
        }

        // First key in insertion order, the first authType registered.
        return authProviders.keySet().iterator().next();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public <T> AuthProvider<T> getAuthProvider(@NonNull String authType) {

        if (!authProviders.containsKey(authType)) {
            throw new IllegalArgumentException(String.format("No authentication provider defined for authType '%s'. Forgot to call LoginService.registerAuthProvider()?", authType));
        }

        // The cast is unchecked; T is whatever the caller infers, so it must match the registered
        // provider's token type.
        return (AuthProvider<T>) authProviders.get(authType);
    }

    /**
     * Returns null both when refresh is unsupported and on any failure, so fetchAuthResponse falls
     * back to a password request.
     */
    @Nullable
    public <T> AuthResponse<T> refreshToken(@NonNull TokenData tokenData, @NonNull AuthProvider<T> authProvider) {
        logger.log(Log.DEBUG, "Refresh token, id=%s", tokenData.getTokenId());

        try {
            return authProvider.refreshToken(requestQueue, authProvider.deserializeToken(tokenData.getTokenData()));

        } catch (UnsupportedOperationException e) {
            logger.log(Log.DEBUG, "Refresh not supported");
            return null;
        } catch (Exception e) {
            logger.log(Log.ERROR, "Error while refreshing token", e);

            return null;
        }
    }

    public synchronized void checkLoggedIn() throws NotLoggedInException {

        //noinspection deprecation
        if (!((LoginStateServicePrefs) loginStateService).preferences.getBoolean("loggedIn", false)) {
            throw new NotLoggedInException();
        }
    }
    /**
     * Independent of the "loggedIn" flag: it succeeds after logout as long as a user id was ever
     * stored.
     */
    @NonNull
    public synchronized String requireUserId() throws NotLoggedInException {
        //noinspection deprecation
        if (((LoginStateServicePrefs) loginStateService).preferences.getString("userId", null) == null) {
            throw new NotLoggedInException();
        }
        //noinspection deprecation
        return ((LoginStateServicePrefs) loginStateService).preferences.getString("userId", null);
    }

    /**
     * Order: build the entry, return early if validUntil has passed (leaving any old entry in
     * place), cancel a still-valid old token with the same id, then overwrite it. An expired old
     * entry is replaced without being cancelled.
     */
    public synchronized <T> void storeToken(@NonNull String authType, @NonNull AuthProvider<T> authProvider,
                                             @NonNull String userId, @NonNull AuthResponse<T> authResponse) {

        // Must match the id format in fetchAuthResponse; cancelTokens2 also splits it on '/' to
        // recover the authType.
        final String tokenId = String.format(Locale.ENGLISH, "%s/%s/%s", authType, authProvider.getTokenQualifier(), userId);
        final String token = authResponse.getToken();
        final String tokenData = authProvider.serializeToken(authResponse.getData());
        final long validUntil = authResponse.getValidUntil();

        final TokenData entry = new TokenData(validUntil, tokenId, token, tokenData);

        // We try to prevent setting tokens that are already expired.
        if (System.currentTimeMillis() >= validUntil) {
            return;
        }

        // cancel an old token, if there is still one.
        TokenData oldTokenEntry = tokenCache.getToken(tokenId);
        if (oldTokenEntry != null && System.currentTimeMillis() < oldTokenEntry.validUntil) {

            logger.log(Log.DEBUG, "Found old token → cancel");

            cancelToken2(oldTokenEntry, authProvider);
        }

        logger.log(Log.DEBUG, "Store new token with id:", tokenId);
        tokenCache.setToken(entry);
    }
}
