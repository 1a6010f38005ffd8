/*
 * Performs Hilt field injection for CookieWebViewActivity as soon as a context becomes available,
 * so injected fields are set before onCreate runs.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_CookieWebViewActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_CookieWebViewActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    // The injected flag makes inject run once, even if the context callback fires again or inject
    // is called directly.
    if (injected) {
      return;
    }
    injected = true;
    // The generated component is cast to the injector interface. Only CookieWebViewActivity
    // extends this class, so the cast of this always holds.
    CookieWebViewActivity_GeneratedInjector injector = ((CookieWebViewActivity_GeneratedInjector) generatedComponent());
    CookieWebViewActivity unsafeCookieWebViewActivity =
        (CookieWebViewActivity)this;;
    injector.injectCookieWebViewActivity(unsafeCookieWebViewActivity);
  }
}
