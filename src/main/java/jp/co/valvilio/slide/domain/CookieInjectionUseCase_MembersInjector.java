/*
 * Fills the injected fields of an existing CookieInjectionUseCase. Seven providers are captured at
 * construction, and injectMembers asks each one for a value and writes it through a matching
 * static setter. Each static setter assigns one field directly, so it can also be called alone.
 * The target's fields must be visible from this package.
 */
package jp.co.valvilio.slide.domain;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.auth.SpsAccessTokenManager;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.prefs.AppPref;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper;

public final class CookieInjectionUseCase_MembersInjector implements MembersInjector<CookieInjectionUseCase> {
  private final javax.inject.Provider<IdSdkHelper> idSdkHelperProvider;
  private final javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider;
  private final javax.inject.Provider<AppPref> appPrefProvider;
  private final javax.inject.Provider<UserPref> userPrefProvider;
  private final javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;
  private final javax.inject.Provider<MockService> mockServiceProvider;
  /**
   * Boxed Boolean; injectMembers unboxes it when calling injectPreProd, so a null value would
   * throw NullPointerException.
   */
  private final javax.inject.Provider<Boolean> preProdProvider;

  /**
   * Stores the providers without calling them, so construction never triggers dependency creation.
   */
  public CookieInjectionUseCase_MembersInjector(javax.inject.Provider<IdSdkHelper> idSdkHelperProvider, javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider, javax.inject.Provider<AppPref> appPrefProvider, javax.inject.Provider<UserPref> userPrefProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<Boolean> preProdProvider) {
    this.idSdkHelperProvider = idSdkHelperProvider;
    this.spsAccessTokenManagerProvider = spsAccessTokenManagerProvider;
    this.appPrefProvider = appPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.mockServiceProvider = mockServiceProvider;
    this.preProdProvider = preProdProvider;
  }

  /**
   * Static factory equivalent to the constructor; each provider is kept, not resolved, until
   * injectMembers runs.
   */
  public static MembersInjector<CookieInjectionUseCase> create(javax.inject.Provider<IdSdkHelper> idSdkHelperProvider, javax.inject.Provider<SpsAccessTokenManager> spsAccessTokenManagerProvider, javax.inject.Provider<AppPref> appPrefProvider, javax.inject.Provider<UserPref> userPrefProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<Boolean> preProdProvider) {
    return new CookieInjectionUseCase_MembersInjector(idSdkHelperProvider, spsAccessTokenManagerProvider, appPrefProvider, userPrefProvider, appConfigHolderProvider, mockServiceProvider, preProdProvider);
  }

  @Override
  public void injectMembers(CookieInjectionUseCase instance) {
    // Every call resolves each provider again, so a provider that yields new objects gives each
    // injection fresh values. Fields are set in this order; if one get throws, the fields above it
    // are already written and the rest stay untouched.
    injectIdSdkHelper(instance, idSdkHelperProvider.get());
    injectSpsAccessTokenManager(instance, spsAccessTokenManagerProvider.get());
    injectMAppPref(instance, appPrefProvider.get());
    injectMUserPref(instance, userPrefProvider.get());
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
    injectMockService(instance, mockServiceProvider.get());
    injectPreProd(instance, preProdProvider.get());
  }

  /**
   * Plain field assignment with no null check; the instance keeps whatever value is passed.
   */
  public static void injectIdSdkHelper(CookieInjectionUseCase instance, IdSdkHelper idSdkHelper) {
    instance.idSdkHelper = idSdkHelper;
  }

  public static void injectSpsAccessTokenManager(CookieInjectionUseCase instance, SpsAccessTokenManager spsAccessTokenManager) {
    instance.spsAccessTokenManager = spsAccessTokenManager;
  }

  public static void injectMAppPref(CookieInjectionUseCase instance, AppPref mAppPref) {
    instance.mAppPref = mAppPref;
  }

  public static void injectMUserPref(CookieInjectionUseCase instance, UserPref mUserPref) {
    instance.mUserPref = mUserPref;
  }

  public static void injectAppConfigHolder(CookieInjectionUseCase instance, AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }

  public static void injectMockService(CookieInjectionUseCase instance, MockService mockService) {
    instance.mockService = mockService;
  }

  /**
   * The qualifier names which Boolean binding feeds this parameter, separating it from any other
   * Boolean in the graph.
   */
  @Named("preProd")
  public static void injectPreProd(CookieInjectionUseCase instance, boolean preProd) {
    instance.preProd = preProd;
  }
}
