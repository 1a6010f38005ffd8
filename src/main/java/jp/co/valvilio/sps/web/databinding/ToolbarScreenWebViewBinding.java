/*
 * Binds the toolbar_screen_web_view layout, whose root is an androidx Toolbar holding ten required
 * children: ImageButtons for close, info, like and share, ImageViews under engage_loading_view,
 * like_button_shadow and logo_image, a CountdownView, a FrameLayout like container and a TextView
 * for the likes value. ActivityScreenWebViewBinding.bind calls this class's bind on the view it
 * finds under its toolbar id, so this binding is reachable as a nested field there, and it can
 * also be inflated on its own. bind resolves the children one by one and throws a
 * NullPointerException for the first id it cannot find; the Toolbar cast comes only after every
 * child is present.
 */
package jp.co.valvilio.sps.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import jp.co.valvilio.sps.web.R;
import jp.co.valvilio.sps.web.webview.ui.countdownview.CountdownView;

/** View binding class for the toolbar_screen_web_view layout. */
public final class ToolbarScreenWebViewBinding implements ViewBinding {
  /**
   * Typed as the androidx Toolbar, so the root handed to bind must be that class or a subclass; a
   * platform android.widget.Toolbar fails the cast.
   */
  @NonNull public final Toolbar rootView;
  @NonNull public final ImageButton closeButton;
  @NonNull public final ImageView engageLoadingView;
  /**
   * Project view class from the countdownview package; bind only checks that a view under
   * engage_done_view exists and is assignable to it.
   */
  @NonNull public final CountdownView engageDoneView;
  @NonNull public final ImageButton infoButton;
  /**
   * bind looks up this container and the views declared after it each by id from the Toolbar root,
   * not from this container, so how they are nested in the layout does not change how they are
   * reached.
   */
  @NonNull public final FrameLayout likeContainer;
  @NonNull public final ImageView likeButtonShadow;
  @NonNull public final ImageButton likeButton;
  @NonNull public final TextView likesValue;
  @NonNull public final ImageButton shareButton;
  @NonNull public final ImageView logoImage;

  public ToolbarScreenWebViewBinding(
      @NonNull Toolbar rootView,
      @NonNull ImageButton closeButton,
      @NonNull ImageView engageLoadingView,
      @NonNull CountdownView engageDoneView,
      @NonNull ImageButton infoButton,
      @NonNull FrameLayout likeContainer,
      @NonNull ImageView likeButtonShadow,
      @NonNull ImageButton likeButton,
      @NonNull TextView likesValue,
      @NonNull ImageButton shareButton,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.engageLoadingView = engageLoadingView;
    this.engageDoneView = engageDoneView;
    this.infoButton = infoButton;
    this.likeContainer = likeContainer;
    this.likeButtonShadow = likeButtonShadow;
    this.likeButton = likeButton;
    this.likesValue = likesValue;
    this.shareButton = shareButton;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarScreenWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the toolbar on its own with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarScreenWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the Toolbar as the returned view; true would return the parent and make the cast
    // in bind fail unless the parent were itself an androidx Toolbar.
    View root = inflater.inflate(R.layout.toolbar_screen_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarScreenWebViewBinding bind(@NonNull View rootView) {
    // Lookups run in field order; if both close_button and logo_image were absent, only
    // close_button would appear in the exception.
    ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.close_button);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: close_button");
    }
    ImageView engageLoadingView = ViewBindings.findChildViewById(rootView, R.id.engage_loading_view);
    if (engageLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: engage_loading_view");
    }
    CountdownView engageDoneView = ViewBindings.findChildViewById(rootView, R.id.engage_done_view);
    if (engageDoneView == null) {
      throw new NullPointerException("Missing required view with ID: engage_done_view");
    }
    ImageButton infoButton = ViewBindings.findChildViewById(rootView, R.id.info_button);
    if (infoButton == null) {
      throw new NullPointerException("Missing required view with ID: info_button");
    }
    FrameLayout likeContainer = ViewBindings.findChildViewById(rootView, R.id.like_container);
    if (likeContainer == null) {
      throw new NullPointerException("Missing required view with ID: like_container");
    }
    ImageView likeButtonShadow = ViewBindings.findChildViewById(rootView, R.id.like_button_shadow);
    if (likeButtonShadow == null) {
      throw new NullPointerException("Missing required view with ID: like_button_shadow");
    }
    ImageButton likeButton = ViewBindings.findChildViewById(rootView, R.id.like_button);
    if (likeButton == null) {
      throw new NullPointerException("Missing required view with ID: like_button");
    }
    TextView likesValue = ViewBindings.findChildViewById(rootView, R.id.likes_value);
    if (likesValue == null) {
      throw new NullPointerException("Missing required view with ID: likes_value");
    }
    ImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.share_button);
    if (shareButton == null) {
      throw new NullPointerException("Missing required view with ID: share_button");
    }
    ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
    if (logoImage == null) {
      throw new NullPointerException("Missing required view with ID: logo_image");
    }
    // Every argument is non-null at this point because each lookup above throws on null.
    return new ToolbarScreenWebViewBinding((Toolbar) rootView, closeButton, engageLoadingView, engageDoneView, infoButton, likeContainer, likeButtonShadow, likeButton, likesValue, shareButton, logoImage);
  }
}
