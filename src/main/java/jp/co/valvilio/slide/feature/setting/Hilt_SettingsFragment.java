/*
 * Gives a bottom-sheet dialog fragment a fragment-bound context wrapper and injects its members
 * once when it attaches. The onAttach overloads each call initContextWrapper and then inject, and
 * a null check and an injected flag make repeated calls do nothing. getContext returns the stored
 * wrapper, and onGetLayoutInflater clones the inflater into a fresh wrapper, so inflated views
 * also see this fragment.
 */
package jp.co.valvilio.slide.feature.setting;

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

public abstract class Hilt_SettingsFragment extends HomeBottomSheetDialogFragment {
  /**
   * Created from the base context the first time initContextWrapper runs and kept afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Holds isFragmentGetContextFixDisabled; when true, getContext returns the wrapper even once the
   * base context is null.
   */
  public boolean hasFragmentContextFix;

  public boolean injected = false;

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasFragmentContextFix) {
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
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reads the field once so the null test and the activity lookup use the same wrapper.
    ViewComponentManager.FragmentContextWrapper contextWrapper10 =
        contextWrapper;
    // Throws if the existing wrapper belongs to a different activity than the one now attaching.
    Preconditions.checkState(
            contextWrapper10 == null || FragmentComponentManager.findActivity(contextWrapper10) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasFragmentContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Marked before injecting, so a failed injection is not attempted again.
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).inject((SettingsFragment) this);
    }
  }

}
