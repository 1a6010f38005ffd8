/*
 * Declares the component method that injects a PushDebugReceiver's fields.
 */
package jp.co.valvilio.slide.debug;

public interface PushDebugReceiver_GeneratedInjector {
  void injectPushDebugReceiver(PushDebugReceiver pushDebugReceiver);
}
