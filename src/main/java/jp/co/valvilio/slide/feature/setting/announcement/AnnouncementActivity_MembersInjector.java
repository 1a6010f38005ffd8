package jp.co.valvilio.slide.feature.setting.announcement;

import dagger.MembersInjector;

import jp.co.valvilio.slide.SlideApp;
import jp.co.valvilio.slide.common.prefs.AppPref;

public final class AnnouncementActivity_MembersInjector implements MembersInjector<AnnouncementActivity> {
  public static void injectAppPref(AnnouncementActivity instance, AppPref appPref) {
    instance.appPref = appPref;
  }

  public static void injectSlideApp(AnnouncementActivity instance, SlideApp slideApp) {
    instance.__slideApp = slideApp;
  }
}
