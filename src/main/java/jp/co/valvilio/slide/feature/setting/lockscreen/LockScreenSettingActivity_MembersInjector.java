package jp.co.valvilio.slide.feature.setting.lockscreen;

import dagger.MembersInjector;

import javax.inject.Named;

public final class LockScreenSettingActivity_MembersInjector implements MembersInjector<LockScreenSettingActivity> {
  @Named("staging")
  public static void injectStaging(LockScreenSettingActivity instance, boolean mStaging) {
    instance.isStaging = mStaging;
  }
}
