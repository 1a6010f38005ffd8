/*
 * Media source caller that passes each timeline update from a child source on to its composite
 * parent, tagged with the id fixed when the caller was made.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class MediaSourceTimelineCaller implements MediaSource.MediaSourceCaller {

    public final CompositeMediaSource compositeSource;

    public final Object id;

    public MediaSourceTimelineCaller(CompositeMediaSource compositeSource, Object id) {
        this.compositeSource = compositeSource;
        this.id = id;
    }

    @Override
    public final void a(BaseMediaSource source, Timeline timeline) {
        // The stored id goes first, so the parent receives the id, the reporting source and its
        // new timeline together in one call.
        this.compositeSource.v(this.id, source, timeline);
    }
}
