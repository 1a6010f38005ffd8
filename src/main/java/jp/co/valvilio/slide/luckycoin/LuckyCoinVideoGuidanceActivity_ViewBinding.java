/*
 * Binds the views of the lucky-coin video guidance screen to an activity and sends their clicks to
 * its methods. The constructor looks up each required view in the source view and stores the typed
 * ones in the activity's fields. It attaches debounced click listeners and keeps the clickable
 * views in its own fields so that unbind can detach those listeners later. unbind works only once:
 * it clears target first, so a second call throws.
 */
package jp.co.valvilio.slide.luckycoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.valvilio.slide.R;

public class LuckyCoinVideoGuidanceActivity_ViewBinding implements Unbinder {
  public LuckyCoinVideoGuidanceActivity target;

  public View viewLink;

  public View viewClose;

  public View viewPlayButton;

  public View viewVideoImage;

  public LuckyCoinVideoGuidanceActivity_ViewBinding(final LuckyCoinVideoGuidanceActivity target,
      View source) {
    this.target = target;

    View view;
    // One view serves as both the linkView field and the gotoManual click target, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.link, "field 'linkView' and method 'gotoManual'");
    target.linkView = Utils.castView(view, R.id.link, "field 'linkView'", TextView.class);
    viewLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.gotoManual();
      }
    });
    target.timeNoticeView = Utils.findRequiredViewAsType(source, R.id.timeNotice, "field 'timeNoticeView'", TextView.class);
    target.mLoadingIcon = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mLoadingIcon'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mPlayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'back'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play, "method 'watchVideo'");
    viewPlayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.watchVideo();
      }
    });
    // The play button and the video image both start the video through watchVideo.
    view = Utils.findRequiredView(source, R.id.video_image, "method 'watchVideo'");
    viewVideoImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.watchVideo();
      }
    });
  }

  @Override
  public final void unbind() {
    LuckyCoinVideoGuidanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkView = null;
    target.timeNoticeView = null;
    target.mLoadingIcon = null;
    target.mPlayIcon = null;

    // Detaching each listener drops the anonymous listener that captured the activity, so the
    // views stop referencing it.
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewPlayButton.setOnClickListener(null);
    viewPlayButton = null;
    viewVideoImage.setOnClickListener(null);
    viewVideoImage = null;
  }
}
