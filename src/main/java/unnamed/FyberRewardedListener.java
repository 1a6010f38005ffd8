/*
 * An empty implementation of InneractiveFullScreenAdRewardedListener that adds no behavior of its
 * own.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;

public final class FyberRewardedListener
        implements InneractiveFullScreenAdRewardedListener {}
