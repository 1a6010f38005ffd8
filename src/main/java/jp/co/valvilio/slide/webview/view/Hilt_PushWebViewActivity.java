/*
 * Base activity whose constructor registers a listener that injects PushWebViewActivity's
 * dependencies through the component once a context is available.
 */
package jp.co.valvilio.slide.webview.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.BaseActivity;

abstract class Hilt_PushWebViewActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_PushWebViewActivity() {
    super();

    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
      });
  }

  @Override
  public final void inject() {
    // The flag limits injection to one pass even if inject is called again.
    if (!injected) {
      injected = true;
      ((PushWebViewActivity_GeneratedInjector) generatedComponent()).injectPushWebViewActivity(((PushWebViewActivity) this));
    }
  }
}
