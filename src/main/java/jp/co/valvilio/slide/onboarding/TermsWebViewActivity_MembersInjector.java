/*
 * Injects the activity's staging flag from the Boolean provider qualified as "staging", reading
 * the provider anew on each injection.
 */
package jp.co.valvilio.slide.onboarding;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class TermsWebViewActivity_MembersInjector implements MembersInjector<TermsWebViewActivity> {
  private final Provider<Boolean> stagingProvider;

  public TermsWebViewActivity_MembersInjector(Provider<Boolean> stagingProvider) {
    this.stagingProvider = stagingProvider;
  }

  @Override
  public void injectMembers(TermsWebViewActivity instance) {
    // The provider's Boolean is unboxed into a primitive, so a null value would throw here.
    injectStaging(instance, stagingProvider.get());
  }

  @Named("staging")
  public static void injectStaging(TermsWebViewActivity instance, boolean staging) {
    instance.staging = staging;
  }
}
