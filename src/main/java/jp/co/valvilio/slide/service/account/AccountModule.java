/*
 * Dagger module that exposes the AccountServiceNetwork binding as the singleton AccountService.
 */
package jp.co.valvilio.slide.service.account;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public final class AccountModule {
   @Provides
   @Singleton
   public static AccountService provideAccountService(Provider<AccountServiceNetwork> networkImpl) {
      // With Singleton scope this runs once per component, and all consumers share the result.
      return networkImpl.get();
   }
}
