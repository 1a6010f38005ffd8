/*
 * Binds the activity's four view fields to views found by id under a given root, throwing if any
 * view is missing or has another type, and clears them again on unbind.
 */
package jp.co.valvilio.slide.webview.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import jp.co.valvilio.slide.R;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  public SimpleWebViewActivity target;

  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitle'", TextView.class);
    target.mLoadBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadBar'", SmoothProgressBar.class);
  }

  @Override
  public final void unbind() {
    SimpleWebViewActivity target = this.target;
    // unbind works once: it clears target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding the activity holds no views, so it must not touch these fields again.
    target.mWebView = null;
    target.toolbar = null;
    target.mTitle = null;
    target.mLoadBar = null;
  }
}
