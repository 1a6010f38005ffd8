/*
 * Guava Function whose receiver type depends on kind. Kind 0 treats the receiver as a ValueGraph
 * and passes the input EndpointPair to AbstractValueGraph.a. Kind 1 escapes the input string with
 * an Escaper. Kind 2 returns the input Track unchanged. Any other kind lets an ExoPlayer
 * FragmentedMp4Extractor modify the track.
 */
package unnamed;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

import com.google.common.base.Function;
import com.google.common.escape.Escaper;
import com.google.common.graph.AbstractValueGraph;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.ValueGraph;

public final class GraphFunctionAdapter implements Function {
    public final int kind;
    public final Object receiver;

    public GraphFunctionAdapter(Object obj, int i) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // The receiver's runtime type must match kind; a mismatched pairing throws
        // ClassCastException on the first apply.
        switch (this.kind) {
            case 0:
                return AbstractValueGraph.a((ValueGraph) this.receiver, (EndpointPair) obj);
            case 1:
                return ((Escaper) this.receiver).escape((String) obj);
            case 2:
                FragmentedMp4Extractor extractor = (FragmentedMp4Extractor) this.receiver;
                Track track = (Track) obj;
                // Only throws NullPointerException if the extractor is null; the track is returned
                // as is.
                extractor.getClass();
                return track;
            default:
                return ((com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) this.receiver).modifyTrack((com.google.android.exoplayer2.extractor.mp4.Track) obj);
        }
    }
}
