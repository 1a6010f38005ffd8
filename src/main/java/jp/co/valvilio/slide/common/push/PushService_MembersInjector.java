/*
 * Dagger MembersInjector for PushService. injectMembers asks its Provider for a
 * NotificationDataHandler on each call and hands it to the static helper. That helper assigns the
 * field directly, and it can also be called on its own with an instance that is already built.
 */
package jp.co.valvilio.slide.common.push;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushService_MembersInjector implements MembersInjector<PushService> {
  private final Provider<NotificationDataHandler> notificationDataHandlerProvider;

  public PushService_MembersInjector(Provider<NotificationDataHandler> notificationDataHandlerProvider) {
    this.notificationDataHandlerProvider = notificationDataHandlerProvider;
  }

  @Override
  public void injectMembers(PushService instance) {
    injectNotificationDataHandler(instance, notificationDataHandlerProvider.get());
  }

  public static void injectNotificationDataHandler(PushService instance, NotificationDataHandler notificationDataHandler) {
    instance.notificationDataHandler = notificationDataHandler;
  }
}
