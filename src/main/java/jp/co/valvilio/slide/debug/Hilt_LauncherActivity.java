/*
 * An AppCompatActivity base that creates its own Hilt ActivityComponentManager lazily. It injects
 * LauncherActivity through a context-available listener. It also connects Hilt's
 * SavedStateHandleHolder and default ViewModel factory to the activity lifecycle. onCreate sets up
 * the holder, onDestroy clears it, and generatedComponent always goes through the same lazily
 * built manager.
 */
package jp.co.valvilio.slide.debug;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LauncherActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * It is volatile so that the unlocked null check in componentManager sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  /**
   * A private monitor that guards only the creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * It stays null unless onCreate ran with a Hilt application, which is why onDestroy checks it.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Read and set by the context-available listener so injection happens once.
   */
  public boolean injected = false;

  public Hilt_LauncherActivity() {
    addOnContextAvailableListener(new Hilt_LauncherActivity$1(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check avoids locking after creation, and the inner check
    // stops two threads from each building a manager.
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
    // The holder is set up only when the application itself is a Hilt component manager; otherwise
    // savedStateHandleHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      final SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = holder;
      // An invalid holder gets this activity's default ViewModel creation extras so it can build
      // SavedStateHandles.
      if (holder.isInvalid()) {
        holder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final void onDestroy() {
    // Clearing after super.onDestroy releases the holder's state at the end of the activity's
    // life.
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can create its ViewModels and fall back to the default one
    // for others.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
