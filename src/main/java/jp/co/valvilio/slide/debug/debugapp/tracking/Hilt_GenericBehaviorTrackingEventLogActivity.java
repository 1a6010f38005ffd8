/*
 * Gives GenericBehaviorTrackingEventLogActivity its Hilt wiring. Injection runs from a listener
 * added in the constructor. The component and the saved-state holder come from one lazily created
 * ActivityComponentManager. The holder is set up in onCreate and cleared in onDestroy.
 */
package jp.co.valvilio.slide.debug.debugapp.tracking;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GenericBehaviorTrackingEventLogActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_GenericBehaviorTrackingEventLogActivity() {
    // Registered in the constructor so the listener is in place before any context-available
    // dispatch reaches this activity.
    addOnContextAvailableListener(new Hilt_GenericBehaviorTrackingEventLogActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the factory the superclass would return, passing it to Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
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
    // The holder gets creation extras only when it reports itself invalid; a valid holder keeps
    // what it already has.
    if (getApplication() instanceof GeneratedComponentManager
        && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Read once into a local; it is null when onCreate never fetched a holder, for example under a
    // non-Hilt application.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  public boolean injected = false;
}
