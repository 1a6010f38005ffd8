/*
 * Sets up dependency injection for HomeBottomSheetDialogFragment. On attach it wraps the host
 * context in a fragment context wrapper and injects the fragment once through the fragment
 * component. The component manager is created lazily under a lock. getContext returns the cached
 * wrapper, while layout inflation wraps each inflater anew so views can reach the component. The
 * default ViewModel factory is routed through Hilt.
 */
package jp.co.valvilio.slide.common.ui;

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
  // Lazily initialized; the reference is volatile to ensure proper visibility.
  public volatile FragmentComponentManager fragmentComponentManager;

  /**
   * Final so every thread synchronizes on the same monitor when creating the component manager.
   */
  public final Object componentLock = new Object();

  // Set lazily from initContextWrapper().
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  /**
   * Set before injection starts, so onAttach and explicit inject() calls inject at most once per
   * instance.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The outer null test skips the lock once the manager exists, the inner
   * test stops two threads from each creating one, and the volatile field publishes the finished
   * object.
   */
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  // Creates the context wrapper once and records the FragmentGetContextFix flag. Private, as each
  // Hilt base keeps its own: the subclasses' Hilt_* bases (lucky coin, settings) declare the same
  // name, and an override would call back into this getContext() without end.
  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext() for the unwrapped host. Calling this class's getContext() here
      // would call initContextWrapper again while contextWrapper is still null, and never return.
      Context contextFromSuper = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(contextFromSuper, this);
      // Read once together with the wrapper, and fixed afterwards even if the fragment detaches.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment has a null base context. Unless the fix is disabled, it returns null as
    // a plain fragment would, not the old wrapper. Before any attach the flag is still false, so
    // an unattached fragment returns null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    // The superclass attaches first, so the base context exists before it is wrapped. Injecting
    // here makes fields ready before onCreate.
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a call made during injection does not inject
      // again. The cast assumes this instance is a HomeBottomSheetDialogFragment.
      injected = true;
      ((HomeBottomSheetDialogFragment_GeneratedInjector) generatedComponent()).inject(((HomeBottomSheetDialogFragment) this));
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // If a wrapper already exists, its activity must be the one now attaching. Otherwise
    // checkState throws with this message.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Each call builds a fresh wrapper around the inflater, so views inflated by the fragment
    // resolve the fragment's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's own default factory to Hilt as the delegate, so Hilt can supply the
    // factory used by default ViewModel lookups.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
