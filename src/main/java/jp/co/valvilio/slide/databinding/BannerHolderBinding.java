package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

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
    @androidx.annotation.NonNull()
    public android.view.View bannerAdContainer;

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

  @androidx.annotation.NonNull
  public static BannerHolderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static BannerHolderBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.banner_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static BannerHolderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    BannerHolderBinding binding = new BannerHolderBinding((FrameLayout) rootView, (RecyclerView) rootView.findViewById(R.id.banner_horizontal_recycler_view));
    binding.bannerAdContainer = (android.view.View) rootView.findViewById(R.id.banner_ad_container);
    return binding;
  }
}
