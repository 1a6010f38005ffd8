/*
 * Fills the injected fields of background services from the singleton component's providers. Each
 * of the three services receives the trackingSlide value. The location-updates service also gets
 * the ad list service, and the push service also gets the notification data handler. Nothing here
 * reads activity state, so these methods need no activity component.
 */
package jp.co.valvilio.slide;

import jp.co.valvilio.slide.common.push.PushService;
import jp.co.valvilio.slide.geo.LocationUpdatesIntentService;
import jp.co.valvilio.slide.geo.service.GeoIntentService;

final class DaggerApp_HiltComponents_SingletonC$ServiceCImpl extends App_HiltComponents$ServiceC {
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$ServiceCImpl(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
   }

   @Override
   public final void injectLocationUpdatesIntentService(LocationUpdatesIntentService service) {
      service.trackingSlide = this.singletonComponent.trackingSlide.get();
      service.adListService = this.singletonComponent.adListService.get();
   }

   @Override
   public final void injectGeoIntentService(GeoIntentService service) {
      service.trackingSlide = this.singletonComponent.trackingSlide.get();
   }

   @Override
   public final void injectPushService(PushService service) {
      service.trackingSlide = this.singletonComponent.trackingSlide.get();
      service.notificationDataHandler = this.singletonComponent.notificationDataHandler.get();
   }
}
