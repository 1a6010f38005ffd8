/*
 * Dagger members injector that copies the staging flag from its provider into a
 * LockScreenSettingActivity's isStaging field.
 */
package jp.co.valvilio.slide.feature.setting.lockscreen;

import dagger.MembersInjector;

import javax.inject.Named;

public final class LockScreenSettingActivity_MembersInjector implements MembersInjector<LockScreenSettingActivity> {
  private final javax.inject.Provider<Boolean> mStagingProvider;

  public LockScreenSettingActivity_MembersInjector(javax.inject.Provider<Boolean> mStagingProvider) {
    this.mStagingProvider = mStagingProvider;
  }

  public static MembersInjector<LockScreenSettingActivity> create(javax.inject.Provider<Boolean> mStagingProvider) {
    return new LockScreenSettingActivity_MembersInjector(mStagingProvider);
  }

  @Override
  public void injectMembers(LockScreenSettingActivity instance) {
    // The provider is queried on every injectMembers call rather than once at construction.
    injectStaging(instance, mStagingProvider.get());
  }

  @Named("staging")
  public static void injectStaging(LockScreenSettingActivity instance, boolean mStaging) {
    // Static, so callers can set the field directly from a value without a provider; it writes the
    // field with no checks.
    instance.isStaging = mStaging;
  }
}
