/*
 * Dagger module whose single static provider binds the plain, unqualified boolean type to the
 * constant true.
 */
package jp.co.valvilio.slide.feature.settings.announcements.presentation;

import dagger.Module;
import dagger.Provides;

@Module
public final class AnnouncementViewModel_HiltModules$KeyModule {
  private AnnouncementViewModel_HiltModules$KeyModule() {}

  @Provides
  public static boolean provide() {
    return true;
  }
}
