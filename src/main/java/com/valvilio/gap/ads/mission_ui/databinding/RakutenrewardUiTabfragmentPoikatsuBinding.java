/*
 * Binds the rakutenreward_ui_tabfragment_poikatsu layout by plain view lookup. The layout has
 * three required views: a fragment container, a progress bar and a RewardSDKCustomWebView. inflate
 * creates the hierarchy and hands its root to bind. bind looks up each view in turn and either
 * builds the binding or throws an error naming the first id it could not find. The root must be a
 * ConstraintLayout, which getRoot returns.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;
import com.valvilio.gap.ads.mission_ui.R;

public final class RakutenrewardUiTabfragmentPoikatsuBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  @NonNull
  public final ProgressBar rakutenrewardPoikatsuProgress;

  @NonNull
  public final RewardSDKCustomWebView rakutenrewardPoikatsuWebview;

  private RakutenrewardUiTabfragmentPoikatsuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      @NonNull ProgressBar rakutenrewardPoikatsuProgress,
      @NonNull RewardSDKCustomWebView rakutenrewardPoikatsuWebview) {
    this.rootView = rootView;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardPoikatsuProgress = rakutenrewardPoikatsuProgress;
    this.rakutenrewardPoikatsuWebview = rakutenrewardPoikatsuWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path while id still holds
    // the id being sought. For example, if the container is found but the progress bar is absent,
    // id is left at rakutenreward_poikatsu_progress and the webview lookup never runs.
    missingId: {
      id = R.id.rakutenreward_currentpoint_fragment_component;
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent = (FragmentContainerView) ViewBindings.findChildViewById(
          rootView, id);
      if (rakutenrewardCurrentpointFragmentComponent == null) {
        break missingId;
      }

      id = R.id.rakutenreward_poikatsu_progress;
      ProgressBar rakutenrewardPoikatsuProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPoikatsuProgress == null) {
        break missingId;
      }

      id = R.id.rakutenreward_poikatsu_webview;
      RewardSDKCustomWebView rakutenrewardPoikatsuWebview = (RewardSDKCustomWebView) ViewBindings.findChildViewById(rootView, id);
      if (rakutenrewardPoikatsuWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RakutenrewardUiTabfragmentPoikatsuBinding((ConstraintLayout) rootView,
          rakutenrewardCurrentpointFragmentComponent, rakutenrewardPoikatsuProgress,
          rakutenrewardPoikatsuWebview);
    }
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentPoikatsuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the new root rather than the parent, and
    // bind needs that root; attaching is then done by hand. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.rakutenreward_ui_tabfragment_poikatsu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
