/*
 * Captures the arguments of one Coil AsyncImage call so it can be run again later with the
 * composer it is given. invoke replays the stored state, modifier, callbacks and drawing options
 * into AsyncImageKt.a. The second invoke argument is ignored; the change masks are rebuilt from
 * the stored ones on every call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImageState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageComposable implements Function2 {
    public final Alignment alignment;
    public final ColorFilter colorFilter;
    /**
     * Compose parameter-change bit masks from the original call; the second carries the bits that
     * do not fit in the first.
     */
    public final int changed1;
    public final int changed;
    public final AsyncImageState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final ContentScale contentScale;
    public final int filterQuality;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // changed | 1 sets bit 0, which Compose reads as a forced recomposition; for example, a
        // stored changed of 4 becomes 5 before updateChangedFlags converts it. changed1 is
        // converted without that bit.
        AsyncImageKt.a(this.state, this.contentDescription, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, this.colorFilter, this.filterQuality, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }

    public AsyncImageComposable(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, ColorFilter colorFilter, int filterQuality, int changed, int changed1) {
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
