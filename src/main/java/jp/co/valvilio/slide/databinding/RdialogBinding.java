/*
 * Wraps a dialog layout with a FrameLayout root as a ViewBinding and keeps the root plus two
 * FrameLayout containers. The constructor's other view arguments are accepted but are not stored
 * as fields.
 */
package jp.co.valvilio.slide.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RdialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * No lookup takes place here; the caller supplies every view, and the fields simply hold the
   * ones for the root, container and contentContainer.
   */
  public RdialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout container,
      @NonNull FrameLayout contentContainer, @NonNull Button headerContainer,
      @NonNull TextView link, @NonNull TextView message, @NonNull TextView subMessage) {
    this.rootView = rootView;
    this.container = container;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root FrameLayout, the view a host should add or display.
    return rootView;
  }
}
