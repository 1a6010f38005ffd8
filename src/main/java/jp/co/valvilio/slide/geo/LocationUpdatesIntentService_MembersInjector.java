/*
 * Dagger members injector for LocationUpdatesIntentService. It holds one Provider per injected
 * field and, on each injectMembers call, asks each provider for a value and assigns it straight to
 * the service's package-private field.
 */
package jp.co.valvilio.slide.geo;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

public final class LocationUpdatesIntentService_MembersInjector implements MembersInjector<LocationUpdatesIntentService> {
  private final Provider<TrackingSlide> trackingSlideProvider;

  private final Provider<AdListService> adListServiceProvider;

  public LocationUpdatesIntentService_MembersInjector(
      Provider<TrackingSlide> trackingSlideProvider,
      Provider<AdListService> adListServiceProvider) {
    this.trackingSlideProvider = trackingSlideProvider;
    this.adListServiceProvider = adListServiceProvider;
  }

  @Override
  public void injectMembers(LocationUpdatesIntentService instance) {
    // Fields are filled in a fixed order, trackingSlide then adListService; the static per-field
    // methods below let generated code set one field without a MembersInjector instance.
    injectTrackingSlide(instance, trackingSlideProvider.get());
    injectAdListService(instance, adListServiceProvider.get());
  }

  public static void injectTrackingSlide(LocationUpdatesIntentService instance,
      TrackingSlide trackingSlide) {
    instance.trackingSlide = trackingSlide;
  }

  public static void injectAdListService(LocationUpdatesIntentService instance,
      AdListService adListService) {
    instance.adListService = adListService;
  }
}
