/*
 * Fills fields of four app services with objects taken from the singleton component's providers:
 * PushService, LockScreenForegroundService, LocationUpdatesIntentService and GeoIntentService.
 * Each inject method reads its providers at call time, so whether a service gets a shared or a new
 * object depends on how those providers are scoped elsewhere. Nothing is stored in this component
 * except the singleton reference.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.common.push.PushService;
import jp.co.valvilio.slide.common.push.PushService_MembersInjector;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenForegroundService;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService_MembersInjector;
import jp.co.valvilio.slide.geo.service.GeoIntentService;
import jp.co.valvilio.slide.geo.service.GeoIntentService_MembersInjector;

final class DaggerSlideApp_HiltComponents_SingletonC$ServiceCImpl extends SlideApp_HiltComponents$ServiceC {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public DaggerSlideApp_HiltComponents_SingletonC$ServiceCImpl(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public void injectPushService(PushService pushService) {
    // Only the notification data handler is set, and the helper writes it into the service.
    PushService_MembersInjector.injectNotificationDataHandler(pushService, singletonCImpl.notificationDataHandlerProvider.get());
  }

  @Override
  public void injectLockScreenForegroundService(LockScreenForegroundService lockScreenForegroundService) {
    DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.singletonCImpl;
    // Both fields are written directly, so they must stay accessible from this package; each
    // provider is read once per injection.
    lockScreenForegroundService.appConfigHolder = singletonCImpl.appConfigHolderProvider.get();
    lockScreenForegroundService.firebaseCrashlytics = singletonCImpl.firebaseCrashlyticsProvider.get();
  }

  @Override
  public void injectService(LocationUpdatesIntentService locationUpdatesIntentService) {
    // The SlideApp graph binds no TrackingSlide (as for PushService); the ad list service is the
    // one AdModule binds.
    LocationUpdatesIntentService_MembersInjector.injectAdListService(locationUpdatesIntentService, singletonCImpl.adListServiceProvider.get());
  }

  @Override
  public void inject(GeoIntentService geoIntentService) {
    // The config holder comes from the same provider that LockScreenForegroundService uses.
    GeoIntentService_MembersInjector.injectAppConfigHolder(geoIntentService, singletonCImpl.appConfigHolderProvider.get());
  }
}
