/*
 * Registers AnnouncementViewModel in Hilt's ViewModel map under its fully qualified class name, so
 * a lookup by that string key returns the injected instance.
 */
package jp.co.valvilio.slide.feature.settings.announcements.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class AnnouncementViewModel_HiltModules$BindsModule {
  /**
   * Never instantiated: the binding method is abstract, so Dagger reads it only as a declaration.
   */
  private AnnouncementViewModel_HiltModules$BindsModule() {}

  /**
   * Adds AnnouncementViewModel to Hilt's ViewModel map, keyed by its class name.
   */
  @Binds
  @IntoMap
  @StringKey("jp.co.valvilio.slide.feature.settings.announcements.presentation.AnnouncementViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(AnnouncementViewModel vm);
}
