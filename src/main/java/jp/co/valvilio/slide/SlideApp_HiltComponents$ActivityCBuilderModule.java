/*
 * Makes ActivityC a child of whichever component installs this module, and publishes its Builder
 * under the ActivityComponentBuilder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ActivityC.class)
abstract interface SlideApp_HiltComponents$ActivityCBuilderModule {
  @Binds
  abstract ActivityComponentBuilder bindActivityComponentBuilder(
      SlideApp_HiltComponents$ActivityC.Builder builder);
}
