/*
 * Adds EditUserPrefsViewModel to Hilt's view-model map, keyed by the view model's fully qualified
 * class name as a string; Dagger implements the abstract binding.
 */
package jp.co.valvilio.slide.debug.userprefs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public abstract class EditUserPrefsViewModel_HiltModules$BindsModule {
  private EditUserPrefsViewModel_HiltModules$BindsModule() {
  }

  @Binds
  @IntoMap
  @StringKey("jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(EditUserPrefsViewModel vm);
}
