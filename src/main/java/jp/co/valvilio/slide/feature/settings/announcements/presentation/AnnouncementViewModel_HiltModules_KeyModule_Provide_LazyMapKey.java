/*
 * Holds one public int constant, provideMapKey, fixed at compile time to 0.
 */
package jp.co.valvilio.slide.feature.settings.announcements.presentation;

public final class AnnouncementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideMapKey = 0;
}
