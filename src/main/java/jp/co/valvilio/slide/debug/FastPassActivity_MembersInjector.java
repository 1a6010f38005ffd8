/*
 * Fills the settingService dependency of a FastPassActivity for Dagger. The instance is built
 * around a Provider, and each injectMembers call asks that provider for a SettingService and
 * writes it into the activity's mSettingService field through the static injectSettingService.
 */
package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.setting.SettingService;

public final class FastPassActivity_MembersInjector implements MembersInjector<FastPassActivity> {
  private final javax.inject.Provider<SettingService> settingServiceProvider;

  public FastPassActivity_MembersInjector(javax.inject.Provider<SettingService> settingServiceProvider) {
    this.settingServiceProvider = settingServiceProvider;
  }

  public static MembersInjector<FastPassActivity> create(javax.inject.Provider<SettingService> settingServiceProvider) {
    return new FastPassActivity_MembersInjector(settingServiceProvider);
  }

  @Override
  public void injectMembers(FastPassActivity instance) {
    injectSettingService(instance, settingServiceProvider.get());
  }

  /**
   * Can also be called on its own to set the field without a provider.
   */
  public static void injectSettingService(FastPassActivity instance, SettingService settingService) {
    instance.mSettingService = settingService;
  }
}
