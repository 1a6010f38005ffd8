/*
 * Declares the injection entry point that Hilt_AnnouncementActivity reaches by casting its
 * component.
 */
package jp.co.valvilio.slide.home;

public interface AnnouncementActivity_GeneratedInjector {
   void injectAnnouncementActivity(AnnouncementActivity activity);
}
