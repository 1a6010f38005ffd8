/*
 * Dagger module binding AnnouncementViewModel to the ViewModel type through an abstract method
 * Dagger implements.
 */
package jp.co.valvilio.slide.feature.announcements.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class AnnouncementViewModel_HiltModules$BindsModule {
  private AnnouncementViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(AnnouncementViewModel vm);
}
