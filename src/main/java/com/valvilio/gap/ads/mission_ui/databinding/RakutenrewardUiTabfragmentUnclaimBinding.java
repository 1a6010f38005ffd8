/*
 * Binds the rakutenreward_ui_tabfragment_unclaim layout by plain view lookup and exposes a
 * fragment container and a RecyclerView, both required. inflate creates the hierarchy and passes
 * its root to bind. bind finds each view by id and throws an error naming the first one that is
 * absent. Otherwise it wraps the views together with the ConstraintLayout root, which getRoot
 * returns.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_ui.R;

public final class RakutenrewardUiTabfragmentUnclaimBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  @NonNull
  public final RecyclerView rakutenrewardUnclaimlist;

  private RakutenrewardUiTabfragmentUnclaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      @NonNull RecyclerView rakutenrewardUnclaimlist) {
    this.rootView = rootView;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardUnclaimlist = rakutenrewardUnclaimlist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the block with id still set to the view being sought. If the
    // container exists but the list does not, the message names rakutenreward_unclaimlist.
    missingId: {
      id = R.id.rakutenreward_currentpoint_fragment_component;
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent = (FragmentContainerView) ViewBindings.findChildViewById(
          rootView, id);
      if (rakutenrewardCurrentpointFragmentComponent == null) {
        break missingId;
      }

      id = R.id.rakutenreward_unclaimlist;
      RecyclerView rakutenrewardUnclaimlist = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardUnclaimlist == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RakutenrewardUiTabfragmentUnclaimBinding((ConstraintLayout) rootView,
          rakutenrewardCurrentpointFragmentComponent, rakutenrewardUnclaimlist);
    }
    // The full resource name, package:id/entry, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentUnclaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated root rather than the parent, so bind receives
    // the right view. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.rakutenreward_ui_tabfragment_unclaim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
