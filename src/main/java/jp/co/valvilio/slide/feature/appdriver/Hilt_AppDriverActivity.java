/*
 * Base activity that connects AppDriverActivity to Hilt. The constructor registers a context
 * listener that injects members through generatedComponent(). That component comes from an
 * ActivityComponentManager created lazily on first use. onCreate takes the SavedStateHandleHolder
 * from that manager when the application is itself a component manager, and onDestroy clears it.
 * View models get their default factory from Hilt, layered over the platform default.
 */
package jp.co.valvilio.slide.feature.appdriver;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AppDriverActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Built once by getActivityComponentManager(); volatile so a thread that reads a non-null value
   * sees a fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * Guards the creation of componentManager so concurrent first calls build only one manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set by the context listener before injecting, so members are injected at most once.
   */
  public boolean injected = false;

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the platform factory so Hilt-annotated view models come from the component, with the
    // default factory as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public Hilt_AppDriverActivity() {
    super();
    // Registered in the constructor so injection runs when the context becomes available, before
    // onCreate of subclasses reads injected fields.
    addOnContextAvailableListener(new Hilt_AppDriverActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getActivityComponentManager().generatedComponent();
  }

  public final ActivityComponentManager getActivityComponentManager() {
    // Double-checked: the outer null test skips locking once the manager exists, and the inner
    // test stops a second thread from replacing it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Object app = getApplication();
    // The holder is only taken when the application hosts a generated component; otherwise
    // savedStateHandleHolder stays null and onDestroy skips clearing.
    if (app instanceof GeneratedComponentManager) {
      SavedStateHandleHolder savedStateHandleHolder =
          getActivityComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = savedStateHandleHolder;
      // An invalid holder gets the current view model creation extras, so saved state handles can
      // be built for this activity instance.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Null when onCreate found no component-managing application.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
