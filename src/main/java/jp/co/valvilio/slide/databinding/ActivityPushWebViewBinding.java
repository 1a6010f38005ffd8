/*
 * Wraps the RelativeLayout root of the push web view screen as a ViewBinding. The constructor
 * receives the root, a SmoothProgressBar, a BadgedProgressBar, a nested ToolbarPushWebviewBinding
 * and the WebView, in alphabetical order of their names. It exposes the root and the WebView as
 * fields.
 */
package jp.co.valvilio.slide.databinding;

public final class ActivityPushWebViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull()
    public final android.webkit.WebView webView;
    
    public ActivityPushWebViewBinding(@androidx.annotation.NonNull()
    android.widget.RelativeLayout rootView, @androidx.annotation.NonNull()
    fr.castorflex.android.smoothprogressbar.SmoothProgressBar loadingProgress, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.common.ui.view.BadgedProgressBar progressBar, @androidx.annotation.NonNull()
    jp.co.valvilio.slide.databinding.ToolbarPushWebviewBinding toolbarPushWebview, @androidx.annotation.NonNull()
    android.webkit.WebView webView) {
        super();
        this.rootView = rootView;
        this.webView = webView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
}
