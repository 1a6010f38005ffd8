/*
 * Declares the root application graph, whose @Singleton-scoped bindings keep one instance per
 * graph. The retained and service builder modules make activity-retained and service graphs its
 * children, so every other graph reaches these bindings. Besides injecting the App class and the
 * lock-screen receiver, it implements entry-point interfaces that let code outside injection, such
 * as workers and helpers, pull objects from it through Hilt's entry-point lookup.
 */
package jp.co.valvilio.slide;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.co.valvilio.slide.common.abtest.AbTestModule;
import jp.co.valvilio.slide.common.account.AccountModule;
import jp.co.valvilio.slide.common.ads.AdModule;
import jp.co.valvilio.slide.common.ads.LuckyCoinModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.coupon.CouponModule;
import jp.co.valvilio.slide.common.geofence.GeofenceGeoAdResultFinalModule;
import jp.co.valvilio.slide.common.geofence.GeofenceGeofenceResultModule;
import jp.co.valvilio.slide.common.id.IdModule;
import jp.co.valvilio.slide.common.mission.MissionModule;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.mock.MockModuleEntryPoint;
import jp.co.valvilio.slide.common.points.PointsModule;
import jp.co.valvilio.slide.common.promo.PromotionCodeModule;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.util.HiltWrapper_IntentHelper_IntentHelperEntryPoint;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.lockscreen.LockScreenReceiver_GeneratedInjector;
import jp.co.valvilio.slide.module.AdTrackingModule;
import jp.co.valvilio.slide.module.ContentModule;
import jp.co.valvilio.slide.service.ad.runa.RunaAd;
import jp.co.valvilio.slide.service.tracking.SendAdTrackingWorker;
import jp.co.valvilio.slide.webview.WebViewHelper;

/**
 * A dependency any listed module needs must be bound exactly once across these modules, or the
 * graph fails to compile. ApplicationContextModule supplies the application Context that other
 * modules may request.
 */
@Singleton
@Component(
    modules = {
      AbTestModule.class,
      AccountModule.class,
      AdModule.class,
      AdTrackingModule.class,
      AppModule.class,
      App_HiltComponents$ActivityRetainedCBuilderModule.class,
      App_HiltComponents$ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      AuthModule.class,
      ContentModule.class,
      CouponModule.class,
      DatabaseModule.class,
      GeofenceGeoAdResultFinalModule.class,
      GeofenceGeofenceResultModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      IdModule.class,
      LuckyCoinModule.class,
      MissionModule.class,
      MockModule.class,
      PointsModule.class,
      PromotionCodeModule.class,
      SettingModule.class,
      TrackingModule.class,
      VolleyModule.class
    }
)
public abstract class App_HiltComponents$SingletonC
    implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        App_GeneratedInjector,
        MockModuleEntryPoint,
        HiltWrapper_IntentHelper_IntentHelperEntryPoint,
        LockScreenReceiver_GeneratedInjector,
        RunaAd.RunaAdEntryPoint,
        SendAdTrackingWorker.SendAdTrackingEntryPoint,
        WebViewHelper.WebViewHelperEntryPoint {
  // Multibound set of fragment-context flags that Hilt consults; using a set lets the flag stay
  // unbound, in which case the set is empty and the default behaviour applies.
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  // Resolved from whichever listed module binds a boolean qualified @Named("debugToast"); the
  // qualifier must match exactly, or Dagger reports a missing binding at build time.
  @Override
  @Named("debugToast")
  public abstract boolean isDebugToast();
}
