/*
 * Wraps a stored WebView navigation boundary interface in a new NavigationAdapter each time it is
 * called, so it fits wherever a Callable is expected.
 */
package unnamed;

import androidx.webkit.internal.NavigationAdapter;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

public final class NavigationAdapterFactory implements Callable {
    public final int variant;
    public final WebViewNavigationBoundaryInterface boundaryInterface;

    public NavigationAdapterFactory(WebViewNavigationBoundaryInterface webViewNavigationBoundaryInterface, int i) {
        this.variant = i;
        this.boundaryInterface = webViewNavigationBoundaryInterface;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // All three branches build the same adapter, so the variant has no effect on the result.
        // Each call returns a distinct adapter object wrapping the same interface.
        switch (this.variant) {
            case 0:
                return new NavigationAdapter(this.boundaryInterface);
            case 1:
                return new NavigationAdapter(this.boundaryInterface);
            default:
                return new NavigationAdapter(this.boundaryInterface);
        }
    }
}
