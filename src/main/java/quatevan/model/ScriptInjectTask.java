/*
 * Runnable that holds a session, a WebView and a script string. When run, it passes the WebView
 * and the script to the session's c method, so the call can happen later, away from where the task
 * was built.
 */
package quatevan.model;

import android.webkit.WebView;

import com.iab.omid.library.rakuten.internal.g;

public final class ScriptInjectTask implements Runnable {
    public final g session;
    public final WebView webView;
    public final String script;

    public ScriptInjectTask(g session, WebView webView, String script) {
        this.session = session;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        this.session.c(this.webView, this.script);
    }
}
