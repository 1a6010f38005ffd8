/*
 * Declares one inject method that takes an AnnouncementActivityNew.
 */
package jp.co.valvilio.slide.feature.setting.announcement;

public interface AnnouncementActivityNew_GeneratedInjector {
  void inject(AnnouncementActivityNew announcementActivityNew);
}
