/*
 * Registers the ViewModel graph as a child of the installing graph and binds its Builder to Hilt's
 * generic ViewModel builder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ViewModelC.class
)
interface App_HiltComponents$ViewModelCBuilderModule {
  @Binds
  ViewModelComponentBuilder bindViewModelComponentBuilder(
      App_HiltComponents$ViewModelC.Builder builder);
}
