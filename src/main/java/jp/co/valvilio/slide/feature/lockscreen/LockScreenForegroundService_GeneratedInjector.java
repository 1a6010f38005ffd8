/*
 * Lets a component inject dependencies into a given LockScreenForegroundService instance.
 */
package jp.co.valvilio.slide.feature.lockscreen;

public interface LockScreenForegroundService_GeneratedInjector {
   void injectLockScreenForegroundService(LockScreenForegroundService lockScreenForegroundService);
}
