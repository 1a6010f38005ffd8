/*
 * Makes FragmentC a child of the installing component, here ActivityC, and exposes its Builder as
 * FragmentComponentBuilder.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$FragmentC.class)
abstract interface SlideApp_HiltComponents$FragmentCBuilderModule {
  @Binds
  abstract FragmentComponentBuilder bindFragmentComponentBuilder(
      SlideApp_HiltComponents$FragmentC.Builder builder);
}
