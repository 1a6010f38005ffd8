package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_dialog layout. */
public final class PopupDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  public PopupDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button actionButton,
      @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  /**
   * Returns the frame passed to the constructor, the same instance on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
