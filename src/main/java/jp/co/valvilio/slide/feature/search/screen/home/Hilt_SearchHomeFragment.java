/*
 * Fragment base for SearchHomeFragment that keeps its own context wrapper and injection flag. Each
 * onAttach overload calls the superclass, builds the wrapper through
 * initializeHomeComponentContext, then calls inject. getContext returns that wrapper, or null when
 * there is no host context and contextFixed is false, and onGetLayoutInflater clones the inflater
 * into a wrapper tied to this fragment. inject passes this instance to injectSearchHomeFragment on
 * the component at most once.
 */
package jp.co.valvilio.slide.feature.search.screen.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import jp.co.valvilio.slide.feature.search.screen.SearchBaseFragment;

public abstract class Hilt_SearchHomeFragment extends SearchBaseFragment {
    /**
     * Wrapper around the host context; getContext returns it in place of the host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read once, when componentContext is built; getContext consults it only when the host context
     * is null.
     */
    public boolean contextFixed;
    /**
     * Guards inject, so repeated onAttach calls inject the fragment only once.
     */
    public boolean injected;

    public Hilt_SearchHomeFragment() {
        this.injected = false;
    }

    /**
     * Final here, so subclasses cannot change the once-only injection guarded by injected.
     */
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchHomeFragment_GeneratedInjector) generatedComponent()).injectSearchHomeFragment((SearchHomeFragment) this);
        }
    }

    /**
     * Builds componentContext only once; later calls keep the first wrapper and contextFixed
     * unchanged.
     */
    public final void initializeHomeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: once detached, super.getContext() is null; with contextFixed false the result
        // is null, and with it true it is the wrapper built at attach.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        initializeHomeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call may itself reach onAttach(Activity) below; if so, the wrapper and
        // inject steps here find their work already done.
        super.onAttach(context);
        initializeHomeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper from the inflater instead of reusing componentContext.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Passes when no wrapper exists yet; otherwise it compares b of componentContext with
        // this activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Built after the check, so a first attach creates the wrapper that later attaches are
        // compared against.
        initializeHomeComponentContext();
        inject();
    }
}
