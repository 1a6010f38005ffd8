/*
 * Publishes ServiceC's Builder under the ServiceComponentBuilder type and attaches ServiceC
 * beneath whichever component installs this module.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ServiceC.class)
abstract interface SlideApp_HiltComponents$ServiceCBuilderModule {
  @Binds
  abstract ServiceComponentBuilder bindServiceComponentBuilder(
      SlideApp_HiltComponents$ServiceC.Builder builder);
}
