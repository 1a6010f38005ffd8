/*
 * Contract with one method that injects members into a LockScreenKotlinActivity.
 */
package jp.co.valvilio.slide.lockscreen;

public interface LockScreenKotlinActivity_GeneratedInjector {
    void inject(LockScreenKotlinActivity lockScreenKotlinActivity);
}
