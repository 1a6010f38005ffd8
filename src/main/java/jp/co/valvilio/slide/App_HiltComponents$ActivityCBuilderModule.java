/*
 * Makes the activity graph a child of any graph that installs this module, and exposes its Builder
 * as Hilt's generic ActivityComponentBuilder.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ActivityC.class
)
interface App_HiltComponents$ActivityCBuilderModule {
  @Binds
  ActivityComponentBuilder bindActivityComponentBuilder(App_HiltComponents$ActivityC.Builder builder);
}
