package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_dialog_error layout. */
public final class PopupDialogErrorBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  public PopupDialogErrorBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button actionButton,
      @NonNull TextView messageText,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
