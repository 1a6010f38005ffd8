/*
 * Binds the activity's layout views into its public fields and clears them on unbind. The
 * constructor looks up each view by id in source. unbind nulls the same fields once, and whether
 * target is still set records whether that has happened.
 */
package jp.co.valvilio.slide.webview.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;
import jp.co.valvilio.slide.common.ui.view.BadgedProgressBar;
import jp.co.valvilio.slide.common.ui.view.CountdownView;

public class PushWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  public PushWebViewActivity target;

  /**
   * Each lookup throws if the id is missing or has the wrong type, so the layout must contain
   * every listed view, including those whose result is not stored.
   */
  public PushWebViewActivity_ViewBinding(PushWebViewActivity target, View source) {
    this.target = target;

    target.mBudgetIcon = Utils.findRequiredView(source, R.id.budget_icon, "field 'mBudgetIcon'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.like_button, "field 'mLikeButton'", Button.class);
    Utils.findRequiredViewAsType(source, R.id.like_button_shadow, "field 'mLikeButtonEffect'", ImageView.class);
    Utils.findRequiredViewAsType(source, R.id.likes_value, "field 'mLikesValue'", TextView.class);
    target.mPointsIcon = Utils.findRequiredViewAsType(source, R.id.points_icon, "field 'mPointsIcon'", ImageView.class);
    target.mPointsValue = Utils.findRequiredViewAsType(source, R.id.points_value, "field 'mPointsValue'", TextView.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.share_button, "field 'mShareButton'", Button.class);
    target.mCheckView = Utils.findRequiredViewAsType(source, R.id.circlecheck, "field 'mCheckView'", CountdownView.class);
    Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mTitle'", TextView.class);
    target.mLoadBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadBar'", ProgressBar.class);
    Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mBudgetBar'", BadgedProgressBar.class);
    target.mButtonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'mButtonBar'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PushWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields; only the fields
    // assigned in the constructor are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBudgetIcon = null;
    target.mWebView = null;
    target.toolbar = null;
    target.mLikeButton = null;
    target.mPointsIcon = null;
    target.mPointsValue = null;
    target.mShareButton = null;
    target.mCheckView = null;
    target.mLoadBar = null;
    target.mButtonBar = null;
  }
}
