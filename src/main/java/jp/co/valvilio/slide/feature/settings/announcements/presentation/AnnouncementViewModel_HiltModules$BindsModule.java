package jp.co.valvilio.slide.feature.settings.announcements.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AnnouncementViewModel_HiltModules$BindsModule {
  private AnnouncementViewModel_HiltModules$BindsModule() {}

  /**
   * Lets Dagger supply AnnouncementViewModel wherever a plain ViewModel is requested.
   */
  @Binds
  public abstract ViewModel binds(AnnouncementViewModel vm);
}
