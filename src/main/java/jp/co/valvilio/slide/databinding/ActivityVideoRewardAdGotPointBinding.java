/*
 * Binds the activity_video_reward_ad_got_point layout: a ConstraintLayout root with a close
 * TextView and a title TextView. inflate creates the views and passes the root to bind. bind casts
 * the root, then fetches close_button and video_reward_ad_got_point_title in order, throwing on
 * the first missing one. The title view is passed around as gotPoint but stored in a field named
 * after its ID.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valvilio.slide.R;

public final class ActivityVideoRewardAdGotPointBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    @androidx.annotation.NonNull()
    public final android.widget.TextView closeButton;
    
    @androidx.annotation.NonNull()
    public final android.widget.TextView videoRewardAdGotPointTitle;
    
    public ActivityVideoRewardAdGotPointBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView closeButton, @androidx.annotation.NonNull()
    android.widget.TextView gotPoint) {
        super();
        this.root = rootView;
        this.closeButton = closeButton;
        // The parameter gotPoint becomes the field videoRewardAdGotPointTitle, so both names refer
        // to the same view.
        this.videoRewardAdGotPointTitle = gotPoint;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
  public static ActivityVideoRewardAdGotPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRewardAdGotPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_reward_ad_got_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRewardAdGotPointBinding bind(@NonNull View view) {
    // Casting up front means a root of another class fails with ClassCastException before either
    // lookup.
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    int id;
    id = R.id.close_button;
    // findViewById on rootView searches rootView and all its descendants; a view that is not a
    // TextView throws ClassCastException on assignment.
    android.widget.TextView closeButton = rootView.findViewById(id);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.video_reward_ad_got_point_title;
    // Looked up by the video_reward_ad_got_point_title ID; if it is missing, id still holds that
    // value and the message names it.
    android.widget.TextView gotPoint = rootView.findViewById(id);
    if (gotPoint == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Arguments follow the constructor's order: root, close button, then the title view.
    return new ActivityVideoRewardAdGotPointBinding(rootView, closeButton, gotPoint);
  }
}
