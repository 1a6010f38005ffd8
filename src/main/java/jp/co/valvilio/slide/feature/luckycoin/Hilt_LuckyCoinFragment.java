/*
 * Base class for LuckyCoinFragment that wires Dagger injection into the fragment lifecycle.
 * getContext and onGetLayoutInflater hand out a wrapping context that initContextWrapper builds
 * lazily from the host context. Both onAttach overloads set up that wrapper before calling inject,
 * and the injected flag keeps injection to a single run however many attach callbacks fire.
 */
package jp.co.valvilio.slide.feature.luckycoin;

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

public abstract class Hilt_LuckyCoinFragment extends HomeBottomSheetDialogFragment {
  /**
   * Built on first need and then reused. It stays non-null after the fragment detaches, because
   * nothing here clears it.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is first built. getContext reads it to decide
   * whether to return null while the host context is gone.
   */
  public boolean contextFixApplied;

  /**
   * Guards inject() so that both onAttach overloads, which can each fire for one attach, inject
   * only once.
   */
  public boolean injected = false;

  /**
   * Returns null only when the host context is null and contextFixApplied is false. Otherwise it
   * makes sure the wrapper exists and returns it, which may be an already built wrapper even after
   * detach.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }


  /**
   * The null check makes this idempotent. The first call captures super.getContext(), so it must
   * run once the fragment is attached or it wraps a null context.
   */
  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag from the same host context that was wrapped, so the flag and the wrapper
      // stay consistent.
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Fails fast if a wrapper built for one activity already exists and the fragment is now
    // attached to another activity. Reusing that wrapper would leave the fragment bound to the old
    // activity's component.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning the inflater with the wrapper means views inflated by this fragment get the wrapping
    // context instead of the bare activity.
    return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final void inject() {
    // The flag is set before the injector runs, so a re-entrant call during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((LuckyCoinFragment_GeneratedInjector) generatedComponent()).injectLuckyCoinFragment((LuckyCoinFragment) this);
    }
  }
}
