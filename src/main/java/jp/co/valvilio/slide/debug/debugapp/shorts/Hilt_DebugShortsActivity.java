/*
 * Base activity that gives AppCompat subclasses Hilt injection. The constructor registers a
 * context listener that injects once. A lazily built component manager supplies the component and
 * the saved-state holder. onCreate primes that holder with view-model creation extras when it is
 * invalid, and onDestroy clears it.
 */
package jp.co.valvilio.slide.debug.debugapp.shorts;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DebugShortsActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Built at most once under componentManagerLock; volatile so the unlocked first check sees a
   * fully published manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_DebugShortsActivity() {
    addOnContextAvailableListener(new Hilt_DebugShortsActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the inner check stops a thread that waited on the lock from
    // replacing a manager another thread already built.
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
    // The holder is only fetched when the application is a GeneratedComponentManager; otherwise it
    // stays null and onDestroy clears nothing.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  public boolean injected = false;
}
