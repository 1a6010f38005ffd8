/*
 * Carries a load listener, a placement id and an error into a Runnable, so that a later run passes
 * all three to one of two static UnityAds helpers: b for variant 0, c for any other value.
 */
package unnamed;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsLoadFailureNotifier implements Runnable {
    public final int variant;
    public final IUnityAdsLoadListener listener;
    public final String placementId;
    public final Throwable error;

    /**
     * The listener, id and error are stored as given, null or not, and nothing is checked here.
     */
    public UnityAdsLoadFailureNotifier(IUnityAdsLoadListener iUnityAdsLoadListener, String placementId, Throwable th, int i) {
        this.variant = i;
        this.listener = iUnityAdsLoadListener;
        this.placementId = placementId;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                UnityAds.b(this.listener, this.placementId, this.error);
                return;
            default:
                UnityAds.c(this.listener, this.placementId, this.error);
                return;
        }
    }
}
