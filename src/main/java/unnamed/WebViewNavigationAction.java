/*
 * Zero-argument action bound to one web view and one search results handler, where the mode
 * chooses back, forward or current-page handling. Back and forward move only when the view allows
 * it, and each first passes the current page's URL to the handler. The default mode only passes
 * the URL and does not navigate.
 */
package unnamed;

import jp.co.valvilio.slide.core.ui.webview.SpsWebView;
import jp.co.valvilio.slide.feature.search.presentation.result.SearchResultsEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebViewNavigationAction implements Function0 {
    public final int mode;
    public final SearchResultsEventHandler handler;
    public final SpsWebView view;

    public WebViewNavigationAction(SpsWebView spsWebView, SearchResultsEventHandler searchResultsEventHandler, int i) {
        this.mode = i;
        this.view = spsWebView;
        this.handler = searchResultsEventHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        SpsWebView spsWebView = this.view;
        SearchResultsEventHandler searchResultsEventHandler = this.handler;
        switch (i) {
            case 0:
                // The URL is read before goBack, so the handler gets the page being left. A null
                // URL skips the handler, but the view still goes back.
                if (spsWebView.canGoBack()) {
                    String url = spsWebView.getUrl();
                    if (url != null) {
                        searchResultsEventHandler.showShareDialog(url);
                    }
                    spsWebView.goBack();
                }
                return Unit.INSTANCE;
            case 1:
                // Same order as the back branch: the URL of the page being left goes to
                // onSearchSubmitted, and only then does the view move forward.
                if (spsWebView.canGoForward()) {
                    String url2 = spsWebView.getUrl();
                    if (url2 != null) {
                        searchResultsEventHandler.onSearchSubmitted(url2);
                    }
                    spsWebView.goForward();
                }
                return Unit.INSTANCE;
            default:
                // There is no navigation check here; the handler receives the URL of the page now
                // shown, if there is one.
                String url3 = spsWebView.getUrl();
                if (url3 != null) {
                    searchResultsEventHandler.loadUrl(url3);
                }
                return Unit.INSTANCE;
        }
    }
}
