/*
 * Registers the fragment graph as a child of the installing graph and exposes its Builder under
 * Hilt's generic fragment builder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$FragmentC.class
)
interface App_HiltComponents$FragmentCBuilderModule {
  @Binds
  FragmentComponentBuilder bindFragmentComponentBuilder(App_HiltComponents$FragmentC.Builder builder);
}
