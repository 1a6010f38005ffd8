/*
 * Declares the one hook that fills a LockScreenReceiver's injected fields.
 */
package jp.co.valvilio.slide.feature.lockscreen;

public interface LockScreenReceiver_GeneratedInjector {
  void injectMembers(LockScreenReceiver lockScreenReceiver);
}
