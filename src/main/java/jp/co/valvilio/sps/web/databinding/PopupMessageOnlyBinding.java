/*
 * Binds the popup_message_only layout, whose root is a LinearLayout holding a message TextView, a
 * FrameLayout, an ok Button and a plain divider View. The two inflate overloads share one path
 * into bind, which resolves the four children in field order and throws a NullPointerException
 * naming the first one not found, so the binding is only built with all four in place.
 */
package jp.co.valvilio.sps.web.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import jp.co.valvilio.sps.web.R;
import androidx.viewbinding.ViewBinding;

/** View binding class for the popup_message_only layout. */
public final class PopupMessageOnlyBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView messageBody;
  @NonNull public final FrameLayout messageBodyContainer;
  @NonNull public final Button okButton;
  @NonNull public final View popupDivider;

  /**
   * Constructor parameter names differ from the fields: messageText, contentLayout, actionButton
   * and divider are stored in messageBody, messageBodyContainer, okButton and popupDivider.
   */
  public PopupMessageOnlyBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView messageText,
      @NonNull FrameLayout contentLayout,
      @NonNull Button actionButton,
      @NonNull View divider) {
    this.rootView = rootView;
    this.messageBody = messageText;
    this.messageBodyContainer = contentLayout;
    this.okButton = actionButton;
    this.popupDivider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's own root; with true the inflater would return
    // the parent, and bind would search and cast that instead.
    View root = inflater.inflate(R.layout.popup_message_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageOnlyBinding bind(@NonNull View rootView) {
    TextView messageBody = ViewBindings.findChildViewById(rootView, R.id.message_body);
    if (messageBody == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_body));
    }
    FrameLayout messageBodyContainer = ViewBindings.findChildViewById(rootView, R.id.message_body_container);
    if (messageBodyContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_body_container));
    }
    Button okButton = ViewBindings.findChildViewById(rootView, R.id.ok_button);
    if (okButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ok_button));
    }
    // The divider is kept as a plain View, so any view class under popup_divider satisfies this
    // lookup.
    View popupDivider = ViewBindings.findChildViewById(rootView, R.id.popup_divider);
    if (popupDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.popup_divider));
    }
    // Root must be a LinearLayout, unlike the FrameLayout roots of the other popup bindings.
    return new PopupMessageOnlyBinding((LinearLayout) rootView, messageBody, messageBodyContainer, okButton, popupDivider);
  }
}
