/*
 * Base for the point history bottom sheet fragment that wraps its host context in a fragment
 * context wrapper and injects the fragment once. Either onAttach overload builds the wrapper and
 * then calls inject(), while getContext() and the layout inflater hand out the wrapper instead of
 * the raw context.
 */
package jp.co.valvilio.slide.feature.pointhistory;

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

public abstract class Hilt_PointHistoryFragment extends HomeBottomSheetDialogFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    // Result of the get-context-fix flag check; when set, getContext() never returns null early.
    public boolean contextFixed;
    public boolean injected = false;

    @Override
    public Context getContext() {
      if (super.getContext() == null && !contextFixed) {
    return null;
  }
      ensureContextWrapper();
      // The same wrapper instance is returned on every call, since ensureContextWrapper only
      // builds it once.
      return contextWrapper;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before inject(), so any getContext() call made during injection
        // already gets it.
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
      // An existing wrapper must belong to the same activity being attached; otherwise checkState
      // fails with the message below.
      Preconditions.checkState(
          wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      ensureContextWrapper();
      inject();
    }

    @Override
    public final void inject() {
      if (injected) {
    return;
  }
      injected = true;
      ((PointHistoryFragment_GeneratedInjector)generatedComponent()).inject((PointHistoryFragment) this);

    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
      final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater onto a wrapped context so views inflated for this fragment see the
      // wrapper.
      return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
      if (contextWrapper == null) {
        Context context = super.getContext();
        contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
        // The flag is read once, together with wrapper creation; getContext() consults it
        // afterwards.
        contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }
}
