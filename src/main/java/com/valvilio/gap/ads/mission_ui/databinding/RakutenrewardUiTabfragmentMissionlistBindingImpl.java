package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.viewmodel.MissionViewModel;

/**
 * Binds rakutenreward_ui_tabfragment_missionlist: the info and error texts go to the included layouts,
 * and the mission view model's flags show the error (load failed), the info (no missions) and the divider.
 */
public class RakutenrewardUiTabfragmentMissionlistBindingImpl extends RakutenrewardUiTabfragmentMissionlistBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_info_layout", "rakutenreward_ui_error_layout"},
            new int[] {2, 3}, new int[] {R.layout.rakutenreward_ui_info_layout, R.layout.rakutenreward_ui_error_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rakutenreward_currentpoint_fragment_component, 4);
        sViewsWithIds.put(R.id.rakutenreward_unclaim_fragment_component, 5);
        sViewsWithIds.put(R.id.rakutenreward_mission_description, 6);
        sViewsWithIds.put(R.id.rakutenreward_mission_list, 7);
    }
    @NonNull
    private final View mboundView1;

    private final Observable.OnPropertyChangedCallback mFieldCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized(RakutenrewardUiTabfragmentMissionlistBindingImpl.this) { mDirtyFlags |= 0x4L; }
            requestRebind();
        }
    };

    public RakutenrewardUiTabfragmentMissionlistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RakutenrewardUiTabfragmentMissionlistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
            (androidx.fragment.app.FragmentContainerView) bindings[4],
            (RakutenrewardUiErrorLayoutBinding) bindings[3],
            (RakutenrewardUiInfoLayoutBinding) bindings[2],
            (android.widget.TextView) bindings[6],
            (androidx.recyclerview.widget.RecyclerView) bindings[7],
            (androidx.fragment.app.FragmentContainerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L; }
        rakutenrewardInfoMessage.invalidateAll();
        rakutenrewardErrorMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) return true;
        }
        return rakutenrewardInfoMessage.hasPendingBindings() || rakutenrewardErrorMessage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setErrorText(@Nullable String errorText) {
        this.mErrorText = errorText;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    @Override
    public void setInfoText(@Nullable String infoText) {
        this.mInfoText = infoText;
        synchronized(this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MissionViewModel viewModel) {
        if (mViewModel != null) {
            mViewModel.getMissionSuccess().removeOnPropertyChangedCallback(mFieldCallback);
            mViewModel.getMissionInfoVisible().removeOnPropertyChangedCallback(mFieldCallback);
            mViewModel.getDividerLineVisible().removeOnPropertyChangedCallback(mFieldCallback);
        }
        this.mViewModel = viewModel;
        if (viewModel != null) {
            viewModel.getMissionSuccess().addOnPropertyChangedCallback(mFieldCallback);
            viewModel.getMissionInfoVisible().addOnPropertyChangedCallback(mFieldCallback);
            viewModel.getDividerLineVisible().addOnPropertyChangedCallback(mFieldCallback);
        }
        synchronized(this) { mDirtyFlags |= 0x4L; }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x9L) != 0) rakutenrewardErrorMessage.setErrorText(mErrorText);
        if ((dirtyFlags & 0xAL) != 0) rakutenrewardInfoMessage.setInfoText(mInfoText);
        MissionViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xCL) != 0 && viewModel != null) {
            rakutenrewardErrorMessage.getRoot().setVisibility(viewModel.getMissionSuccess().get() ? View.GONE : View.VISIBLE);
            rakutenrewardInfoMessage.getRoot().setVisibility(viewModel.getMissionInfoVisible().get() ? View.VISIBLE : View.GONE);
            mboundView1.setVisibility(viewModel.getDividerLineVisible().get() ? View.VISIBLE : View.GONE);
        }
        rakutenrewardInfoMessage.executePendingBindings();
        rakutenrewardErrorMessage.executePendingBindings();
    }
    // bit 0x1: errorText, bit 0x2: infoText, bit 0x4: viewModel or its flags, bit 0x8: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
