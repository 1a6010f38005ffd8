/*
 * Concrete binding that shows the info string in the layout's public text view. setInfoText stores
 * the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later swaps the flags to zero under the instance lock and writes the text if
 * either bit was set. The constructor maps three views, clears their binding tags, tags the root
 * and schedules the first full bind.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valvilio.gap.ads.mission_ui.R;

public class RakutenrewardUiInfoLayoutBindingImpl extends RakutenrewardUiInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is found by id, at slot 2; slots 0 and 1 come from the tags on the root
        // and the bound text view.
        sViewsWithIds.put(R.id.rakutenreward_info_icon, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RakutenrewardUiInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds a 3-slot view array: 0 is the root ConstraintLayout, 1 is the text view and 2 is
        // the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RakutenrewardUiInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the public rakutenrewardsdkTabMissionNomission field, so the bound text
        // view is reachable from outside, unlike in the error layout.
        super(bindingComponent, root, 0
            ,(android.widget.ImageView) bindings[2]
            ,(android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tag served only to locate the view during mapping and is cleared now that the field
        // holds it.
        this.rakutenrewardsdkTabMissionNomission.setTag(null);
        setRootTag(root);
        // Ensures the text view shows mInfoText on the first pass, even if setInfoText is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, dropping a pending 0x1; the result is the same
                // because both bits trigger the same write.
                mDirtyFlags = 0x2L;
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
        // 5 matches the id that setInfoText passes to notifyPropertyChanged. Other ids return
        // false, and a non-String value fails the cast.
        if (5 == variableId) {
            setInfoText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfoText(@Nullable java.lang.String InfoText) {
        this.mInfoText = InfoText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (count 0), so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets a concurrent setInfoText set the bit again
            // and trigger another pass.
            mDirtyFlags = 0;
        }
        java.lang.String infoText = mInfoText;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, which is nonzero, so the text is
        // set even when mInfoText is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.rakutenrewardsdkTabMissionNomission, infoText);
        }
    }
    // bit 0x1: infoText changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
