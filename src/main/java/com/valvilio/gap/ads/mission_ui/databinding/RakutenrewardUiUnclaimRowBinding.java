/*
 * Binds one unclaim row layout with view binding, holding the root ConstraintLayout and nine child
 * views: a button, an image, a LinearLayout and six TextViews. inflate always inflates detached,
 * optionally adds the root to the given parent, and hands it to bind. bind looks up every child by
 * id in a fixed order. It either returns a complete binding or throws, so a caller never receives
 * a holder with a null view field.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;

public final class RakutenrewardUiUnclaimRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton rakutenrewardClaimbutton;

  @NonNull
  public final TextView rakutenrewardClaimpoint;

  @NonNull
  public final TextView rakutenrewardClaimpointLabel;

  @NonNull
  public final TextView rakutenrewardUnclaimDate;

  @NonNull
  public final TextView rakutenrewardUnclaimDateLabel;

  @NonNull
  public final TextView rakutenrewardUnclaimInstruction;

  @NonNull
  public final LinearLayout rakutenrewardUnclaimPointLayout;

  @NonNull
  public final TextView rakutenrewardUnclaimTitle;

  @NonNull
  public final ImageView rakutenrewardUnclaimimage;

  private RakutenrewardUiUnclaimRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton rakutenrewardClaimbutton, @NonNull TextView rakutenrewardClaimpoint,
      @NonNull TextView rakutenrewardClaimpointLabel, @NonNull TextView rakutenrewardUnclaimDate,
      @NonNull TextView rakutenrewardUnclaimDateLabel,
      @NonNull TextView rakutenrewardUnclaimInstruction,
      @NonNull LinearLayout rakutenrewardUnclaimPointLayout,
      @NonNull TextView rakutenrewardUnclaimTitle, @NonNull ImageView rakutenrewardUnclaimimage) {
    this.rootView = rootView;
    this.rakutenrewardClaimbutton = rakutenrewardClaimbutton;
    this.rakutenrewardClaimpoint = rakutenrewardClaimpoint;
    this.rakutenrewardClaimpointLabel = rakutenrewardClaimpointLabel;
    this.rakutenrewardUnclaimDate = rakutenrewardUnclaimDate;
    this.rakutenrewardUnclaimDateLabel = rakutenrewardUnclaimDateLabel;
    this.rakutenrewardUnclaimInstruction = rakutenrewardUnclaimInstruction;
    this.rakutenrewardUnclaimPointLayout = rakutenrewardUnclaimPointLayout;
    this.rakutenrewardUnclaimTitle = rakutenrewardUnclaimTitle;
    this.rakutenrewardUnclaimimage = rakutenrewardUnclaimimage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the root is never added twice.
    // The manual addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.rakutenreward_ui_unclaim_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RakutenrewardUiUnclaimRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.rakutenreward_claimbutton;
      // Each cast is checked at run time: a view found under this id but of another type throws
      // ClassCastException instead of the missing-view error.
      AppCompatButton rakutenrewardClaimbutton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimbutton == null) {
        // break leaves the labelled block, skipping every later lookup and the return, and lands
        // on the throw after the block.
        break missingId;
      }

      id = R.id.rakutenreward_claimpoint;
      // Example: if the button resolves but this lookup returns null, id is
      // R.id.rakutenreward_claimpoint when the break runs. The message then names that id, not the
      // button's.
      TextView rakutenrewardClaimpoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimpoint == null) {
        break missingId;
      }

      id = R.id.rakutenreward_claimpoint_label;
      TextView rakutenrewardClaimpointLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardClaimpointLabel == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_date;
      TextView rakutenrewardUnclaimDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimDate == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_date_label;
      TextView rakutenrewardUnclaimDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimDateLabel == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_instruction;
      TextView rakutenrewardUnclaimInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimInstruction == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_point_layout;
      LinearLayout rakutenrewardUnclaimPointLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimPointLayout == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaim_title;
      TextView rakutenrewardUnclaimTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimTitle == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor only when all nine lookups are non-null.
      id = R.id.rakutenreward_unclaimimage;
      ImageView rakutenrewardUnclaimimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimimage == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new RakutenrewardUiUnclaimRowBinding((ConstraintLayout) rootView,
          rakutenrewardClaimbutton, rakutenrewardClaimpoint, rakutenrewardClaimpointLabel,
          rakutenrewardUnclaimDate, rakutenrewardUnclaimDateLabel, rakutenrewardUnclaimInstruction,
          rakutenrewardUnclaimPointLayout, rakutenrewardUnclaimTitle, rakutenrewardUnclaimimage);
    }
    // Turns the failing id into its resource name, so the message reads "Missing required view
    // with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
