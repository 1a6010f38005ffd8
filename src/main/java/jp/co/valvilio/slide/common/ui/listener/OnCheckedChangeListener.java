package jp.co.valvilio.slide.common.ui.listener;

import android.view.View;

/**
 * This interface encapsulates a way to get the event of the change of the checked state of a
 * {@link android.view.View}.
 */
public interface OnCheckedChangeListener {
    /**
     * Receives the view whose state changed and the new checked state.
     */
    void onCheckedChanged(View view, boolean checked);
}
