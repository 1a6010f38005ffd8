/*
 * Holds a CardView root and two FrameLayout containers of a dialog layout so callers can reach
 * them as a ViewBinding. The constructor takes more views than it stores; only the root and the
 * two containers are kept as fields.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class GuestdialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentContainer;

  public GuestdialogBinding(@NonNull CardView rootView, @NonNull ImageView banner,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout container,
      @NonNull FrameLayout contentContainer, @NonNull TextView headerContainer,
      @NonNull TextView message, @NonNull TextView subMessage) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView handed to the constructor, which is what a host attaches or sets as
    // content.
    return rootView;
  }
}
