/*
 * Sets up dependency injection for PopupDialog. On first attach it wraps the host context in a
 * fragment context wrapper and injects the dialog once through the fragment component. The
 * component manager is created lazily under a lock. getContext serves the cached wrapper, while
 * each layout inflation gets a new one. The injection step is written inline in both onAttach
 * overloads, and the injected flag keeps it to one run.
 */
package jp.co.valvilio.slide.common.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PopupDialog extends DialogFragment implements GeneratedComponentManager {
  // Lazily initialized; the reference is volatile to ensure proper visibility.
  public volatile FragmentComponentManager fragmentComponentManager;

  /**
   * Final monitor shared by all threads that race to create the component manager.
   */
  public final Object componentLock = new Object();

  // Set lazily from initContextWrapper().
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The unlocked test avoids synchronizing after creation, the locked
    // test prevents two managers, and volatile makes the result visible.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  // Creates the context wrapper once and records the FragmentGetContextFix flag.
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      // Must use super.getContext(). This class's getContext() calls initContextWrapper and would
      // recurse while the wrapper is still null.
      Context contextFromSuper = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(contextFromSuper, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null once detached, or before any attach when the flag is still false, unless the
    // fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // Guards against double injection when both onAttach overloads run for the same attach. The
    // cast assumes this is a PopupDialog.
    if (!injected) {
      injected = true;
      ((PopupDialog_GeneratedInjector) generatedComponent()).inject(((PopupDialog) this));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // An existing wrapper must belong to the activity now attaching, or checkState throws.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((PopupDialog_GeneratedInjector) generatedComponent()).inject(((PopupDialog) this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // A new wrapper per call lets inflated views reach the dialog's component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the fragment's own default factory to Hilt as the delegate for default ViewModel
    // creation.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
