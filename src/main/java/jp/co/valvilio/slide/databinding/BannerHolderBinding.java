package jp.co.valvilio.slide.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout rooted in a FrameLayout that holds one horizontal RecyclerView of
 * banners. getRoot returns that frame.
 */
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
}
