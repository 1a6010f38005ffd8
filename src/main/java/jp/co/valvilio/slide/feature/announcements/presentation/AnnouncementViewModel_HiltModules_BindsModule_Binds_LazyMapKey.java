/*
 * Constant index zero for AnnouncementViewModel's binds-module lazy map key.
 */
package jp.co.valvilio.slide.feature.announcements.presentation;

public final class AnnouncementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int index = 0;
}
