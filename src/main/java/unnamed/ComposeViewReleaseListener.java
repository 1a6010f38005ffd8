/*
 * When a pooling container releases the compose view, the view is passed to the static helper of
 * the DisposeOnDetachedFromWindowOrReleasedFromPool strategy, which ties the view's cleanup to its
 * release from the pool.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class ComposeViewReleaseListener implements PoolingContainerListener {
    public final AbstractComposeView view;

    public ComposeViewReleaseListener(final AbstractComposeView view) {
        this.view = view;
    }
    
    @Override
    public final void onRelease() {
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.a(this.view);
    }
}
