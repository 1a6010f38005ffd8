package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.tracking.LoggingService;

/**
 * Writes the field directly, so loggingService must stay non-private in this package.
 */
public final class TrackingTestActivity_MembersInjector implements MembersInjector<TrackingTestActivity> {
  public static void injectLoggingService(TrackingTestActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
