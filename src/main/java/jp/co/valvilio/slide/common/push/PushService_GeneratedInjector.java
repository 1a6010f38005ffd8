/*
 * Declares the single injection method that Hilt_PushService calls on its component during
 * onCreate.
 */
package jp.co.valvilio.slide.common.push;

public interface PushService_GeneratedInjector {
  void injectPushService(PushService pushService);
}
