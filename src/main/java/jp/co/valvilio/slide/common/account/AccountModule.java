/*
 * Dagger module that supplies AccountService by returning an AccountServiceNetwork instance
 * obtained from the injected provider.
 */
package jp.co.valvilio.slide.common.account;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Injects concrete class implementations for account services.
 */
@dagger.Module
public class AccountModule {

    @Singleton
    @Provides
    public AccountService getAccountService(Provider<AccountServiceNetwork> provider) {
        // The @Singleton scope means provider.get() runs once per component, so all injections
        // share that instance.
        return provider.get();
    }
}
