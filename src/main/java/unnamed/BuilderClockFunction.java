/*
 * Adapts two static ExoPlayer.Builder methods to Guava's Function by binding a stored
 * AnalyticsCollector, so the caller supplies only a Clock.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.common.base.Function;

public final class BuilderClockFunction implements Function {
  // Selects which builder function apply() forwards to.
  public final int id;
  public final AnalyticsCollector analyticsCollector;

  public BuilderClockFunction(AnalyticsCollector analyticsCollector, int i) {
    this.id = i;
    this.analyticsCollector = analyticsCollector;
  }

  @Override // com.google.common.base.Function
  public final Object apply(Object obj) {
    switch (this.id) {
      case 0:
        // The input must be a Clock or the cast throws ClassCastException. Id 0 calls t, and every
        // other id calls g.
        return ExoPlayer.Builder.t(this.analyticsCollector, (Clock) obj);
      default:
        return ExoPlayer.Builder.g(this.analyticsCollector, (Clock) obj);
    }
  }
}
