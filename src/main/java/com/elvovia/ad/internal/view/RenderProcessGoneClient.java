/*
 * Handles a WebView whose renderer process has died: it reports an error built from the crash
 * details to the layouter's error listener, then posts a follow-up action for that WebView onto
 * the main looper.
 */
package com.elvovia.ad.internal.view;

import android.os.Handler;
import android.os.Looper;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.AdLoadErrorCode;
import com.elvovia.ad.internal.layouter.AdLayouter;

import unnamed.WebViewActionRunnable;

public final class RenderProcessGoneClient extends WebViewClient {
    public static final int RENDERER_GONE_CODE = 0;

    public final AdLayouter layoutState;

    public RenderProcessGoneClient(AdLayouter layoutState) {
        this.layoutState = layoutState;
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // report the crash, then handle the web view on the main thread
        String m = "onRenderProcessGone, didCrash:" + detail.didCrash() + ", rendererPriorityAtExit: " + detail.rendererPriorityAtExit();
        AdError2 er = new AdError2(AdLoadErrorCode.WEB_VIEW_HTML_PROMPT_VIEW_ON_RENDERER_PROCESS_GONE, m, null);
        this.layoutState.errorListener.onError(er);

        new Handler(Looper.getMainLooper()).post(new WebViewActionRunnable(view, 2));
        // Returning true tells the WebView framework the loss was handled, so the app process is
        // not terminated along with the renderer.
        return true;
    }
}
