/*
 * Base for HomeBottomSheetDialogFragment that supplies its dependency component and context.
 * generatedComponent() lazily creates a FragmentComponentManager. Both onAttach overloads first
 * build a context wrapper around the base context, then run inject() once, which casts the
 * component to HomeBottomSheetDialogFragment_GeneratedInjector. getContext() and
 * onGetLayoutInflater hand out wrappers tied to this fragment, and the default view-model factory
 * is routed through Hilt.
 */
package jp.co.valvilio.slide.debug.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_HomeBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent() publishes a fully built
   * manager to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  // Whether the getContext() fix is disabled, so the wrapper is returned even without a base context
  public boolean injected;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean injectStarted = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (lock) {
        // Checked again under the lock, so two threads racing past the first check still create
        // only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the host's base context and kept even after detachment. getContext()
      // therefore checks super.getContext() before handing it out.
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    // Set before injecting because both onAttach overloads call inject(). Any later call does
    // nothing.
    if (!injectStarted) {
      injectStarted = true;
      ((HomeBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).inject((HomeBottomSheetDialogFragment) this);
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the fix enabled, the method returns null as a detached fragment
    // would. Otherwise the wrapper is created on demand and returned.
    if (super.getContext() == null && !injected) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's context wraps this fragment, so views inflated through it see the fragment via
    // their context.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on the first attach, when no wrapper exists yet, or when the existing
    // wrapper's activity is the one now attaching.
    Preconditions.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt view models are built from the component. Other view
    // models still fall back to the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
