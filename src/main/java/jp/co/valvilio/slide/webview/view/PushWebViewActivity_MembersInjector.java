/*
 * Fills PushWebViewActivity's four service fields from Dagger providers. injectMembers asks each
 * provider for a value once per call, in the order ad status, ad list, tracking and points. It
 * passes each value to a public static setter that writes the field directly, so any single field
 * can also be injected on its own.
 */
package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.ads.data.AdStatusService;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;
import jp.co.valvilio.slide.service.points.PointsService;

/**
 * Holds only providers, not values, so every injectMembers call obtains whatever each provider
 * supplies at that moment.
 */
public final class PushWebViewActivity_MembersInjector implements MembersInjector<PushWebViewActivity> {
  private final Provider<AdStatusService> adStatusServiceProvider;

  private final Provider<AdListService> adListServiceProvider;

  private final Provider<TrackingSlide> trackingSlideProvider;

  private final Provider<PointsService> pointsServiceProvider;

  /**
   * The four providers are stored as given. Their order matches the order in which injectMembers
   * uses them.
   */
  public PushWebViewActivity_MembersInjector(Provider<AdStatusService> adStatusServiceProvider,
      Provider<AdListService> adListServiceProvider, Provider<TrackingSlide> trackingSlideProvider,
      Provider<PointsService> pointsServiceProvider) {
    this.adStatusServiceProvider = adStatusServiceProvider;
    this.adListServiceProvider = adListServiceProvider;
    this.trackingSlideProvider = trackingSlideProvider;
    this.pointsServiceProvider = pointsServiceProvider;
  }

  /**
   * Assigns all four fields one after another. If a provider throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(PushWebViewActivity instance) {
    injectAdStatusService(instance, adStatusServiceProvider.get());
    injectAdListService(instance, adListServiceProvider.get());
    injectTrackingSlide(instance, trackingSlideProvider.get());
    injectPointsService(instance, pointsServiceProvider.get());
  }

  /**
   * Each static setter writes one field directly, so that field must be visible to classes in this
   * package.
   */
  public static void injectAdStatusService(PushWebViewActivity instance, AdStatusService adStatusService) {
    instance.adStatusService = adStatusService;
  }

  public static void injectAdListService(PushWebViewActivity instance, AdListService adListService) {
    instance.adListService = adListService;
  }

  public static void injectTrackingSlide(PushWebViewActivity instance, TrackingSlide trackingSlide) {
    instance.trackingSlide = trackingSlide;
  }

  public static void injectPointsService(PushWebViewActivity instance, PointsService pointsService) {
    instance.pointsService = pointsService;
  }
}
