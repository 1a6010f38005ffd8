/*
 * Hooks a fragment into Hilt. Either onAttach overload builds one context wrapper and then injects
 * members through the inherited generatedComponent(), cast to HomeFragment_GeneratedInjector.
 * getContext and onGetLayoutInflater hand out component-aware wrappers instead of the raw host
 * context. The null check on contextWrapper and the injected flag let repeated attach calls do
 * each step only once.
 */
package jp.co.valvilio.slide.feature.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.BaseFragment;

public abstract class Hilt_HomeFragment extends BaseFragment {
  /**
   * Created on the first attach and kept for the fragment's life; getContext returns it instead of
   * the host context.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds the result of the library's context-fix flag for the host context. getContext consults
   * it when the fragment is detached.
   */
  public boolean usesContextFix;

  public boolean injected = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      final Context parentContext = super.getContext();
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      // The flag is read from the raw host context, not from the wrapper.
      usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When not attached, getContext returns null unless usesContextFix is true; in that case it
    // builds or returns the stored wrapper.
    if (super.getContext() == null && !usesContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a wrapper around the inflater's context, so views inside this
    // fragment resolve against the fragment's component.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
    // A wrapper already exists only after an earlier attach; it must belong to the same activity,
    // because a fragment attached to a new activity would keep a stale wrapper.
    Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Both onAttach overloads call inject(), and the flag keeps the members from being injected
    // twice.
    if (!injected) {
      injected = true;
      ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
    }
  }
}
