package jp.co.valvilio.slide.databinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * View binding whose getRoot returns the RelativeLayout passed in as root. Only root is kept as a
 * field.
 */
public final class ActivityCookieWebViewBinding implements ViewBinding {
    public final RelativeLayout root;

    public ActivityCookieWebViewBinding(final RelativeLayout root, final Button close, final Button goBack, final Button goForward,
                                        final SmoothProgressBar horizontalProgress, final Toolbar toolbar, final Button setCookie, final TextView webviewTitle,
                                        final WebView webview) {
        this.root = root;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
