package jp.co.valvilio.slide;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

import jp.co.valvilio.slide.common.push.PushService_GeneratedInjector;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService_GeneratedInjector;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService_GeneratedInjector;
import jp.co.valvilio.slide.geo.service.GeoIntentService_GeneratedInjector;

/**
 * Child of SingletonC. With no modules of its own, it offers singleton bindings plus the Service
 * instance, and only the listed service types can be injected.
 */
@Subcomponent
public abstract class SlideApp_HiltComponents$ServiceC
    implements ServiceComponent,
        GeneratedComponent,
        PushService_GeneratedInjector,
        LockScreenForegroundService_GeneratedInjector,
        LocationUpdatesIntentService_GeneratedInjector,
        GeoIntentService_GeneratedInjector {
  @Subcomponent.Builder
  public interface Builder extends ServiceComponentBuilder {
    @Override
    ServiceComponentBuilder service(@BindsInstance Service service);
  }
}
