/*
 * Binds CookieWebViewActivity's views by id, wires four buttons to its methods, and undoes all of
 * it in unbind. The constructor writes the WebView, toolbar and progress bar into the activity's
 * fields. It also keeps each button view so that unbind can detach its listener. unbind clears the
 * target first, so a second call throws.
 */
package jp.co.valvilio.slide.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class CookieWebViewActivity_ViewBinding implements Unbinder {
  public CookieWebViewActivity target;

  public View loadCookieView;

  public View getCookieView;

  public View loadUrlView;

  public View updateUrlView;

  public CookieWebViewActivity_ViewBinding(final CookieWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing or the view has the wrong type, so the layout must
    // contain all of these views.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The web_title view must exist in the layout, but it is not stored anywhere.
    Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitle'", TextView.class);
    target.mLoadBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.load_url, "method 'setupUrl'");
    loadUrlView = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setupUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_cookie, "method 'getCookie'");
    getCookieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCookie();
      }
    });
    view = Utils.findRequiredView(source, R.id.load_cookie, "method 'loadCookie'");
    loadCookieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadCookie();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_url, "method 'updateUrl'");
    updateUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateUrl();
      }
    });
  }

  @Override
  public void unbind() {
    CookieWebViewActivity target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException instead of a silent
    // second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled so that the views are not held after unbinding.
    target.mWebView = null;
    target.toolbar = null;
    target.mLoadBar = null;

    // Each button's listener is removed before its reference is dropped, so a tap after unbinding
    // calls nothing on the activity.
    loadUrlView.setOnClickListener(null);
    loadUrlView = null;
    getCookieView.setOnClickListener(null);
    getCookieView = null;
    loadCookieView.setOnClickListener(null);
    loadCookieView = null;
    updateUrlView.setOnClickListener(null);
    updateUrlView = null;
  }
}
