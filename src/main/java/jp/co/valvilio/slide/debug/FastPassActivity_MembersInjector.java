package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.setting.SettingService;

/**
 * Writes the field directly, so FastPassActivity.settingService must stay non-private and in this
 * package.
 */
public final class FastPassActivity_MembersInjector implements MembersInjector<FastPassActivity> {
  public static void injectSettingService(FastPassActivity instance, SettingService settingService) {
    instance.settingService = settingService;
  }
}
