/*
 * Builds every login service from one Configuration. The constructor picks staging or production
 * hosts, starts a single Volley request queue and creates the services in dependency order. It
 * then registers the built-in auth provider, followed by each provider from the configuration. The
 * getters return the fields set during construction, and isLoggedIn delegates to the login
 * service.
 */
package jp.co.valvilio.sdtd.user;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.util.Map;
import java.util.Set;

import jp.co.valvilio.sdtd.user.account.AccountService;
import jp.co.valvilio.sdtd.user.auth.AuthProvider;
import jp.co.valvilio.sdtd.user.auth.AuthProviderRAE;
import jp.co.valvilio.sdtd.user.challenges.ChallengeService;
import jp.co.valvilio.sdtd.user.challenges.DefaultChallengeService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintService;
import jp.co.valvilio.sdtd.user.fingerprint.FingerprintUtils;
import jp.co.valvilio.sdtd.user.internal.AccountUtils;
import jp.co.valvilio.sdtd.user.internal.SsoSettings;
import jp.co.valvilio.sdtd.user.internal.TokenCacheUtils;
import jp.co.valvilio.sdtd.user.tokencache.TokenCache;

/**
 * A Login Manager is responsible for coordinating all of the services
 * that are required for a user to login to the platform.
 * Initialization of the Login Manager is done through the method
 * {@code initialize}.<p>
 */
final class LoginManagerImpl extends LoginManager {

    public final Context context;

    public final LoginService loginService;

    public final FingerprintService fingerprintService;

    public final DefaultChallengeService challengeService;

    public final AccountService accountService;

    public final TokenCache tokenCache;

    public LoginManagerImpl(Configuration configuration) {

        this.context = configuration.context;

        // The host depends on configuration.staging, and the resulting https URL becomes the
        // built-in auth provider's domain further down.
        String apiGatewayUrl = new Uri.Builder().scheme("https").authority(
            configuration.staging ? "stg.api-gateway.example" : "api-gateway.example").build().toString();

        // Set up the request Queue
        RequestQueue requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // The queue uses NoCache, so Volley keeps no response cache. It is started before being
        // passed to the login service, so requests added to it are dispatched.
        requestQueue.start();

        // Construct the sub-services
        this.accountService = AccountUtils.createAccountService(this.context);
        this.tokenCache = TokenCacheUtils.createTokenCache(this.context);
        // Order matters here: the login service needs the account service and token cache created
        // just above, and the fingerprint service on the next step needs this login service.
        this.loginService = new LoginServiceImpl(
            this.context, requestQueue, this.accountService, this.tokenCache);
        this.fingerprintService = FingerprintUtils.createFingerprintService(this.context, this.loginService);
        DefaultChallengeService.Builder challengeBuilder = new DefaultChallengeService.Builder();
        challengeBuilder.context = this.context;
        String challengeBaseUrl = configuration.staging
            ? "https://stg-challenger.example/v1.0/"
            : "https://challenger.example/v1.0/";
        challengeBuilder.baseUrl = challengeBaseUrl;
        challengeBuilder.pageId = "YOUR_CHALLENGE_PAGE_ID";
        // The challenge service receives the same staging-or-production base URL chosen above.
        this.challengeService = new DefaultChallengeService(
            challengeBaseUrl, "YOUR_CHALLENGE_PAGE_ID", this.context);

        // Register the build-in auth service
        AuthProviderRAE.Builder authProviderBuilder = new AuthProviderRAE.Builder();
        authProviderBuilder.tokenType = AuthProviderRAE.TokenType.JAPAN_ID;
        authProviderBuilder.clientId = "YOUR_CLIENT_ID";
        authProviderBuilder.clientSecret = SsoSettings.clientSecret;
        authProviderBuilder.scopes = SsoSettings.SCOPES;
        authProviderBuilder.domain = apiGatewayUrl;
        AuthProviderRAE authProvider = authProviderBuilder.build();

        // The built-in provider is registered before the configured ones, so a configured provider
        // using this same key is registered after it.
        loginService.registerAuthProvider2("user__internal_jid", authProvider);

        // Register the other service
        for (Map.Entry entry : (Set<Map.Entry>) configuration.authProviders.entrySet()) {
            // The map is raw, so each key must be a String and each value an AuthProvider; any
            // other entry throws ClassCastException here and aborts construction, which leaves the
            // global instance unset.
            loginService.registerAuthProvider2(
                (String) entry.getKey(), (AuthProvider) entry.getValue());
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Per the LoginService contract, this must be called on a background thread.
        return loginService.isLoggedIn();
    }

    @Override
    public AccountService getAccountService() {
        return this.accountService;
    }

    @Override
    public ChallengeService getChallengeService() {
        return this.challengeService;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public FingerprintService getFingerprintService() {
        return this.fingerprintService;
    }

    @Override
    public LoginService getLoginService() {
        return this.loginService;
    }

    @Override
    public TokenCache getTokenCache() {
        return this.tokenCache;
    }
}
