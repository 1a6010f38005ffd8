/*
 * Fills the two injected fields of AnnouncementActivity, the app preferences and the application
 * object, fetching each from its provider once per injectMembers call. The static setters write
 * the fields directly and can be used alone.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

import dagger.MembersInjector;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.prefs.AppPref;

public final class AnnouncementActivity_MembersInjector implements MembersInjector<AnnouncementActivity> {
  private final javax.inject.Provider<AppPref> appPrefProvider;
  private final javax.inject.Provider<SlideApp> slideAppProvider;

  public AnnouncementActivity_MembersInjector(javax.inject.Provider<AppPref> appPrefProvider, javax.inject.Provider<SlideApp> slideAppProvider) {
    this.appPrefProvider = appPrefProvider;
    this.slideAppProvider = slideAppProvider;
  }

  public static MembersInjector<AnnouncementActivity> create(javax.inject.Provider<AppPref> appPrefProvider, javax.inject.Provider<SlideApp> slideAppProvider) {
    return new AnnouncementActivity_MembersInjector(appPrefProvider, slideAppProvider);
  }

  @Override
  public void injectMembers(AnnouncementActivity instance) {
    // AppPref is set first; onCreate reads it for the theme and the tooltip, and __slideApp is
    // used for tracking.
    injectAppPref(instance, appPrefProvider.get());
    injectSlideApp(instance, slideAppProvider.get());
  }

  public static void injectAppPref(AnnouncementActivity instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  /**
   * Writes the underscored field name as it is declared on the activity.
   */
  public static void injectSlideApp(AnnouncementActivity instance, SlideApp slideApp) {
    instance.__slideApp = slideApp;
  }
}
