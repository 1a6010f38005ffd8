/*
 * Inflates activity_simple_web_view and binds it in one step through the core.ui module's R class.
 * inflate checks, in order, a SmoothProgressBar, a Toolbar, a title TextView and a WebView. It
 * returns a binding only when all four were found, and otherwise throws a NullPointerException
 * that names the first missing ID. Every field is final and set once by the constructor.
 */
package jp.co.valvilio.slide.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import jp.co.valvilio.slide.core.ui.R;

public final class ActivitySimpleWebViewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final android.widget.RelativeLayout rootView;
    @androidx.annotation.NonNull()
    public final fr.castorflex.android.smoothprogressbar.SmoothProgressBar loadingProgress;
    @androidx.annotation.NonNull()
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull()
    public final android.widget.TextView webTitle;
    @androidx.annotation.NonNull()
    public final android.webkit.WebView webView;
    
    /**
     * After the root, parameters follow alphabetical order of the view names: loadingProgress,
     * toolbar, webTitle, webView.
     */
    public ActivitySimpleWebViewBinding(@androidx.annotation.NonNull()
    android.widget.RelativeLayout rootView, @androidx.annotation.NonNull()
    fr.castorflex.android.smoothprogressbar.SmoothProgressBar loadingProgress, @androidx.annotation.NonNull()
    androidx.appcompat.widget.Toolbar toolbar, @androidx.annotation.NonNull()
    android.widget.TextView webTitle, @androidx.annotation.NonNull()
    android.webkit.WebView webView) {
        super();
        this.rootView = rootView;
        this.loadingProgress = loadingProgress;
        this.toolbar = toolbar;
        this.webTitle = webTitle;
        this.webView = webView;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }
    
    @androidx.annotation.NonNull()
    public static jp.co.valvilio.slide.databinding.ActivitySimpleWebViewBinding inflate(@androidx.annotation.NonNull()
    android.view.LayoutInflater inflater) {
        // Inflated with a null parent and left unattached, so the caller must place the returned
        // root itself.
        View view = inflater.inflate(R.layout.activity_simple_web_view, null, false);
        // id of the child currently looked up, reported when it is missing
        int missingId = R.id.loading_progress;
        // findChildViewById searches the descendants of view, not view itself; the explicit cast
        // throws ClassCastException if the found view has another class.
        SmoothProgressBar loadingProgress = (SmoothProgressBar) ViewBindings.findChildViewById(view, R.id.loading_progress);
        if (loadingProgress != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.web_title;
                TextView webTitle = (TextView) ViewBindings.findChildViewById(view, R.id.web_title);
                if (webTitle != null) {
                    // The WebView's ID is spelled webView in resources, unlike the snake_case IDs
                    // of the other children.
                    missingId = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.webView);
                    if (webView != null) {
                        // The RelativeLayout cast of the root happens only here, after all four
                        // children were found.
                        return new ActivitySimpleWebViewBinding((RelativeLayout) view, loadingProgress, toolbar,
                                webTitle, webView);
                    }
                }
            }
        }
        // Reached only from a failed check. For example, if loading_progress and toolbar exist but
        // web_title does not, missingId is R.id.web_title and the message names it.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
