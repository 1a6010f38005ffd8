package jp.co.valvilio.slide.databinding;

import jp.co.valvilio.slide.R;

/** View binding of res/layout/fragment_notifications.xml: the views its screens use, looked up by id. */
public final class FragmentNotificationsBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.core.widget.NestedScrollView rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView textTodayPointValue;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewHorizontalFeed;

  @androidx.annotation.NonNull
  public final jp.co.valvilio.slide.common.ui.view.ButtonProgressView buttonDetails;

  @androidx.annotation.NonNull
  public final android.view.View framePointClub;

  @androidx.annotation.NonNull
  public final android.view.View itemRakutenReward;

  @androidx.annotation.NonNull
  public final android.widget.TextView textTodayPointTitle;

  @androidx.annotation.NonNull
  public final android.view.View pointInfoSeparatorTop;

  @androidx.annotation.NonNull
  public final android.view.View pointInfoSeparatorBottom;

  @androidx.annotation.NonNull
  public final android.view.View pointInfoSeparatorRakutenReward;

  @androidx.annotation.NonNull
  public final android.widget.TextView textPointClub;

  @androidx.annotation.NonNull
  public final android.widget.TextView textTodayPointSubTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView textRakutenRewardTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView textRakutenRewardDesc;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconArrorRight;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconArrorRightReward;

  @androidx.annotation.NonNull
  public final android.widget.ImageView buttonPointClub;

  @androidx.annotation.NonNull
  public final android.widget.ImageView pointIcon;

  @androidx.annotation.NonNull
  public final android.widget.ImageView btnClose;

  @androidx.annotation.NonNull
  public final android.widget.ImageView icRakutenReward;

  @androidx.annotation.NonNull
  public final android.view.View rewardBadgeAnchor;

  private FragmentNotificationsBinding(@androidx.annotation.NonNull androidx.core.widget.NestedScrollView rootView,
      @androidx.annotation.NonNull android.widget.TextView textTodayPointValue,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerViewHorizontalFeed,
      @androidx.annotation.NonNull jp.co.valvilio.slide.common.ui.view.ButtonProgressView buttonDetails,
      @androidx.annotation.NonNull android.view.View framePointClub,
      @androidx.annotation.NonNull android.view.View itemRakutenReward,
      @androidx.annotation.NonNull android.widget.TextView textTodayPointTitle,
      @androidx.annotation.NonNull android.view.View pointInfoSeparatorTop,
      @androidx.annotation.NonNull android.view.View pointInfoSeparatorBottom,
      @androidx.annotation.NonNull android.view.View pointInfoSeparatorRakutenReward,
      @androidx.annotation.NonNull android.widget.TextView textPointClub,
      @androidx.annotation.NonNull android.widget.TextView textTodayPointSubTitle,
      @androidx.annotation.NonNull android.widget.TextView textRakutenRewardTitle,
      @androidx.annotation.NonNull android.widget.TextView textRakutenRewardDesc,
      @androidx.annotation.NonNull android.widget.ImageView iconArrorRight,
      @androidx.annotation.NonNull android.widget.ImageView iconArrorRightReward,
      @androidx.annotation.NonNull android.widget.ImageView buttonPointClub,
      @androidx.annotation.NonNull android.widget.ImageView pointIcon,
      @androidx.annotation.NonNull android.widget.ImageView btnClose,
      @androidx.annotation.NonNull android.widget.ImageView icRakutenReward,
      @androidx.annotation.NonNull android.view.View rewardBadgeAnchor) {
    this.rootView = rootView;
    this.textTodayPointValue = textTodayPointValue;
    this.recyclerViewHorizontalFeed = recyclerViewHorizontalFeed;
    this.buttonDetails = buttonDetails;
    this.framePointClub = framePointClub;
    this.itemRakutenReward = itemRakutenReward;
    this.textTodayPointTitle = textTodayPointTitle;
    this.pointInfoSeparatorTop = pointInfoSeparatorTop;
    this.pointInfoSeparatorBottom = pointInfoSeparatorBottom;
    this.pointInfoSeparatorRakutenReward = pointInfoSeparatorRakutenReward;
    this.textPointClub = textPointClub;
    this.textTodayPointSubTitle = textTodayPointSubTitle;
    this.textRakutenRewardTitle = textRakutenRewardTitle;
    this.textRakutenRewardDesc = textRakutenRewardDesc;
    this.iconArrorRight = iconArrorRight;
    this.iconArrorRightReward = iconArrorRightReward;
    this.buttonPointClub = buttonPointClub;
    this.pointIcon = pointIcon;
    this.btnClose = btnClose;
    this.icRakutenReward = icRakutenReward;
    this.rewardBadgeAnchor = rewardBadgeAnchor;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.core.widget.NestedScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentNotificationsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentNotificationsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every bound view of the layout in rootView. */
  @androidx.annotation.NonNull
  public static FragmentNotificationsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    return new FragmentNotificationsBinding((androidx.core.widget.NestedScrollView) rootView, (android.widget.TextView) rootView.findViewById(R.id.text_today_point_value), (androidx.recyclerview.widget.RecyclerView) rootView.findViewById(R.id.recycler_view_horizontal_feed), (jp.co.valvilio.slide.common.ui.view.ButtonProgressView) rootView.findViewById(R.id.button_details), (android.view.View) rootView.findViewById(R.id.frame_point_club), (android.view.View) rootView.findViewById(R.id.item_rakuten_reward), (android.widget.TextView) rootView.findViewById(R.id.text_today_point_title), (android.view.View) rootView.findViewById(R.id.point_info_separator_top), (android.view.View) rootView.findViewById(R.id.point_info_separator_bottom), (android.view.View) rootView.findViewById(R.id.point_info_separator_rakuten_reward), (android.widget.TextView) rootView.findViewById(R.id.text_point_club), (android.widget.TextView) rootView.findViewById(R.id.text_today_point_sub_title), (android.widget.TextView) rootView.findViewById(R.id.text_rakuten_reward_title), (android.widget.TextView) rootView.findViewById(R.id.text_rakuten_reward_desc), (android.widget.ImageView) rootView.findViewById(R.id.icon_arror_right), (android.widget.ImageView) rootView.findViewById(R.id.icon_arror_right_reward), (android.widget.ImageView) rootView.findViewById(R.id.button_point_club), (android.widget.ImageView) rootView.findViewById(R.id.point_icon), (android.widget.ImageView) rootView.findViewById(R.id.btn_close), (android.widget.ImageView) rootView.findViewById(R.id.ic_rakuten_reward), (android.view.View) rootView.findViewById(R.id.reward_badge_anchor));
  }
}
