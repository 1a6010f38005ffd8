/*
 * Holds the views of a screen with a web view, a progress bar, a toolbar, a title text and four
 * buttons. The caller hands these in already found; the class only stores them and exposes the
 * root.
 */
package jp.co.valvilio.slide.databinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * View binding of activity_cookie_web_view: getRoot returns the RelativeLayout passed in as root,
 * and each field is the view of the layout id it is named after.
 */
public final class ActivityCookieWebViewBinding implements ViewBinding {
    public final RelativeLayout root;
    public final Button getCookie;
    public final Button loadCookie;
    public final Button loadUrl;
    public final SmoothProgressBar loadingProgress;
    public final Toolbar toolbar;
    public final Button updateUrl;
    public final TextView webTitle;
    public final WebView webView;

    /**
     * After root, the arguments go in alphabetical field order. Four of them are Buttons, so
     * swapping two still compiles but binds the wrong view.
     */
    public ActivityCookieWebViewBinding(final RelativeLayout root, final Button getCookie, final Button loadCookie, final Button loadUrl,
                                        final SmoothProgressBar loadingProgress, final Toolbar toolbar, final Button updateUrl, final TextView webTitle,
                                        final WebView webView) {
        this.root = root;
        this.getCookie = getCookie;
        this.loadCookie = loadCookie;
        this.loadUrl = loadUrl;
        this.loadingProgress = loadingProgress;
        this.toolbar = toolbar;
        this.updateUrl = updateUrl;
        this.webTitle = webTitle;
        this.webView = webView;
    }

    /**
     * Returns RelativeLayout instead of ViewBinding's View, so callers can use the layout without
     * a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
