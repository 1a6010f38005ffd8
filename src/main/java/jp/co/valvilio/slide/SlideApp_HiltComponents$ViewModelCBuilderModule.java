/*
 * Attaches ViewModelC beneath the installing component, here ActivityRetainedC, and exposes its
 * Builder as ViewModelComponentBuilder.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ViewModelC.class)
abstract interface SlideApp_HiltComponents$ViewModelCBuilderModule {
  @Binds
  abstract ViewModelComponentBuilder bindViewModelComponentBuilder(
      SlideApp_HiltComponents$ViewModelC.Builder builder);
}
