/*
 * Binds the activity_screen_web_view layout, whose RelativeLayout root holds a
 * LinearProgressIndicator, a WebView and an included toolbar. The toolbar is not kept as a bare
 * view but wrapped in its own ToolbarScreenWebViewBinding, so obtaining this binding also means
 * the toolbar's own children were all found. inflate builds the tree and hands it to bind, and
 * bind can also wrap a tree inflated elsewhere.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import jp.co.valvilio.sps.web.R;

/** View binding class for the activity_screen_web_view layout. */
public final class ActivityScreenWebViewBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final LinearProgressIndicator progressBar;
  /**
   * Nested binding for the included toolbar; its views are reached as toolbar.closeButton and so
   * on, and toolbar.getRoot() is the Toolbar found under the toolbar id.
   */
  @NonNull public final ToolbarScreenWebViewBinding toolbar;
  @NonNull public final WebView webView;

  public ActivityScreenWebViewBinding(
      @NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull ToolbarScreenWebViewBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so root stays the inflated RelativeLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_screen_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenWebViewBinding bind(@NonNull View rootView) {
    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: progress_bar");
    }
    // Only the container is looked up here; its children are resolved by
    // ToolbarScreenWebViewBinding.bind on the next line, whose own NullPointerException or
    // ClassCastException propagates out of this bind.
    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbarView == null) {
      throw new NullPointerException("Missing required view with ID: toolbar");
    }
    ToolbarScreenWebViewBinding toolbar = ToolbarScreenWebViewBinding.bind(toolbarView);
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: web_view");
    }
    return new ActivityScreenWebViewBinding((RelativeLayout) rootView, progressBar, toolbar, webView);
  }
}
