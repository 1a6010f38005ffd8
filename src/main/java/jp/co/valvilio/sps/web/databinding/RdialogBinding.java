package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding class for the rdialog layout. */
public final class RdialogBinding implements ViewBinding {
  /**
   * The root has the same type as dialogImageParent and dialogButtonContainer. Keep the argument
   * order straight, since mixing them up compiles silently.
   */
  @NonNull public final FrameLayout rootView;

  public RdialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView dialogImage,
      @NonNull LinearLayout dialogLayout,
      @NonNull FrameLayout dialogImageParent,
      @NonNull FrameLayout dialogButtonContainer,
      @NonNull Button dialogButton,
      @NonNull TextView dialogMessage,
      @NonNull TextView dialogSubMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
