/*
 * Lets a component inject dependencies into a given LockScreenKotlinActivity instance.
 */
package jp.co.valvilio.slide.feature.lockscreen;

public interface LockScreenKotlinActivity_GeneratedInjector {
   void injectLockScreenKotlinActivity(LockScreenKotlinActivity lockScreenKotlinActivity);
}
