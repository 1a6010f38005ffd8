/*
 * FrameLayout base that creates a Hilt view component manager on first request and returns that
 * manager's component.
 */
package jp.co.valvilio.slide.service.ad.runa;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_RunaWebView extends FrameLayout implements GeneratedComponentManager {
  public ViewComponentManager componentManager;

  public boolean injected;

  /**
   * Only the three-argument constructor exists, so subclasses must pass a default style attribute.
   */
  public Hilt_RunaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public final Object generatedComponent() {
    // Created on the first call and reused afterwards; unlike the activity's manager, no lock
    // guards it.
    if (componentManager == null) {
      componentManager = new ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
