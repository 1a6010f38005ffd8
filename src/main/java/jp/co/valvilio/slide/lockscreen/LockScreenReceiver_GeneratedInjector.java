package jp.co.valvilio.slide.lockscreen;

/**
 * Injection entry point that the component implements for LockScreenReceiver.
 */
public interface LockScreenReceiver_GeneratedInjector {
    void inject(LockScreenReceiver lockScreenReceiver);
}
