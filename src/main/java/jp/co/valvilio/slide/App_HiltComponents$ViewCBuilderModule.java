/*
 * Registers the view graph as a child of the installing graph and exposes its Builder under Hilt's
 * generic type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ViewC.class
)
interface App_HiltComponents$ViewCBuilderModule {
  @Binds
  ViewComponentBuilder bindViewComponentBuilder(App_HiltComponents$ViewC.Builder builder);
}
