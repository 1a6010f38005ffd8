/*
 * Lets MockHomeFeedFragment, a bottom-sheet dialog fragment, receive dependencies once, at first
 * attach. Each onAttach overload calls super, builds the FragmentContextWrapper and then injects,
 * in that order. getContext and onGetLayoutInflater expose wrapped contexts tied to this fragment.
 * getDialog is narrowed to a non-null result taken from getNonNullDialog.
 */
package jp.co.valvilio.slide.feature.home.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.common.ui.HomeBottomSheetDialogFragment;

import org.jetbrains.annotations.NotNull;

public abstract class Hilt_MockHomeFeedFragment extends HomeBottomSheetDialogFragment {
  /**
   * Built lazily by initContextWrapper and then reused by every getContext call.
   */
  public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

  public boolean contextFixApplied;

  /**
   * Stays true after the first injection, so a second attach does not inject again.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContextWrapper;
    // The check passes when there is no wrapper yet or when FragmentComponentManager.b of the
    // wrapper is the given activity; it is passed to Preconditions.a with the message.
    Preconditions.a(wrappedContext == null ||
        FragmentComponentManager.b(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around the base inflater and this fragment, so views
    // inflated from it use that context.
    return baseLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(baseLayoutInflater, this));
  }

  public final void initContextWrapper() {
    if (componentContextWrapper == null) {
      Context context = super.getContext();
      componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      // Stores FragmentGetContextFix.a of the host context; getContext reads this flag to decide
      // whether to return null.
      contextFixApplied = FragmentGetContextFix.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Null is returned only when the host context is absent and the flag is false; otherwise the
    // lazily created wrapper is returned.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return componentContextWrapper;
  }

  @NotNull
  @Override
  public Dialog getDialog() {
    // Delegates to the inherited getNonNullDialog so callers can rely on the @NotNull contract.
    return getNonNullDialog();
  }

  @Override
  public final void inject() {
    // The cast to MockHomeFeedFragment requires that the concrete subclass has that type.
    if (!injected) {
      injected = true;
      ((MockHomeFeedFragment_GeneratedInjector) generatedComponent()).injectMockHomeFeedFragment((MockHomeFeedFragment) this);
    }
  }
}
