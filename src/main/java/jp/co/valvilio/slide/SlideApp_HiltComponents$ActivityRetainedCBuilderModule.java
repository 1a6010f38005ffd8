/*
 * Installs ActivityRetainedC as a child of the installing component, here SingletonC, and exposes
 * its Builder as the ActivityRetainedComponentBuilder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ActivityRetainedC.class)
abstract interface SlideApp_HiltComponents$ActivityRetainedCBuilderModule {
  @Binds
  abstract ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(
      SlideApp_HiltComponents$ActivityRetainedC.Builder builder);
}
