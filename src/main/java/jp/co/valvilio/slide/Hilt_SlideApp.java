/*
 * Application base that supplies the singleton component and injects the SlideApp members before
 * the rest of onCreate runs. The ComponentSupplier builds the component: it wraps this application
 * in ApplicationContextModule and fills any of the four other modules that are still null with a
 * new instance. generatedComponent delegates to ApplicationComponentManager, which obtains the
 * component from that supplier.
 */
package jp.co.valvilio.slide;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import jp.co.valvilio.slide.feature.search.di.SearchModule;
import jp.co.valvilio.slide.geo.data.GeoModule;
import jp.co.valvilio.slide.module.TrackingModule;

/** A hilt-generated base class for the application's Application class. */
public abstract class Hilt_SlideApp extends MultiDexApplication
        implements GeneratedComponentManager<Object> {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          DaggerSlideApp_HiltComponents_SingletonC$Builder builder = new DaggerSlideApp_HiltComponents_SingletonC$Builder(0);
          builder.applicationContextModule = new ApplicationContextModule(Hilt_SlideApp.this);
          // Any module not already set gets a default instance, so the component constructor
          // always receives five non-null modules.
          if (builder.coroutineModule == null) {
            builder.coroutineModule = new CoroutineModule();
          }
          if (builder.geoModule == null) {
            builder.geoModule = new GeoModule();
          }
          if (builder.searchModule == null) {
            builder.searchModule = new SearchModule();
          }
          if (builder.trackingModule == null) {
            builder.trackingModule = new TrackingModule();
          }
          return new DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl(builder.applicationContextModule,
              builder.coroutineModule, builder.geoModule, builder.searchModule, builder.trackingModule);
        }
      });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the fields are already set when the superclass
    // onCreate runs; the flag stops a second injection if onCreate is called again.
    if (!injected) {
      injected = true;
      ((SlideApp_GeneratedInjector) generatedComponent()).inject((SlideApp) this);
    }
    super.onCreate();
  }
}
