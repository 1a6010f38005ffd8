/*
 * Base application class that creates the app-wide singleton component on demand and injects the
 * App instance during onCreate. The ComponentSupplier builds the component from an application
 * context module plus fourteen other modules, creating a default instance of any module that is
 * still null in the builder. generatedComponent() hands requests to ApplicationComponentManager.
 * onCreate injects the App before calling super.onCreate, so injected fields are already set when
 * the superclass start-up code runs.
 */
package jp.co.valvilio.slide;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Preconditions;

import jp.co.valvilio.slide.common.account.AccountModule;
import jp.co.valvilio.slide.common.ads.AdModule;
import jp.co.valvilio.slide.common.ads.LuckyCoinModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.id.IdModule;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.points.PointsModule;
import jp.co.valvilio.slide.common.promo.PromotionCodeModule;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.module.AdTrackingModule;
import jp.co.valvilio.slide.module.ContentModule;

abstract class Hilt_App extends MultiDexApplication implements GeneratedComponentManager<Object> {
  /**
   * The supplier body runs when ApplicationComponentManager asks for the component, not when this
   * field is initialised.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      DaggerApp_HiltComponents_SingletonC$Builder builder = new DaggerApp_HiltComponents_SingletonC$Builder(0);
      // The context module wraps this application instance and is set unconditionally, unlike the
      // other modules.
      builder.applicationContextModule = new ApplicationContextModule(Hilt_App.this);
      // Each module still null in the builder is given a new instance made with its no-argument
      // constructor; the same pattern repeats for every module below.
      if (builder.accountModule == null) {
        builder.accountModule = new AccountModule();
      }
      if (builder.adModule == null) {
        builder.adModule = new AdModule();
      }
      if (builder.adTrackingModule == null) {
        builder.adTrackingModule = new AdTrackingModule();
      }
      // Throws if the application context module is null; it is assigned just above, so this only
      // fails if that assignment is moved or removed.
      Preconditions.checkBuilderRequirement(builder.applicationContextModule, ApplicationContextModule.class);
      if (builder.authModule == null) {
        builder.authModule = new AuthModule();
      }
      if (builder.contentModule == null) {
        builder.contentModule = new ContentModule();
      }
      if (builder.databaseModule == null) {
        builder.databaseModule = new DatabaseModule();
      }
      if (builder.idModule == null) {
        builder.idModule = new IdModule();
      }
      if (builder.luckyCoinModule == null) {
        builder.luckyCoinModule = new LuckyCoinModule();
      }
      if (builder.mockModule == null) {
        builder.mockModule = new MockModule();
      }
      if (builder.pointsModule == null) {
        builder.pointsModule = new PointsModule();
      }
      if (builder.promotionCodeModule == null) {
        builder.promotionCodeModule = new PromotionCodeModule();
      }
      if (builder.settingModule == null) {
        builder.settingModule = new SettingModule();
      }
      if (builder.trackingModule == null) {
        builder.trackingModule = new TrackingModule();
      }
      if (builder.volleyModule == null) {
        builder.volleyModule = new VolleyModule();
      }
      // The fifteen modules are passed in the constructor's parameter order, which is alphabetical
      // by module name.
      return new DaggerApp_HiltComponents_SingletonC$SingletonCImpl(builder.accountModule, builder.adModule,
          builder.adTrackingModule, builder.applicationContextModule, builder.authModule, builder.contentModule,
          builder.databaseModule, builder.idModule, builder.luckyCoinModule, builder.mockModule,
          builder.pointsModule, builder.promotionCodeModule, builder.settingModule, builder.trackingModule,
          builder.volleyModule);
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards against injecting twice if onCreate runs again on the same instance.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    // The casts assume the component implements App_GeneratedInjector and that this object is an
    // App; injectApp fills the App's injected members.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    }
    super.onCreate();
  }
}
