/*
 * Runnable that hands its stored token listener to one of three static methods: UnityAds.g for
 * mode 0, UnityAds.d for mode 1, and UnityAdsImplementation.b for every other mode.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

public final class TokenListenerTask implements Runnable {
    public final int mode;
    public final IUnityAdsTokenListener listener;

    public TokenListenerTask(IUnityAdsTokenListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityAds.g(this.listener);
                return;
            case 1:
                UnityAds.d(this.listener);
                return;
            default:
                UnityAdsImplementation.b(this.listener);
                return;
        }
    }
}
