/*
 * Hooks a bottom sheet dialog fragment into Hilt. Either onAttach overload creates one context
 * wrapper, then injects members through the inherited generatedComponent(), cast to
 * MockHomeFeedFragment_GeneratedInjector. getContext returns that wrapper. onGetLayoutInflater
 * clones the inflater into a fresh wrapper, so inflated views see the fragment's component. The
 * null check on contextWrapper and the injected flag make repeated attaches do each step once.
 */
package jp.co.valvilio.slide.feature.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_MockHomeFeedFragment extends HomeBottomSheetDialogFragment {
  /**
   * Built lazily by initContextWrapper and reused for the fragment's life.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Caches the library's context-fix flag for the host context. It decides whether getContext may
   * build a wrapper while detached.
   */
  public boolean usesContextFix;

  public boolean injected = false;

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      final Context parentContext = super.getContext();
      // Wraps the host context so lookups through it can reach this fragment's component.
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
      usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached and usesContextFix is false, getContext reports null, just as a plain fragment
    // would.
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
    // Each call makes a new wrapper around the inflater's context; it is not the stored
    // contextWrapper.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = contextWrapper;
    // Allows a re-attach only to the activity the existing wrapper was built for; a different
    // activity fails the state check.
    Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final void inject() {
    // Set before injecting, so a call that comes back in during injection does not inject again.
    if (!injected) {
      injected = true;
      ((MockHomeFeedFragment_GeneratedInjector) generatedComponent()).injectMockHomeFeedFragment((MockHomeFeedFragment) this);
    }
  }
}
