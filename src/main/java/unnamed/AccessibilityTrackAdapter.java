/*
 * Adapts one stored target and an int index to two callback interfaces: an accessibility command
 * and a track-selection dialog callback. Each callback casts the same target to a different type.
 * So an instance used for perform must hold a SideSheetBehavior, and one used for onTracksSelected
 * must hold a Player, or a ClassCastException is thrown.
 */
package unnamed;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Map;

public final class AccessibilityTrackAdapter implements AccessibilityViewCommand, TrackSelectionDialogBuilder.DialogCallback {
    public final Object target;
    public final int index;

    public AccessibilityTrackAdapter(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return SideSheetBehavior.a((SideSheetBehavior) this.target, this.index, view, commandArguments);
    }

    @Override // com.google.android.exoplayer2.ui.TrackSelectionDialogBuilder.DialogCallback
    public void onTracksSelected(boolean disabled, Map overrides) {
        // The disabled flag and the override map from the dialog are forwarded unchanged, together
        // with the stored index.
        TrackSelectionDialogBuilder.a((Player) this.target, this.index, disabled, overrides);
    }
}
