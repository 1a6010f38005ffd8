/*
 * Fills TrackingTestActivity's loggingService field for Dagger. Each injectMembers call asks the
 * held Provider for a LoggingService and assigns it through the static injectLoggingService. That
 * setter can also be called directly, and because the field is package-private, this class must
 * stay in the activity's package.
 */
package jp.co.valvilio.slide.debug;

import dagger.MembersInjector;

import jp.co.valvilio.slide.common.tracking.LoggingService;

public final class TrackingTestActivity_MembersInjector implements MembersInjector<TrackingTestActivity> {
  private final javax.inject.Provider<LoggingService> loggingServiceProvider;

  public TrackingTestActivity_MembersInjector(javax.inject.Provider<LoggingService> loggingServiceProvider) {
    this.loggingServiceProvider = loggingServiceProvider;
  }

  public static MembersInjector<TrackingTestActivity> create(javax.inject.Provider<LoggingService> loggingServiceProvider) {
    return new TrackingTestActivity_MembersInjector(loggingServiceProvider);
  }

  @Override
  public void injectMembers(TrackingTestActivity instance) {
    injectLoggingService(instance, loggingServiceProvider.get());
  }

  public static void injectLoggingService(TrackingTestActivity instance,
      LoggingService loggingService) {
    instance.loggingService = loggingService;
  }
}
