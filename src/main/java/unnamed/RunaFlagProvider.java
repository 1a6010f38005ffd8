/*
 * Kinds 0 to 3 each read a boolean flag from the web view's mock service under a fixed key,
 * passing false as the default, and the result is boxed on return; any other kind returns
 * getAdLoadState() of the same web view.
 */
package unnamed;

import jp.co.valvilio.slide.service.ad.runa.RunaWebView;

import kotlin.jvm.functions.Function0;

// Supplies Runa mock flags or the web view's ad load state
public final class RunaFlagProvider implements Function0 {
    /**
     * Fixed at construction; kinds 0 to 3 map, in order, to the keys runaStatus, runaClickAction,
     * runaInView and runaKeepWebview.
     */
    public final int kind;
    public final RunaWebView webView;

    public RunaFlagProvider(RunaWebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int i = RunaWebView.L;
                return this.webView.getMockService().getBoolean("runaStatus", false);
            }
            case 1: {
                int i = RunaWebView.L;
                return this.webView.getMockService().getBoolean("runaClickAction", false);
            }
            case 2: {
                int i = RunaWebView.L;
                return this.webView.getMockService().getBoolean("runaInView", false);
            }
            case 3: {
                int i = RunaWebView.L;
                return this.webView.getMockService().getBoolean("runaKeepWebview", false);
            }
            default:
                return this.webView.getAdLoadState();
        }
    }
}
