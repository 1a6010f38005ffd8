/*
 * Attaches ViewWithFragmentC beneath the installing component, here FragmentC, and exposes its
 * Builder as the ViewWithFragmentComponentBuilder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$ViewWithFragmentC.class)
abstract interface SlideApp_HiltComponents$ViewWithFragmentCBuilderModule {
  @Binds
  abstract ViewWithFragmentComponentBuilder bindViewWithFragmentComponentBuilder(
      SlideApp_HiltComponents$ViewWithFragmentC.Builder builder);
}
