package jp.co.valvilio.sps.web.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** View binding class for the activity_screen_web_view layout. */
public final class ActivityScreenWebViewBinding implements ViewBinding {
  /**
   * Fields are final and set once in the constructor, so a binding stays tied to one inflated view
   * tree for its lifetime.
   */
  @NonNull public final RelativeLayout rootView;

  @NonNull public final LinearProgressIndicator progressIndicator;

  public ActivityScreenWebViewBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ToolbarScreenWebViewBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  /**
   * Returns the stored root every time; it never inflates anything.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
