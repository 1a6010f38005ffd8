package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;

/**
 * Declares no methods of its own, so every listener callback comes from the interface itself.
 */
public final class RewardedAdListener2
        implements InneractiveFullScreenAdRewardedListener {}
