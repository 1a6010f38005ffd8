/*
 * Concrete home-tab binding that resolves the layout's views into slots and hands them to the
 * abstract parent, with no variables or observed fields to bind. sViewsWithIds maps each child id
 * to a slot in the array that mapBindings fills, slot 0 being the root ScrollView, and the
 * constructor reads slots by index. mDirtyFlags tracks rebinding: invalidateAll marks it dirty and
 * requests a rebind, and executeBindings only clears it because there is nothing to write to the
 * views.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

public class RakutenrewardUiTabfragmentHomeBindingImpl extends RakutenrewardUiTabfragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes read in the private constructor; the array size of 4
        // passed to mapBindings covers slots 0 through 3.
        sViewsWithIds.put(R.id.rakutenreward_currentpoint_fragment_component, 1);
        sViewsWithIds.put(R.id.rakutenreward_unclaim_fragment_component, 2);
        sViewsWithIds.put(R.id.adwebview, 3);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public RakutenrewardUiTabfragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RakutenrewardUiTabfragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 makes hasPendingBindings report true until executeBindings zeroes
                // the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
