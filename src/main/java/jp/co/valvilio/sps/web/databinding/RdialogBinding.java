/*
 * Binds the rdialog layout, a FrameLayout root with eight required children: an ImageView banner,
 * two FrameLayout containers, a LinearLayout button container, a Button, and three TextViews for
 * message, sub message and title. Callers obtain an instance from inflate, which inflates the
 * layout and passes the root to bind, or from bind directly on a tree they inflated. bind looks
 * the children up in field order and throws a NullPointerException naming the first missing id as
 * a bare name rather than a full resource name. The constructor only stores references and checks
 * nothing.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.sps.web.R;

/** View binding class for the rdialog layout. */
public final class RdialogBinding implements ViewBinding {
  /**
   * Holds the FrameLayout it was bound from, not a copy, so changes made through any field apply
   * to the live views.
   */
  @NonNull public final FrameLayout rootView;
  @NonNull public final ImageView banner;
  @NonNull public final FrameLayout headerContainer;
  @NonNull public final FrameLayout contentContainer;
  @NonNull public final LinearLayout buttonContainer;
  @NonNull public final Button link;
  @NonNull public final TextView message;
  @NonNull public final TextView subMessage;
  @NonNull public final TextView title;

  public RdialogBinding(
      @NonNull FrameLayout rootView,
      @NonNull ImageView banner,
      @NonNull FrameLayout headerContainer,
      @NonNull FrameLayout contentContainer,
      @NonNull LinearLayout buttonContainer,
      @NonNull Button link,
      @NonNull TextView message,
      @NonNull TextView subMessage,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.buttonContainer = buttonContainer;
    this.link = link;
    this.message = message;
    this.subMessage = subMessage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RdialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the returned root is the rdialog FrameLayout; addView below attaches
    // it when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.rdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RdialogBinding bind(@NonNull View rootView) {
    // A layout missing both banner and title reports only banner, since the checks run in this
    // order and stop at the first failure.
    ImageView banner = ViewBindings.findChildViewById(rootView, R.id.banner);
    if (banner == null) {
      throw new NullPointerException("Missing required view with ID: banner");
    }
    FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, R.id.header_container);
    if (headerContainer == null) {
      throw new NullPointerException("Missing required view with ID: header_container");
    }
    FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
    if (contentContainer == null) {
      throw new NullPointerException("Missing required view with ID: content_container");
    }
    LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, R.id.button_container);
    if (buttonContainer == null) {
      throw new NullPointerException("Missing required view with ID: button_container");
    }
    Button link = ViewBindings.findChildViewById(rootView, R.id.link);
    if (link == null) {
      throw new NullPointerException("Missing required view with ID: link");
    }
    TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
    if (message == null) {
      throw new NullPointerException("Missing required view with ID: message");
    }
    TextView subMessage = ViewBindings.findChildViewById(rootView, R.id.sub_message);
    if (subMessage == null) {
      throw new NullPointerException("Missing required view with ID: sub_message");
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: title");
    }
    // The FrameLayout cast runs last, after all eight children have been found.
    return new RdialogBinding((FrameLayout) rootView, banner, headerContainer, contentContainer, buttonContainer, link, message, subMessage, title);
  }
}
