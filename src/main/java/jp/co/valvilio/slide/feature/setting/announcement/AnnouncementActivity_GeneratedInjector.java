/*
 * Declares one inject method that takes an AnnouncementActivity.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

public interface AnnouncementActivity_GeneratedInjector {
  void inject(AnnouncementActivity announcementActivity);
}
