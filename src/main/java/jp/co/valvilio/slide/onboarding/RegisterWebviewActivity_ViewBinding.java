/*
 * Connects RegisterWebviewActivity's WebView field to the view with the webview id and clears it
 * on unbind. A second unbind throws, because target is already null.
 */
package jp.co.valvilio.slide.onboarding;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class RegisterWebviewActivity_ViewBinding implements Unbinder {
  public RegisterWebviewActivity target;

  public RegisterWebviewActivity_ViewBinding(RegisterWebviewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    RegisterWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
