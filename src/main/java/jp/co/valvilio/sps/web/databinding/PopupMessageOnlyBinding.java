package jp.co.valvilio.sps.web.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_message_only layout. */
public final class PopupMessageOnlyBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the FrameLayout roots of the other popups, so code casting
   * getRoot to FrameLayout would fail here.
   */
  @NonNull public final LinearLayout rootView;

  public PopupMessageOnlyBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView messageText,
      @NonNull FrameLayout contentLayout,
      @NonNull Button actionButton,
      @NonNull View divider) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
