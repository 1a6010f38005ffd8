/*
 * Binds the activity_video_reward_ad_already layout: a ConstraintLayout root with an
 * already-message TextView and a go-home TextView. inflate builds the views and passes the root to
 * bind. bind fetches each child by ID in order and throws a NullPointerException with the resource
 * name when one is missing. A returned binding always has both children set.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valvilio.slide.R;

public final class ActivityVideoRewardAdAlreadyBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull()
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    @androidx.annotation.NonNull()
    public final android.widget.TextView alreadyMessage;
    
    @androidx.annotation.NonNull()
    public final android.widget.TextView goHomeBtn;
    
    public ActivityVideoRewardAdAlreadyBinding(@androidx.annotation.NonNull()
    androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull()
    android.widget.TextView alreadyMessage, @androidx.annotation.NonNull()
    android.widget.TextView goHomeBtn) {
        super();
        this.root = rootView;
        this.alreadyMessage = alreadyMessage;
        this.goHomeBtn = goHomeBtn;
    }
    
    @java.lang.Override()
    @androidx.annotation.NonNull()
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
  public static ActivityVideoRewardAdAlreadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRewardAdAlreadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the call returns the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_video_reward_ad_already, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRewardAdAlreadyBinding bind(@NonNull View view) {
    // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
    // before any child is looked up.
    androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) view;
    // Set before each lookup so that the failure message names the ID being fetched.
    int id;
    id = R.id.already_message;
    // rootView.findViewById also checks rootView itself, unlike ViewBindings.findChildViewById;
    // the generic result is cast to TextView on assignment.
    android.widget.TextView alreadyMessage = rootView.findViewById(id);
    if (alreadyMessage == null) {
      // getResourceName turns the numeric ID into its full resource name, so the message reads the
      // fixed prefix followed by that name.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.go_home_btn;
    // Checked only after already_message was found, so the two errors cannot both be reported in
    // one call.
    android.widget.TextView goHomeBtn = rootView.findViewById(id);
    if (goHomeBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new ActivityVideoRewardAdAlreadyBinding(rootView, alreadyMessage, goHomeBtn);
  }
}
