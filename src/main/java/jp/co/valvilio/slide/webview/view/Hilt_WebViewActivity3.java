/*
 * Public base activity whose constructor registers a listener that injects WebViewActivity3's
 * dependencies through the component once a context is available.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

public abstract class Hilt_WebViewActivity3 extends BaseActivity {
  public boolean injected = false;

  public Hilt_WebViewActivity3() {
    super();

    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
      });
  }

  /**
   * Unlike the other bases, inject is not final, so a subclass may override it; the flag still
   * limits injection to one pass.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((WebViewActivity3_GeneratedInjector) generatedComponent()).injectWebViewActivity3(((WebViewActivity3) this));
    }
  }
}
