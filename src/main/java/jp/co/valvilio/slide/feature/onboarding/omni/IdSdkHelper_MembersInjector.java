/*
 * Sets two boolean fields on an IdSdkHelper: injectMembers reads the test and staging providers
 * and writes their values into isTest and isStaging through the static setters.
 */
package jp.co.valvilio.slide.feature.onboarding.omni;

import dagger.MembersInjector;

import javax.inject.Named;

public final class IdSdkHelper_MembersInjector implements MembersInjector<IdSdkHelper> {
  private final javax.inject.Provider<Boolean> testEnvironmentProvider;
  private final javax.inject.Provider<Boolean> stagingProvider;

  public IdSdkHelper_MembersInjector(javax.inject.Provider<Boolean> testEnvironmentProvider, javax.inject.Provider<Boolean> stagingProvider) {
    this.testEnvironmentProvider = testEnvironmentProvider;
    this.stagingProvider = stagingProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<IdSdkHelper> create(javax.inject.Provider<Boolean> testEnvironmentProvider, javax.inject.Provider<Boolean> stagingProvider) {
    return new IdSdkHelper_MembersInjector(testEnvironmentProvider, stagingProvider);
  }

  @Override
  public void injectMembers(IdSdkHelper instance) {
    // Each injectMembers call asks the providers again; a null Boolean from get would throw
    // NullPointerException when unboxed for the setter.
    setTestEnvironment(instance, testEnvironmentProvider.get());
    setStaging(instance, stagingProvider.get());
  }

  @Named("test")
  public static void setTestEnvironment(IdSdkHelper instance, boolean testEnvironment) {
    instance.isTest = testEnvironment;
  }

  @Named("staging")
  public static void setStaging(IdSdkHelper instance, boolean staging) {
    instance.isStaging = staging;
  }
}
