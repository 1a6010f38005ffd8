/*
 * Base for the link-share activity that wires it into Hilt: a listener added in the constructor
 * injects it once a context exists, componentManager() lazily builds the ActivityComponentManager
 * behind generatedComponent(), and the saved-state holder taken in onCreate is cleared in
 * onDestroy. View models are created through a factory that wraps the default one.
 */
package jp.co.valvilio.slide.feature.linkshare;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_LinkShareActivity extends AppCompatActivity implements GeneratedComponentManager {
   public SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Volatile so the unlocked null check in componentManager() sees a fully built manager once
    * another thread has stored it.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_LinkShareActivity() {
      this.addOnContextAvailableListener(new Hilt_LinkShareActivity$1(this));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the outer check skips the lock on later calls, and the inner one
      // stops two threads that both saw null from building two managers.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The holder is fetched only when the application exposes a component; otherwise
      // savedStateHandleHolder stays null, which onDestroy checks for.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         // An invalid holder is given this activity's default view-model creation extras.
         if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            return;
         }
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The superclass factory is passed in as the delegate of the activity factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
