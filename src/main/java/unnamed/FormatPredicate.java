/*
 * Guava Predicate that tests a Format by passing it, together with the held DefaultTrackSelector,
 * to the static DefaultTrackSelector.a and returning that boolean unchanged.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.common.base.Predicate;

public final class FormatPredicate implements Predicate {
    public final DefaultTrackSelector trackSelector;

    public FormatPredicate(DefaultTrackSelector defaultTrackSelector) {
        this.trackSelector = defaultTrackSelector;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        return DefaultTrackSelector.a(this.trackSelector, (Format) obj);
    }
}
