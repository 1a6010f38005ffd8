/*
 * Base class for PointHistoryFragment that wraps the fragment's context and injects its members
 * when the fragment is attached. Both onAttach overloads call initContextWrapper before inject, so
 * the wrapper exists before the component is reached. The injected flag stops a second inject call
 * when both overloads run. getContext and onGetLayoutInflater hand out FragmentContextWrapper
 * objects tied to this fragment, so lookups and inflated views see the wrapper rather than the raw
 * host context.
 */
package jp.co.valvilio.slide.debug.ui.notifications;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.debug.ui.HomeBottomSheetDialogFragment;

public abstract class Hilt_PointHistoryFragment extends HomeBottomSheetDialogFragment {
   /**
    * Built lazily on first need and kept afterwards; the Activity overload of onAttach compares
    * against it to catch reattachment to a different activity.
    */
   public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
   public boolean contextFixApplied;
   public boolean injected = false;

   private void initContextWrapper() {
      if (this.componentContextWrapper == null) {
         this.componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         // Recorded only when the wrapper is first built, so a flag value is always paired with an
         // existing wrapper; getContext reads it while detached.
         this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PointHistoryFragment_GeneratedInjector)this.generatedComponent()).injectPointHistoryFragment((PointHistoryFragment)this);
      }

   }

   @Override
   public Context getContext() {
      // Without an attached context, this returns null unless the context fix was recorded as disabled.
      if (super.getContext() == null && !this.contextFixApplied) {
         return null;
      } else {
         this.initContextWrapper();
         return this.componentContextWrapper;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call wraps the superclass inflater in a fresh wrapper, whereas getContext reuses the
      // one cached wrapper.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContextWrapper;
      // Passes on the first attach, while the wrapper is still null, or when the wrapper's
      // activity is the same one now attaching; attaching to a different activity fails the
      // condition given to Preconditions.a with this message.
      Preconditions.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }
}
