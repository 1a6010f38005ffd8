/*
 * Binds the popup_dialog_error layout, a FrameLayout root with a Button, a message TextView and an
 * ImageView. It looks up the same button and dialog_message ids as PopupDialogBinding, with an
 * ImageView under the image id in place of a title text. Either inflate overload ends in bind,
 * which throws a NullPointerException for the first missing child.
 */
package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.valvilio.sps.web.R;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_dialog_error layout. */
public final class PopupDialogErrorBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final Button button;
  @NonNull public final TextView dialogMessage;
  /**
   * Filled from the constructor parameter titleImage; the other two fields likewise take
   * actionButton and messageText.
   */
  @NonNull public final ImageView image;

  public PopupDialogErrorBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button actionButton,
      @NonNull TextView messageText,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.button = actionButton;
    this.dialogMessage = messageText;
    this.image = titleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogErrorBinding bind(@NonNull View rootView) {
    Button button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      // getResourceName puts the fully qualified resource name into the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
    }
    TextView dialogMessage = ViewBindings.findChildViewById(rootView, R.id.dialog_message);
    if (dialogMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_message));
    }
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    // A root that is not a FrameLayout fails here with a ClassCastException, after all children
    // were found.
    return new PopupDialogErrorBinding((FrameLayout) rootView, button, dialogMessage, image);
  }
}
