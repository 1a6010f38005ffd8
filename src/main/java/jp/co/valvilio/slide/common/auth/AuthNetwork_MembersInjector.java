/*
 * Assigns the two injected fields of an AuthNetwork. injectMembers pulls one SpsAccessTokenManager
 * and one CheckLoginStatusUseCase from the providers and writes them into mSpsAccessTokenManager
 * and checkLoginStatusUseCase through the static helpers, which can also be used on their own. The
 * helpers write the fields directly, so they need package access and must run before AuthNetwork
 * code reads those fields. create() is a static factory that does the same as the constructor.
 */
package jp.co.valvilio.slide.common.auth;

import dagger.MembersInjector;

import jp.co.valvilio.slide.domain.CheckLoginStatusUseCase;

public final class AuthNetwork_MembersInjector implements MembersInjector<AuthNetwork> {
  private final javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider;
  private final javax.inject.Provider<CheckLoginStatusUseCase> checkLoginStatusUseCaseProvider;

  public AuthNetwork_MembersInjector(javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider, javax.inject.Provider<CheckLoginStatusUseCase> checkLoginStatusUseCaseProvider) {
    this.spsAccessTokenManagerProvider = spsAccessTokenManagerProvider;
    this.checkLoginStatusUseCaseProvider = checkLoginStatusUseCaseProvider;
  }

  public static MembersInjector<AuthNetwork> create(javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider, javax.inject.Provider<CheckLoginStatusUseCase> checkLoginStatusUseCaseProvider) {
    return new AuthNetwork_MembersInjector(spsAccessTokenManagerProvider, checkLoginStatusUseCaseProvider);
  }

  @Override
  public void injectMembers(AuthNetwork instance) {
    // Each injectMembers call asks the providers again, so injecting the same object twice may
    // assign fresh instances, depending on how each provider is scoped.
    injectMSpsAccessTokenManager(instance, spsAccessTokenManagerProvider.get());
    injectCheckLoginStatusUseCase(instance, checkLoginStatusUseCaseProvider.get());
  }

  public static void injectMSpsAccessTokenManager(AuthNetwork authNetwork,
      SpsAccessTokenManager spsAccessTokenManager) {
    authNetwork.mSpsAccessTokenManager = spsAccessTokenManager;
  }

  public static void injectCheckLoginStatusUseCase(AuthNetwork authNetwork,
      CheckLoginStatusUseCase checkLoginStatusUseCase) {
    authNetwork.checkLoginStatusUseCase = checkLoginStatusUseCase;
  }
}
