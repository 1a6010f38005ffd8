package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.valvilio.gap.ads.mission_ui.R;
import com.valvilio.gap.ads.mission_ui.viewmodel.RewardSDKPortalViewModel;

/**
 * Binds rakutenreward_ui_currentpoint_fragment to the portal view model: the user name, the total
 * Rakuten points and this month's reward points, rebound whenever the observable points change.
 */
public class RakutenrewardUiCurrentpointFragmentBindingImpl extends RakutenrewardUiCurrentpointFragmentBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rakutenreward_point_layout, 4);
        sViewsWithIds.put(R.id.rakutenrewardsdk_tab_rakuten_point, 5);
        sViewsWithIds.put(R.id.current_month_points_label, 6);
        sViewsWithIds.put(R.id.current_month_points_label_sps, 7);
        sViewsWithIds.put(R.id.current_month_points_label_sps_mission, 8);
        sViewsWithIds.put(R.id.current_month_points_label_sps_point, 9);
    }

    private final Observable.OnPropertyChangedCallback mFieldCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            synchronized(RakutenrewardUiCurrentpointFragmentBindingImpl.this) { mDirtyFlags |= 0x1L; }
            requestRebind();
        }
    };

    public RakutenrewardUiCurrentpointFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private RakutenrewardUiCurrentpointFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
            (android.widget.TextView) bindings[6],
            (android.widget.LinearLayout) bindings[7],
            (android.widget.TextView) bindings[8],
            (android.widget.TextView) bindings[9],
            (android.widget.TextView) bindings[3],
            (android.widget.LinearLayout) bindings[4],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[1],
            (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.rakutenrewardUsername.setTag(null);
        this.rakutenrewardTotalPoint.setTag(null);
        this.rakutenrewardMonthlypoint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setPortalViewModel(@Nullable RewardSDKPortalViewModel portalViewModel) {
        if (mPortalViewModel != null) {
            mPortalViewModel.getRewardPoint().removeOnPropertyChangedCallback(mFieldCallback);
            mPortalViewModel.getTotalRakutenPoint().removeOnPropertyChangedCallback(mFieldCallback);
        }
        this.mPortalViewModel = portalViewModel;
        if (portalViewModel != null) {
            portalViewModel.getRewardPoint().addOnPropertyChangedCallback(mFieldCallback);
            portalViewModel.getTotalRakutenPoint().addOnPropertyChangedCallback(mFieldCallback);
        }
        synchronized(this) { mDirtyFlags |= 0x1L; }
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
        RewardSDKPortalViewModel viewModel = mPortalViewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.rakutenrewardMonthlypoint.setText(String.format(java.util.Locale.ENGLISH, "%,d", viewModel.getRewardPoint().get()));
            this.rakutenrewardTotalPoint.setText(String.format(java.util.Locale.ENGLISH, "%,d", viewModel.getTotalRakutenPoint().get()));
            this.rakutenrewardUsername.setText(viewModel.getUserName());
            int authRow = viewModel.getRakutenAuthRowVisibility();
            this.rakutenrewardUsername.setVisibility(authRow);
            this.rakutenrewardPointLayout.setVisibility(authRow);
        }
    }
    // bit 0x1: portalViewModel or its points changed, bit 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
