package jp.co.valvilio.slide.common.auth;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.user.LoginService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.data.UserPref;

public final class AuthNetwork_MembersInjector implements MembersInjector<AuthNetwork> {
  private final javax.inject.Provider<LoginService> loginServiceProvider;
  private final javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;
  private final javax.inject.Provider<UserPref> userPrefProvider;
  private final javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider;

  public AuthNetwork_MembersInjector(javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<UserPref> userPrefProvider, javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.userPrefProvider = userPrefProvider;
    this.spsAccessTokenManagerProvider = spsAccessTokenManagerProvider;
  }

  public static MembersInjector<AuthNetwork> create(javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<UserPref> userPrefProvider, javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider) {
    return new AuthNetwork_MembersInjector(loginServiceProvider, appConfigHolderProvider, userPrefProvider, spsAccessTokenManagerProvider);
  }

  @Override
  public void injectMembers(AuthNetwork instance) {
    injectLoginService(instance, loginServiceProvider.get());
    injectConfigHolder(instance, appConfigHolderProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTokenManager(instance, spsAccessTokenManagerProvider.get());
  }

  public static void injectLoginService(AuthNetwork authNetwork, LoginService loginService) {
    authNetwork.loginService = loginService;
  }

  public static void injectConfigHolder(AuthNetwork authNetwork, AppConfigHolder appConfigHolder) {
    authNetwork.configHolder = appConfigHolder;
  }

  public static void injectUserPref(AuthNetwork authNetwork, UserPref userPref) {
    authNetwork.userPref = userPref;
  }

  public static void injectTokenManager(AuthNetwork authNetwork,
      SpsAccessTokenManager spsAccessTokenManager) {
    authNetwork.tokenManager = spsAccessTokenManager;
  }
}
