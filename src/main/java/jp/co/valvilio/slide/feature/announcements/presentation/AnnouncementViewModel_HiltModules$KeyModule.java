/*
 * Dagger module that supplies a constant true boolean binding for AnnouncementViewModel's keys.
 */
package jp.co.valvilio.slide.feature.announcements.presentation;

import dagger.Provides;

@dagger.Module
public final class AnnouncementViewModel_HiltModules$KeyModule {
  private AnnouncementViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static boolean provide() {
    return true;
  }
}
