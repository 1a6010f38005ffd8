/*
 * Dagger module that binds SettingService to SettingServiceNetwork; @Singleton keeps the first
 * instance taken from the Provider.
 */
package jp.co.valvilio.slide.common.setting;

import dagger.Provides;

import javax.inject.Provider;
import javax.inject.Singleton;

@dagger.Module
public final class SettingModule {

  @Provides
  @Singleton
  public static SettingService provideSettingService(Provider<SettingServiceNetwork> networkImpl) {
    return networkImpl.get();
  }
}
