/*
 * Adapts a WebView message listener onto the bridge interface. Every message posted from the page,
 * together with its origin, main-frame flag and reply proxy, is passed untouched to either the
 * invocation handler or the callback handler.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

public final class BridgeMessageListener implements WebViewCompat.WebMessageListener {
    // 0: invocation messages, otherwise: callback messages
    public final int type;
    public final WebViewBridgeInterface bridge;

    @Override
    public final void onPostMessage(WebView webView, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        switch (type) {
            case 0:
                // Only type 0 reaches invocation handling; any other value, not only 1, is handled
                // as a callback.
                bridge.onHandleInvocation(webView, message, sourceOrigin, isMainFrame, replyProxy);
                return;
            default:
                bridge.onHandleCallback(webView, message, sourceOrigin, isMainFrame, replyProxy);
                return;
        }
    }

    public BridgeMessageListener(WebViewBridgeInterface bridge, int type) {
        this.type = type;
        this.bridge = bridge;
    }
}
