/*
 * Runnable that replays one of seven static VungleWebClient calls on a stored client and WebView,
 * so the call can be posted to run later. Modes 0 to 5 choose a, f, d, j, i and h in turn. Any
 * other value, including a negative one, calls g.
 */
package unnamed;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.VungleWebClient;

public final class WebClientTask implements Runnable {
    public final VungleWebClient client;
    public final int mode;
    public final WebView view;

    public WebClientTask(VungleWebClient vungleWebClient, WebView webView, int i) {
        this.mode = i;
        this.client = vungleWebClient;
        this.view = webView;
    }

    @Override
    public final void run() {
        // Every branch passes the same client and view, so the mode alone decides the effect.
        switch (this.mode) {
            case 0:
                VungleWebClient.a(this.client, this.view);
                return;
            case 1:
                VungleWebClient.f(this.client, this.view);
                return;
            case 2:
                VungleWebClient.d(this.client, this.view);
                return;
            case 3:
                VungleWebClient.j(this.client, this.view);
                return;
            case 4:
                VungleWebClient.i(this.client, this.view);
                return;
            case 5:
                VungleWebClient.h(this.client, this.view);
                return;
            default:
                VungleWebClient.g(this.client, this.view);
                return;
        }
    }
}
