/*
 * Binds the popup_dialog layout, a FrameLayout root holding a Button and two TextViews for message
 * and title. inflate creates the tree and delegates to bind, which resolves each child by id and
 * throws a NullPointerException on the first missing one.
 */
package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.valvilio.sps.web.R;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_dialog layout. */
public final class PopupDialogBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;
  @NonNull public final Button button;
  @NonNull public final TextView dialogMessage;
  @NonNull public final TextView dialogTitle;

  /**
   * Parameters are stored under different field names: actionButton goes to button, messageText to
   * dialogMessage and titleText to dialogTitle.
   */
  public PopupDialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull Button actionButton,
      @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = actionButton;
    this.dialogMessage = messageText;
    this.dialogTitle = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the FrameLayout itself; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupDialogBinding bind(@NonNull View rootView) {
    Button button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      // The message uses getResourceName, which gives the full resource name in package:type/entry
      // form rather than the bare id.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
    }
    TextView dialogMessage = ViewBindings.findChildViewById(rootView, R.id.dialog_message);
    if (dialogMessage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_message));
    }
    TextView dialogTitle = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
    if (dialogTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.dialog_title));
    }
    // Construction happens only after all three lookups succeed, and the cast requires a
    // FrameLayout root.
    return new PopupDialogBinding((FrameLayout) rootView, button, dialogMessage, dialogTitle);
  }
}
