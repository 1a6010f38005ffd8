/*
 * Fills GeoIntentService's two injected fields from their providers. injectMembers makes one get()
 * call per provider and writes each result straight into the package-private field through a
 * static helper. The helpers can also be called on their own to set a single field.
 */
package jp.co.valvilio.slide.geo.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

public final class GeoIntentService_MembersInjector implements MembersInjector<GeoIntentService> {
  private final Provider<TrackingSlide> trackingSlideProvider;

  private final Provider<AppConfigHolder> appConfigHolderProvider;

  public GeoIntentService_MembersInjector(Provider<TrackingSlide> trackingSlideProvider,
      Provider<AppConfigHolder> appConfigHolderProvider) {
    this.trackingSlideProvider = trackingSlideProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
  }

  @Override
  public void injectMembers(GeoIntentService instance) {
    // Each call pulls values from the providers again. Whether they are new instances depends on
    // how the providers are scoped.
    injectTrackingSlide(instance, trackingSlideProvider.get());
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
  }

  public static void injectTrackingSlide(GeoIntentService instance, TrackingSlide trackingSlide) {
    instance.trackingSlide = trackingSlide;
  }

  public static void injectAppConfigHolder(GeoIntentService instance,
      AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }
}
