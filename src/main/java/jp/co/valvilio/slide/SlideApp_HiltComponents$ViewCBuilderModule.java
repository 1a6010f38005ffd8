/*
 * Attaches ViewC beneath the installing component, here ActivityC, and exposes its Builder as
 * ViewComponentBuilder.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ViewC.class)
abstract interface SlideApp_HiltComponents$ViewCBuilderModule {
  @Binds
  abstract ViewComponentBuilder bindViewComponentBuilder(SlideApp_HiltComponents$ViewC.Builder builder);
}
