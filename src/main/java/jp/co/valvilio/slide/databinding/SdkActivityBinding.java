/*
 * View binding whose root is a ScrollView, returned by getRoot.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SdkActivityBinding implements ViewBinding {
    public final ScrollView root;

    public SdkActivityBinding(final ScrollView root, final Button btnInit, final Button btnOpenLockScreen, final TextView currentStatus,
                              final Button btnClear, final Button btnTrack, final Button btnPointNotify, final Button btnShowDetectUi, final Button btnHideDetectUi,
                              final TextView callbackLog, final Button btnClearLog) {
        this.root = root;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers can scroll the root without
     * a cast.
     */
    @Override
    public ScrollView getRoot() {
        return this.root;
    }
}
