/*
 * Performs Dagger member injection for AppListRefactorActivity. It reads a Boolean qualified as
 * @Named("staging") from a provider and writes it to the activity's isStaging field.
 */
package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AppListRefactorActivity_MembersInjector implements MembersInjector<AppListRefactorActivity> {
  private final Provider<Boolean> stagingProvider;

  public AppListRefactorActivity_MembersInjector(Provider<Boolean> stagingProvider) {
    this.stagingProvider = stagingProvider;
  }

  @Override
  public void injectMembers(AppListRefactorActivity instance) {
    // The provider is queried on each call, and its Boolean is unboxed for injectStaging, so a
    // null value would throw a NullPointerException.
    injectStaging(instance, stagingProvider.get());
  }

  @Named("staging")
  public static void injectStaging(AppListRefactorActivity instance, boolean isStaging) {
    instance.isStaging = isStaging;
  }
}
