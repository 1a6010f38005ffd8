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
    public ViewComponentManager.FragmentContextWrapper componentContext3;
    public boolean contextFixed2;
    public boolean injected33;

    public Hilt_SearchHomeFragment() {
        this.injected33 = false;
    }

    /**
     * Final here, so subclasses cannot change the once-only injection guarded by injected33.
     */
    @Override
    public final void inject() {
        if (!this.injected33) {
            this.injected33 = true;
            ((SearchHomeFragment_GeneratedInjector) generatedComponent()).injectSearchHomeFragment((SearchHomeFragment) this);
        }
    }

    /**
     * Builds componentContext3 only once; later calls keep the first wrapper and contextFixed2
     * unchanged.
     */
    public final void initializeHomeComponentContext() {
        if (this.componentContext3 == null) {
            this.componentContext3 = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null unless contextFixed2 was set; otherwise callers get the
        // wrapper, never the raw context.
        if (super.getContext() == null && !this.contextFixed2) {
            return null;
        }
        initializeHomeComponentContext();
        return this.componentContext3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper wraps super.getContext(), so it has to be built after super.onAttach and
        // before inject().
        initializeHomeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every inflater is cloned around a wrapper holding this fragment, so inflated views get a
        // fragment-aware context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext3;
        // Passes when no wrapper exists yet; otherwise it compares b of componentContext3 with
        // this activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeHomeComponentContext();
        inject();
    }
}
