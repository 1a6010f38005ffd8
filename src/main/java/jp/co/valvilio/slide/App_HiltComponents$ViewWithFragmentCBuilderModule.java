/*
 * Registers the view-with-fragment graph as a child of the installing graph and exposes its
 * Builder under Hilt's generic builder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ViewWithFragmentC.class
)
interface App_HiltComponents$ViewWithFragmentCBuilderModule {
  @Binds
  ViewWithFragmentComponentBuilder bindViewWithFragmentComponentBuilder(
      App_HiltComponents$ViewWithFragmentC.Builder builder);
}
