/*
 * Dagger module binding PointHistoyViewModel to the ViewModel type, so a request for ViewModel
 * through this binding yields that view model.
 */
package jp.co.valvilio.slide.debug.ui.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PointHistoyViewModel_HiltModules$BindsModule {
   private PointHistoyViewModel_HiltModules$BindsModule() {}

   @Binds
   public abstract ViewModel bindPointHistoyViewModel(PointHistoyViewModel vm);
}
