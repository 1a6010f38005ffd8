package com.valvilio.gap.ads.mission_ui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.R;

/** Binds rakutenreward_ui_toolbar: the header text into the title, the left icon into the close button. */
public class RakutenrewardUiToolbarBindingImpl extends RakutenrewardUiToolbarBinding {
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rakutenreward_portalclose, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RakutenrewardUiToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RakutenrewardUiToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageButton) bindings[2], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rakutenrewardportalHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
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
    public void setToolbarLeftIcon(@Nullable Drawable toolbarLeftIcon) {
        this.mToolbarLeftIcon = toolbarLeftIcon;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        super.requestRebind();
    }

    @Override
    public void setToolbarText(@Nullable String toolbarText) {
        this.mToolbarText = toolbarText;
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
        // The left icon replaces the close image only when one is given.
        if ((dirtyFlags & 0x5L) != 0 && mToolbarLeftIcon != null) {
            this.rakutenrewardPortalclose.setImageDrawable(mToolbarLeftIcon);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.rakutenrewardportalHeaderTitle.setText(mToolbarText);
        }
    }
    // bit 0x1: toolbarLeftIcon, bit 0x2: toolbarText, bit 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
