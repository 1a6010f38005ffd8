/*
 * Installs the activity-retained graph as a child of the graph using this module, and binds its
 * Builder to Hilt's generic ActivityRetainedComponentBuilder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ActivityRetainedC.class
)
interface App_HiltComponents$ActivityRetainedCBuilderModule {
  @Binds
  ActivityRetainedComponentBuilder bindActivityRetainedComponentBuilder(
      App_HiltComponents$ActivityRetainedC.Builder builder);
}
