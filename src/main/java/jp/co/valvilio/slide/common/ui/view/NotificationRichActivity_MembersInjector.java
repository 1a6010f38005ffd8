/*
 * Dagger members injector for NotificationRichActivity. It holds a Provider of Analytics and, in
 * injectMembers, asks it for an instance and stores that instance in the activity's
 * package-visible analytics2 field through the static injectAnalytics.
 */
package jp.co.valvilio.slide.common.ui.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.tracking.Analytics;

public final class NotificationRichActivity_MembersInjector implements MembersInjector<NotificationRichActivity> {
  private final Provider<Analytics> analyticsProvider;

  public NotificationRichActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(NotificationRichActivity instance) {
    // The provider is asked once per injection, so each activity instance receives whatever the
    // provider yields at that moment.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(NotificationRichActivity instance, Analytics analytics) {
    instance.analytics2 = analytics;
  }
}
