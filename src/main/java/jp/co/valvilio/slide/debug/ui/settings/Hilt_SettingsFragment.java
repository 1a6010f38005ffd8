/*
 * Base class for SettingsFragment that supplies a fragment-scoped context wrapper and injects the
 * fragment's members on attach. Either onAttach overload first builds the wrapper, then calls
 * inject; the injected flag makes the second overload's call a no-op. getContext returns the
 * cached wrapper, while onGetLayoutInflater clones the inflater around a new wrapper each time, so
 * inflated views and context lookups both go through this fragment.
 */
package jp.co.valvilio.slide.debug.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.debug.ui.HomeBottomSheetDialogFragment;

public abstract class Hilt_SettingsFragment extends HomeBottomSheetDialogFragment {
   /**
    * Null until the first attach or context request; once set it is never replaced, which is what
    * lets onAttach(Activity) compare the old activity with the new one.
    */
   public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
   public boolean contextFixApplied;
   public boolean injected = false;

   private void initContextWrapper() {
      if (this.componentContextWrapper == null) {
         this.componentContextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
         // Stored together with the wrapper and never updated later, so it reflects the context
         // present at first creation.
         this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         ((SettingsFragment_GeneratedInjector)this.generatedComponent()).injectSettingsFragment((SettingsFragment)this);
      }

   }

   @Override
   public Context getContext() {
      // While detached, unless the fix was recorded as disabled, this returns null instead of
      // building a wrapper around a null context.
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
      // Unlike getContext, this does not reuse componentContextWrapper; it wraps the inflater the
      // superclass produced.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContextWrapper;
      // On the first attach the wrapper is null and the condition holds; on a later attach it
      // holds only if the wrapper's activity is this same activity, otherwise Preconditions.a is
      // given false with this message.
      Preconditions.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }
}
