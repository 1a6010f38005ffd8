package jp.co.valvilio.sps.web.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.sps.web.webview.ui.countdownview.CountdownView;

/** View binding class for the toolbar_screen_web_view layout. */
public final class ToolbarScreenWebViewBinding implements ViewBinding {
  /**
   * The root is an androidx Toolbar, so it can be passed to AppCompatActivity.setSupportActionBar;
   * a platform Toolbar would not be accepted there.
   */
  @NonNull public final Toolbar rootView;

  @NonNull public final ImageButton backButton;

  @NonNull public final CountdownView countdownView;

  @NonNull public final ImageView iconImage;

  @NonNull public final FrameLayout container;

  @NonNull public final ImageButton closeButton;

  @NonNull public final ImageView logoImage;

  @NonNull public final TextView titleText;

  /**
   * Four parameters share type ImageButton and two share ImageView. Order is positional only, so
   * transposing backButton and closeButton compiles and binds the wrong view.
   */
  public ToolbarScreenWebViewBinding(
      @NonNull Toolbar rootView,
      @NonNull ImageButton backButton,
      @NonNull ImageButton helpButton,
      @NonNull CountdownView countdownView,
      @NonNull ImageView iconImage,
      @NonNull FrameLayout container,
      @NonNull ImageButton closeButton,
      @NonNull ImageView logoImage,
      @NonNull TextView titleText,
      @NonNull ImageButton reloadButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.countdownView = countdownView;
    this.iconImage = iconImage;
    this.container = container;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }
}
