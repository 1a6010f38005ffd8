/*
 * Declares the one inject method that fills a NotificationRichActivity's injected fields.
 */
package jp.co.valvilio.slide.common.ui.view;

public interface NotificationRichActivity_GeneratedInjector {
  void inject(NotificationRichActivity notificationRichActivity);
}
