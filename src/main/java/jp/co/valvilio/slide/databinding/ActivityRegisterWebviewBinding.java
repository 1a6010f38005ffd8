/*
 * View binding that exposes its layout's RelativeLayout root through getRoot.
 */
package jp.co.valvilio.slide.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityRegisterWebviewBinding implements ViewBinding {
    public final RelativeLayout root;

    public ActivityRegisterWebviewBinding(final RelativeLayout root, final WebView webview) {
        this.root = root;
    }

    /**
     * The narrowed return type spares callers a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
