package jp.co.valvilio.slide.debug.debugapp.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import jp.co.valvilio.slide.common.BaseTrackingActivity;

/**
 * Hilt base of SearchDebugActivity. It sits on BaseTrackingActivity (the activity component sets the
 * screen-transition tracking service on it), whose Hilt base already manages the component and the
 * saved-state holder; this class only swaps in the injection of the SearchDebugActivity type.
 */
public abstract class Hilt_SearchDebugActivity extends BaseTrackingActivity {
  private boolean injected = false;

  Hilt_SearchDebugActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      (((SearchDebugActivity_GeneratedInjector) this.generatedComponent())).inject((SearchDebugActivity) this);
    }
  }
}
