/*
 * Fills SdkActivity's three @Inject fields for Dagger. The instance holds one Provider per field.
 * injectMembers asks each provider for a value in the order request queue, login service, staging
 * flag, and passes each value to a static setter that assigns the field; these setters can also be
 * called on their own. The fields are package-private, so this class must stay in SdkActivity's
 * package.
 */
package jp.co.valvilio.slide.debug;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.sdtd.user.LoginService;

public final class SdkActivity_MembersInjector implements MembersInjector<SdkActivity> {
  private final javax.inject.Provider<RequestQueue> requestQueueProvider;
  private final javax.inject.Provider<LoginService> loginServiceProvider;
  private final javax.inject.Provider<Boolean> stagingProvider;

  public SdkActivity_MembersInjector(javax.inject.Provider<RequestQueue> requestQueueProvider, javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<Boolean> stagingProvider) {
    this.requestQueueProvider = requestQueueProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.stagingProvider = stagingProvider;
  }

  public static MembersInjector<SdkActivity> create(javax.inject.Provider<RequestQueue> requestQueueProvider, javax.inject.Provider<LoginService> loginServiceProvider, javax.inject.Provider<Boolean> stagingProvider) {
    return new SdkActivity_MembersInjector(requestQueueProvider, loginServiceProvider, stagingProvider);
  }

  @Override
  public void injectMembers(SdkActivity instance) {
    injectRequestQueue(instance, requestQueueProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    // stagingProvider yields a Boolean that is unboxed for injectStaging, so a null value would
    // throw NullPointerException here.
    injectStaging(instance, stagingProvider.get());
  }

  public static void injectRequestQueue(SdkActivity instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectLoginService(SdkActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  @Named("staging")
  public static void injectStaging(SdkActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
