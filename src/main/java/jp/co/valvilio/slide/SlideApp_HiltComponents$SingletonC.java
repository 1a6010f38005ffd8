/*
 * Declares the root Dagger component, scoped @Singleton, from which every other component in this
 * set descends. It installs the builder modules for ActivityRetainedC and ServiceC, and those lead
 * on to the activity, view-model, fragment, view and rewarded-ad components. Bindings from its
 * modules are visible to all descendants. A @Singleton-scoped binding yields one instance per
 * SingletonC, shared by all of them. Code outside the component tree reaches bindings through the
 * entry-point interfaces listed on the class.
 */
package jp.co.valvilio.slide;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Singleton;

import jp.co.valvilio.slide.common.abtest.AbTestModule;
import jp.co.valvilio.slide.common.ads.di.AdModule;
import jp.co.valvilio.slide.common.auth.AuthModule;
import jp.co.valvilio.slide.common.config.ConfigModule;
import jp.co.valvilio.slide.common.mock.MockModule;
import jp.co.valvilio.slide.common.mock.MockModuleEntryPoint;
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseModule;
import jp.co.valvilio.slide.common.setting.SettingModule;
import jp.co.valvilio.slide.common.tracking.TrackingModule;
import jp.co.valvilio.slide.common.tracking.behavior.GenericBehaviorTrackingEntryPoint;
import jp.co.valvilio.slide.common.volley.VolleyModule;
import jp.co.valvilio.slide.core.analytics.di.HiltWrapper_AnalyticsModule;
import jp.co.valvilio.slide.core.analytics.generic.data.work.kpi.KpiTrackingBatchWorker_HiltModule;
import jp.co.valvilio.slide.data.announcements.data.di.HiltWrapper_AnnouncementsDataModule;
import jp.co.valvilio.slide.database.database.DatabaseModule;
import jp.co.valvilio.slide.debug.PushDebugReceiver_GeneratedInjector;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenReceiver_GeneratedInjector;
import jp.co.valvilio.slide.feature.luckycoin.di.LuckyCoinModule;
import jp.co.valvilio.slide.feature.omikuji.data.OmikujiDataModule;
import jp.co.valvilio.slide.feature.search.di.SearchModule;
import jp.co.valvilio.slide.feature.shorts.di.ShortsModule;
import jp.co.valvilio.slide.geo.data.GeoModule;
import jp.co.valvilio.slide.module.ContentModule;
import jp.co.valvilio.slide.service.account.AccountModule;
import jp.co.valvilio.slide.service.ad.interstitial.InterstitialAdModule;
import jp.co.valvilio.slide.service.id.IdModule;
import jp.co.valvilio.slide.service.points.PointsModule;
import jp.co.valvilio.slide.service.tracking.SendAdTrackingWorker;
import jp.co.valvilio.slide.webview.WebViewHelper;

/**
 * Two distinct modules named TrackingModule are installed, one imported and one written with its
 * full package because the simple name is already taken; both contribute bindings. The injectors
 * whose names end in Receiver are attached here at the root, so those types can use only
 * singleton-level bindings.
 */
@Singleton
@Component(
    modules = {
      AbTestModule.class,
      AccountModule.class,
      AdModule.class,
      AppModule.class,
      ApplicationContextModule.class,
      AuthModule.class,
      ConfigModule.class,
      ContentModule.class,
      CoroutineModule.class,
      DatabaseModule.class,
      FirebaseModule.class,
      GeoModule.class,
      HiltWrapper_AnalyticsModule.class,
      HiltWrapper_AnnouncementsDataModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      HiltWrapper_WorkerFactoryModule.class,
      IdModule.class,
      InterstitialAdModule.class,
      KpiTrackingBatchWorker_HiltModule.class,
      LuckyCoinModule.class,
      MockModule.class,
      OmikujiDataModule.class,
      PointsModule.class,
      SearchModule.class,
      SettingModule.class,
      ShortsModule.class,
      SlideApp_HiltComponents$ActivityRetainedCBuilderModule.class,
      SlideApp_HiltComponents$ServiceCBuilderModule.class,
      TrackingModule.class,
      jp.co.valvilio.slide.module.TrackingModule.class,
      VolleyModule.class
    }
)
public abstract class SlideApp_HiltComponents$SingletonC
    implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent,
        SlideApp_GeneratedInjector,
        MockModuleEntryPoint,
        GenericBehaviorTrackingEntryPoint,
        PushDebugReceiver_GeneratedInjector,
        LockScreenReceiver_GeneratedInjector,
        jp.co.valvilio.slide.geo.GeofenceBroadcastReceiver_GeneratedInjector,
        SendAdTrackingWorker.SendAdTrackingEntryPoint,
        jp.co.valvilio.slide.service.ad.runa.RunaAd.RunaAdEntryPoint,
        WebViewHelper.WebViewHelperEntryPoint {
  // Returns the boolean bound under @Named("debugToast"). An unqualified boolean binding would not
  // satisfy it, and a missing binding fails the build.
  @Override
  @Named("debugToast")
  public abstract boolean isDebugToast();

  // Raw Set, as declared by FragmentGetContextFixEntryPoint. Dagger fills it from the set bindings
  // visible at the root. With no contributions it can be empty only if one of the listed modules
  // declares the set; otherwise the build fails.
  @Override
  public abstract Set getDisableFragmentGetContextFix();
}
