/*
 * Forwards each click to the listener given at construction; a null listener fails only at click
 * time, not at construction.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.view.View;

class RPCSnackbarButtonClickListener implements View.OnClickListener {
    public final View.OnClickListener buttonClickListener;

    public RPCSnackbarButtonClickListener(View.OnClickListener onClickListener) {
        this.buttonClickListener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        this.buttonClickListener.onClick(v);
    }
}
