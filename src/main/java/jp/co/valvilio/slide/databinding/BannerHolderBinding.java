/*
 * Wraps the banner_holder layout, a FrameLayout root with one required RecyclerView inside it, as
 * a ViewBinding. Both inflate overloads end in bind, which casts the root and looks up the child
 * by id. So every instance holds non-null views, and a layout that lacks the id fails when it is
 * bound, not when the view is first used.
 */
package jp.co.valvilio.slide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.valvilio.slide.R;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BannerHolderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView bannerHorizontalRecyclerView;

  public BannerHolderBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bannerHorizontalRecyclerView) {
    this.rootView = rootView;
    this.bannerHorizontalRecyclerView = bannerHorizontalRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root receives that parent's layout params; attaching
    // happens below, so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.banner_holder, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerHolderBinding bind(@NonNull View view) {
    // Throws ClassCastException if the view is not a FrameLayout.
    android.widget.FrameLayout rootView = (android.widget.FrameLayout) view;
    int id;
    id = R.id.banner_horizontal_recycler_view;
    androidx.recyclerview.widget.RecyclerView bannerHorizontalRecyclerView = rootView.findViewById(id);
    if (bannerHorizontalRecyclerView == null) {
      // The message carries the id's resource name so a layout that does not match the binding is
      // easy to trace.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new BannerHolderBinding(rootView, bannerHorizontalRecyclerView);
  }
}
