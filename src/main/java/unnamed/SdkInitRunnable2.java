/*
 * Runnable that pairs an SDK instance with an initialization listener. When run, it passes both to
 * one of two static methods on that instance's class: a for type 0 and m for any other type.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdk;

public final class SdkInitRunnable2 implements Runnable {
    // Selects which SDK callback run performs
    public final int type;
    public final AppLovinSdk.SdkInitializationListener listener;
    public final com.applovin.impl.sdk.k sdk;

    public SdkInitRunnable2(com.applovin.impl.sdk.k sdk, AppLovinSdk.SdkInitializationListener listener, int type) {
        this.type = type;
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (type) {
            case 0:
                com.applovin.impl.sdk.k.a(sdk, listener);
                return;
            default:
                com.applovin.impl.sdk.k.m(sdk, listener);
                return;
        }
    }
}
