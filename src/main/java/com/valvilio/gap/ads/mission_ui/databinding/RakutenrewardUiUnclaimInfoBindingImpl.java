package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

/** Binds rakutenreward_ui_unclaim_info: the info and error texts go to the two included layouts. */
public class RakutenrewardUiUnclaimInfoBindingImpl extends RakutenrewardUiUnclaimInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"rakutenreward_ui_info_layout", "rakutenreward_ui_error_layout"},
            new int[] {1, 2}, new int[] {R.layout.rakutenreward_ui_info_layout, R.layout.rakutenreward_ui_error_layout});
    }

    public RakutenrewardUiUnclaimInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private RakutenrewardUiUnclaimInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RakutenrewardUiErrorLayoutBinding) bindings[2], (RakutenrewardUiInfoLayoutBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        if ((dirtyFlags & 0x5L) != 0) rakutenrewardErrorMessage.setErrorText(mErrorText);
        if ((dirtyFlags & 0x6L) != 0) rakutenrewardInfoMessage.setInfoText(mInfoText);
        rakutenrewardInfoMessage.executePendingBindings();
        rakutenrewardErrorMessage.executePendingBindings();
    }
    // bit 0x1: errorText, bit 0x2: infoText, bit 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
