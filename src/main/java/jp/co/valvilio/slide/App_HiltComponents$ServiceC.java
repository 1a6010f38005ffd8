/*
 * Declares the per-service graph, a child of the singleton graph, built by ServiceComponentManager
 * from a Service and used to inject the three listed services. It installs no modules, so it
 * offers the Service plus everything bound at application level.
 */
package jp.co.valvilio.slide;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.common.push.PushService_GeneratedInjector;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService_GeneratedInjector;
import jp.co.valvilio.slide.geo.service.GeoIntentService_GeneratedInjector;

@Subcomponent
public abstract class App_HiltComponents$ServiceC
    implements ServiceComponent,
        GeneratedComponent,
        PushService_GeneratedInjector,
        LocationUpdatesIntentService_GeneratedInjector,
        GeoIntentService_GeneratedInjector {
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
    /**
     * The Service must be passed before build(); a null service is rejected.
     */
    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
