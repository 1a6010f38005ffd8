/*
 * When run, passes a Cb callback to the static b method of one ad loader class. Kind 0 uses
 * BannerAdLoader, kind 1 uses InterstitialAdLoader, and any other value uses RewardedAdLoader; the
 * callback is the only captured state.
 */
package unnamed;

import com.ironsource.Cb;
import com.unity3d.ironsourceads.banner.BannerAdLoader;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.unity3d.ironsourceads.rewarded.RewardedAdLoader;

public final class IronSourceLoadRunnable implements Runnable {
    public final int kind;
    public final Cb callback;

    public IronSourceLoadRunnable(final Cb callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerAdLoader.b(callback);
                return;
            case 1:
                InterstitialAdLoader.b(callback);
                return;
            default:
                RewardedAdLoader.b(callback);
        }
    }
}
