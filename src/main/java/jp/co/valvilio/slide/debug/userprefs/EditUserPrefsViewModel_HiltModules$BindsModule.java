package jp.co.valvilio.slide.debug.userprefs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class EditUserPrefsViewModel_HiltModules$BindsModule {
  private EditUserPrefsViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(EditUserPrefsViewModel vm);
}
