/*
 * Forwards a child media source's timeline refresh to a static helper of the composite source that
 * owns it, along with the id given at construction, the refreshed source and its timeline.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.CompositeMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

public final class CompositeSourceRefreshListener implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    /**
     * Opaque key for the child source; it is passed through unchanged and never read here.
     */
    public final Object id;

    public CompositeSourceRefreshListener(CompositeMediaSource compositeMediaSource, Object id) {
        this.compositeSource = compositeMediaSource;
        this.id = id;
    }

    @Override // com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller
    public final void onSourceInfoRefreshed(MediaSource mediaSource, Timeline timeline) {
        CompositeMediaSource.a(this.compositeSource, this.id, mediaSource, timeline);
    }
}
