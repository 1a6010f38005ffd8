package jp.co.valvilio.slide.webview.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Exposes SlideWebViewModel as a ViewModel. The private constructor prevents instances.
 */
@dagger.Module
public abstract class SlideWebViewModel_HiltModules$BindsModule {
   private SlideWebViewModel_HiltModules$BindsModule() {}

   @Binds
   public abstract ViewModel bindSlideWebViewModel(SlideWebViewModel vm);
}
