/*
 * Obtains, refreshes and revokes access tokens through an engine client, and resolves an encrypted
 * easy id with an access token. Each network call is queued on the caller's Volley RequestQueue
 * and then awaited through a RequestFuture for up to 10 seconds, so these methods block the
 * calling thread. Token failures go through handleError, which turns chosen engine error codes
 * into AuthFailureError and other failures into Volley error types. Token results become
 * AuthResponse objects whose expiry is shortened by a margin, and tokens are stored as JSON via
 * Gson.
 */
package jp.co.valvilio.sdtd.user.auth;

import android.text.TextUtils;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import jp.co.valvilio.api.rae.engine.EngineClient;
import jp.co.valvilio.api.rae.engine.EngineException;
import jp.co.valvilio.api.rae.engine.model.GrantType;
import jp.co.valvilio.api.rae.engine.model.SolvedChallenge;
import jp.co.valvilio.api.rae.engine.model.TokenParam;
import jp.co.valvilio.api.rae.engine.model.TokenResult;
import jp.co.valvilio.api.rae.idinformation.IdInformationClient;
import jp.co.valvilio.api.rae.idinformation.model.GetEncryptedEasyIdResult;
import jp.co.valvilio.api.rae.memberinformation.MemberInformationClient;
import jp.co.valvilio.sdtd.user.LoginManager;
import jp.co.valvilio.sdtd.user.challenges.Challenge;
import jp.co.valvilio.sdtd.user.internal.Logger;

public class AuthProviderRAE extends AuthProvider<TokenResult> {

    public final Logger logger = new Logger("AuthProviderRAE");

    public final EngineClient engineClient;
    public final MemberInformationClient memberInformationClient;

    public final String domain;
    /**
     * Copy of the builder's scopes, sent with every token and refresh request.
     */
    public final HashSet<String> scopes;
    public final TokenType tokenType;
    public final String tokenQualifier;

    /**
     * This and the next two settings come from the Builder, whose constructor sets them to true,
     * true and 60000 ms.
     */
    public final boolean refreshSupported;
    public final boolean expiryEnabled;
    public final long expiryMarginMillis;

    /**
     * A Builder passed here directly skips build()'s emptiness and tokenType checks; only a null
     * domain, client id or secret is rejected, and a null scopes set throws NullPointerException
     * when it is copied.
     */
    public AuthProviderRAE(Builder builder) {

        EngineClient.Builder engineBuilder = new EngineClient.Builder(0);
        engineBuilder.clientId = builder.clientId;
        engineBuilder.clientSecret = builder.clientSecret;
        engineBuilder.domain = builder.domain;
        if (engineBuilder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        if (engineBuilder.clientId == null) {
            throw new IllegalArgumentException("Client-Id not set");
        }
        if (engineBuilder.clientSecret == null) {
            throw new IllegalArgumentException("Client-Secret not set");
        }
        engineClient = new EngineClient(engineBuilder);

        MemberInformationClient.Builder memberBuilder = new MemberInformationClient.Builder(0);
        memberBuilder.domain = builder.domain;
        if (memberBuilder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        memberInformationClient = new MemberInformationClient(memberBuilder);

        this.domain = builder.domain;
        this.scopes = new HashSet<>(builder.scopes);
        this.tokenType = builder.tokenType;
        this.refreshSupported = builder.refreshSupported;
        this.expiryEnabled = builder.expiryEnabled;
        this.expiryMarginMillis = builder.expiryMarginMillis;

        // comma-separated list of the scopes
        StringBuilder joinedScopes = new StringBuilder();
        for (String scope : builder.scopes) {
            if (joinedScopes.length() != 0) {
                joinedScopes.append(",");
            }
            joinedScopes.append(scope);
        }

        // Identifies this configuration: domain d, client c and scopes {a, b} give
        // domain=d;clientid=c;mallid=null;serviceid=null;scopes=a,b, with the scopes in the
        // builder set's iteration order.
        StringBuilder qualifier = new StringBuilder()
                .append("domain=").append(builder.domain).append(";")
                .append("clientid=").append(builder.clientId).append(";")
                .append("mallid=null;")
                .append("serviceid=null;")
                .append("scopes=").append(joinedScopes.toString());
        this.tokenQualifier = qualifier.toString();
    }

    @Override public String getTokenQualifier() {
        return tokenQualifier;
    }

    @Override
    public final AuthResponse<TokenResult> requestToken(RequestQueue requestQueue,
                                                        String loginId,
                                                        String password) throws VolleyError {

        // Stays null if the challenge cannot be obtained, and the token request is then sent
        // without a solved challenge.
        SolvedChallenge solvedChallenge = null;

        try {
            // The challenge comes from the LoginManager singleton; requireNonNull turns a missing
            // challenge or guess into a NullPointerException that the catch below handles.
            Challenge challenge = LoginManager.getInstance()
                    .getChallengeService()
                    .getChallenge();

            String guess = Objects.requireNonNull(challenge).getGuess();
            solvedChallenge = SolvedChallenge.builder()
                    .pageId(challenge.getPageId())
                    .sealedEnvelope(challenge.getSealedEnvelope())
                    .guess(Objects.requireNonNull(guess))
                    .build();
        }
        catch (IOException | NullPointerException e) {
            // The failure is only logged, and the login goes on instead of stopping.
            logger.log(6, "Could not retrieve challenge", e);
        }

        // The grant type comes from the configured TokenType; mall id, service id and login route
        // are sent as null, and the privacy policy version is a fixed string.
        TokenParam tokenParam = TokenParam.builder()
                .grantType(tokenType.grantType)
                .username(loginId)
                .password(password)
                .scopes(scopes)
                .mallId(null)
                .serviceId(null)
                .loginRoute(null)
                .privacyPolicyVersion("20170213")
                .solvedChallenge(solvedChallenge)
                .build();

        try {
            RequestFuture<TokenResult> tokenFuture = RequestFuture.newFuture();
            Request tokenRequest = engineClient.createTokenRequest(tokenParam,
                    tokenFuture, tokenFuture);
            // The tag lets tag-based queue operations such as RequestQueue.cancelAll pick this
            // request out; the refresh and cancel requests carry the same tag.
            tokenRequest.setTag("user__ignoreAuthRequest");
            requestQueue.add(tokenRequest);
            // Blocks for up to 10 seconds; a timeout, an interruption or a failed request ends up
            // in handleError.
            TokenResult tokenResult = tokenFuture.get(10, TimeUnit.SECONDS);

            return toAuthResponse(tokenResult);
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleError(e);
        }

        // handleError throws on every path, so this line exists only because the method must end
        // in a return or a throw.
        throw new IllegalStateException();
    }

    @Override
    public final AuthResponse<TokenResult> refreshToken(
            RequestQueue queue, TokenResult token) throws VolleyError, UnsupportedOperationException {

        // Builder-created providers always have this set to true, because the Builder constructor
        // fixes the value.
        if (!refreshSupported) {
            throw new UnsupportedOperationException(this.getClass() +
                    ".refreshToken() not supported");
        }

        // A refresh sends only the stored refresh token and the same scopes; no credentials or
        // challenge are needed.
        TokenParam tokenParam = TokenParam.builder()
                .grantType(GrantType.REFRESH_TOKEN)
                .refreshToken(token.getRefreshToken())
                .scopes(scopes)
                .build();

        try {
            RequestFuture<TokenResult> tokenFuture = RequestFuture.newFuture();
            Request tokenRequest = engineClient.createTokenRequest(tokenParam,
                    tokenFuture, tokenFuture);
            tokenRequest.setTag("user__ignoreAuthRequest");
            queue.add(tokenRequest);

            TokenResult tokenResult = tokenFuture.get(10, TimeUnit.SECONDS);
            return toAuthResponse(tokenResult);
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleError(e);
        }

        throw new IllegalStateException();
    }

    @Override
    public final void cancelToken(RequestQueue requestQueue, String perToken, TokenResult token) throws VolleyError,
            UnsupportedOperationException {
        // Revocation is sent for the perToken string; success means the Void future completes
        // within 10 seconds, and any failure is rethrown by handleError.
        try {
            RequestFuture<Void> cancelFuture = RequestFuture.newFuture();
            Request cancelRequest =
                    engineClient.createTokenCancelRequest(perToken, cancelFuture, cancelFuture);
            cancelRequest.setTag("user__ignoreAuthRequest");
            requestQueue.add(cancelRequest);
            cancelFuture.get(10, TimeUnit.SECONDS);
        }
        catch (InterruptedException | ExecutionException | TimeoutException e) {
            handleError(e);
        }
    }

    @Override
    public final String fetchEasyId(RequestQueue requestQueue, String perToken) {

        // These argument checks throw IllegalArgumentException before any request is queued.
        if (requestQueue == null) {
            throw new IllegalArgumentException("RequestQueue is null");
        }

        if (TextUtils.isEmpty(perToken)) {
            throw new IllegalArgumentException("Token is empty");
        }

        final RequestFuture<GetEncryptedEasyIdResult> futureEasyIdResult = RequestFuture.newFuture();
        // A new IdInformationClient is built on each call, authorised with the given access token
        // and this provider's domain.
        final IdInformationClient.Builder clientBuilder = new IdInformationClient.Builder(0);
        clientBuilder.accessToken = perToken;
        clientBuilder.domain = domain;
        if (clientBuilder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        final IdInformationClient client = new IdInformationClient(clientBuilder);

        final Request easyIdRequest =
                client.createEncryptedEasyIdRequest(futureEasyIdResult, futureEasyIdResult);
        // Unlike the token requests, this request is queued without a tag.
        requestQueue.add(easyIdRequest);

        try {
            GetEncryptedEasyIdResult getEncryptedEasyIdResult =
                    futureEasyIdResult.get(10, TimeUnit.SECONDS);
            return getEncryptedEasyIdResult.getEasyId();
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            logger.log(6, "Could not retrieve tracking identifier", e);
            // NOTE: intentionally swallow error here
        }

        // Callers get null whenever the lookup fails, times out or is interrupted.
        return null;
    }

    @Override
    public final String serializeToken(TokenResult value) {
        // Each call builds a new Gson with the AutoParcelGson adapter factory; deserializeToken
        // uses the same setup, so a serialized TokenResult can be read back.
        AutoParcelGsonTypeAdapterFactory factory =
                new AutoParcelGsonTypeAdapterFactory();
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(factory)
                .create();
        return gson.toJson(value);
    }

    @Override
    public final TokenResult deserializeToken(String json) {
        AutoParcelGsonTypeAdapterFactory factory =
                new AutoParcelGsonTypeAdapterFactory();
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(factory)
                .create();
        return gson.fromJson(json, TokenResult.class);
    }

    /**
     * Always throws. It first unwraps an ExecutionException to its cause when that cause is an
     * Exception, then sorts the result into one of the cases below.
     */
    public final void handleError(Exception e) throws VolleyError {

        if (e instanceof ExecutionException) {
            Throwable t = e.getCause();
            if (t instanceof Exception) e = (Exception) t;
        }

        if (e instanceof EngineException) {

            EngineException engineException = (EngineException) e;

            // Three engine cases become AuthFailureError: invalid_request with exactly the message
            // "required parameter is wrong", any invalid_grant, and invalid_client with exactly
            // "client has no permission to publish token". Matching is exact and case-sensitive,
            // and every other engine error is rethrown unchanged.
            if ("invalid_request".equals(engineException.getErrorCode())
                    && "required parameter is wrong"
                    .equals(engineException.getMessage())) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }
            else if ("invalid_grant".equals(engineException.getErrorCode())) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }
            else if ("invalid_client".equals(engineException.getErrorCode())
                    && "client has no permission to publish token"
                    .equals(engineException.getMessage())) {
                throw new AuthFailureError(engineException.getMessage(), e);
            }
            else {
                throw (EngineException) e;
            }
        }
        else if (e instanceof TimeoutException) {
            // A future timeout becomes Volley's TimeoutError, and the original exception is
            // dropped.
            throw new TimeoutError();
        }
        else if (e instanceof VolleyError) {
            throw (VolleyError) e;
        }
        else if (e instanceof ExecutionException) {
            // An ExecutionException that reaches this point has a null cause or a cause that is
            // not an Exception, so it ends up wrapped in a plain VolleyError.
            Throwable t = e.getCause();
            if (t instanceof VolleyError) {
                throw (VolleyError) t;
            }
            throw new VolleyError(e.getMessage(), e);
        }
        else {
            // Anything else, such as an InterruptedException, is wrapped in a plain VolleyError.
            throw new VolleyError(e.getMessage(), e);
        }
    }

    public final AuthResponse<TokenResult> toAuthResponse(TokenResult tokenResult) {

        // validUntil is an absolute wall-clock time in milliseconds, cut short by the margin:
        // expiresIn 3600 s with a 60000 ms margin gives issuedAt + 3600000 - 60000 = issuedAt +
        // 3540000. With expiry disabled it stays 0.
        long issuedAt = System.currentTimeMillis();
        long validUntil = 0L;
        if (expiryEnabled) {
            long expiryDurationMillis =
                    TimeUnit.SECONDS.toMillis(tokenResult.getExpiresIn());
            validUntil = issuedAt + expiryDurationMillis - expiryMarginMillis;
        }

        return new AuthResponse<>(tokenResult, tokenResult.getAccessToken(), validUntil);
    }

    /**
     * Maps each supported token kind to the grant type that requestToken sends; the only kind,
     * JAPAN_ID, uses the password grant.
     */
    public enum TokenType {

        JAPAN_ID(GrantType.PASSWORD);

        public final GrantType grantType;

        TokenType(GrantType grantType) {
            this.grantType = grantType;
        }
    }

    /**
     * Mutable configuration: set clientId, clientSecret, tokenType and scopes (directly or through
     * setScopes), then call build(); domain starts with a default.
     */
    public static class Builder {

        public String clientId;
        public String clientSecret;
        public Set<String> scopes;
        public TokenType tokenType = null;
        public String domain = "https://auth.example";

        public final boolean expiryEnabled;
        public final boolean refreshSupported;
        public final long expiryMarginMillis;

        /**
         * These final settings are fixed here, so every provider has expiry on, refresh on and a
         * 60-second margin.
         */
        public Builder() {
            expiryEnabled = true;
            refreshSupported = true;
            expiryMarginMillis = 60000L;
        }

        public final AuthProviderRAE build() {

            // build() rejects empty strings as well as nulls, which the provider constructor on
            // its own does not do.
            if (TextUtils.isEmpty(domain)) {
                throw new IllegalArgumentException("Domain not set");
            }
            if (TextUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException("Client-Id not set");
            }
            if (TextUtils.isEmpty(clientSecret)) {
                throw new IllegalArgumentException("Client-Secret not set");
            }
            if (tokenType == null) {
                throw new IllegalArgumentException("Tokentype not set");
            }
            if (scopes == null) {
                throw new IllegalArgumentException("Scope not set");
            }

            return new AuthProviderRAE(this);
        }

        public final void setScopes(String scopes) {
            HashSet<String> scopeSet = new HashSet<>();
            // A limit of -1 keeps trailing empty pieces; trimming and the emptiness check then
            // drop them, and duplicates collapse in the set, so " a, b,,a " gives {a, b}. A null
            // argument throws NullPointerException.
            String[] scopeTokens = scopes.split(",", -1);
            for (String token : scopeTokens) {
                token = token.trim();
                if (!TextUtils.isEmpty(token)) {
                    scopeSet.add(token);
                }
            }
            this.scopes = scopeSet;
        }
    }
}
