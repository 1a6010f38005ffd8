/*
 * View binding that exposes its layout's RelativeLayout root through getRoot.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTrackingTestBinding implements ViewBinding {
    public final RelativeLayout root;

    public ActivityTrackingTestBinding(final RelativeLayout root, final Button goNotifyEvent, final Button getTracksTest, final Button goInitCoreTest,
                                       final Button getLogTest, final EditText eventId) {
        this.root = root;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so the root can be used as a
     * layout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }
}
