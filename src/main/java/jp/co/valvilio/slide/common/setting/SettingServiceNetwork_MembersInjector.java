/*
 * Dagger MembersInjector that sets SettingServiceNetwork.isStaging from the Boolean bound under
 * @Named("staging"). injectMembers unboxes the provider's value into injectStaging, which writes
 * the field directly.
 */
package jp.co.valvilio.slide.common.setting;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class SettingServiceNetwork_MembersInjector implements MembersInjector<SettingServiceNetwork> {
  private final Provider<Boolean> stagingProvider;

  public SettingServiceNetwork_MembersInjector(Provider<Boolean> stagingProvider) {
    this.stagingProvider = stagingProvider;
  }

  @Override
  public void injectMembers(SettingServiceNetwork instance) {
    injectStaging(instance, stagingProvider.get());
  }

  @Named("staging")
  public static void injectStaging(SettingServiceNetwork instance, boolean staging) {
    instance.isStaging = staging;
  }
}
