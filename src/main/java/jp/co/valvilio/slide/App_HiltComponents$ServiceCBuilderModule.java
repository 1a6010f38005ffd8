/*
 * Registers the service graph as a child of the installing graph and binds its Builder to Hilt's
 * generic service builder type.
 */
package jp.co.valvilio.slide;

import dagger.Binds;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

@dagger.Module(
    subcomponents = App_HiltComponents$ServiceC.class
)
interface App_HiltComponents$ServiceCBuilderModule {
  @Binds
  ServiceComponentBuilder bindServiceComponentBuilder(App_HiltComponents$ServiceC.Builder builder);
}
