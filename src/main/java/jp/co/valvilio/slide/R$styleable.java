/*
 * Holds attribute tables. Each int[] lists attribute ids in ascending order, and each int constant
 * named Array_attr is that attribute's position in the array with the same prefix. When an array
 * is passed to Context.obtainStyledAttributes, the returned TypedArray has one slot per entry in
 * the same order, so the matching constant indexes it. For example,
 * getColor(ButtonProgressView_checkedColor, fallback) reads slot 3, the fourth id of
 * ButtonProgressView. An index is valid only against its own array, because the same attribute can
 * sit at different positions in different arrays.
 */
package jp.co.valvilio.slide;

public final class R$styleable {
  public static final int AutoResizeTextView_minTextSize = 0;

  /**
   * BadgedProgressBar has two entries, so belowThresholdColor reads slot 0 and displayMode slot 1.
   */
  public static final int BadgedProgressBar_belowThresholdColor = 0;

  public static final int BadgedProgressBar_displayMode = 1;

  /**
   * ButtonProgressView's nine ids are sorted ascending, which puts the three android_ entries at 0
   * to 2 and moves checkedColor through strokeWidth to 3 to 8.
   */
  public static final int ButtonProgressView_checkedColor = 3;

  public static final int ButtonProgressView_checkedIcon = 4;

  public static final int ButtonProgressView_colorOuter = 5;

  public static final int ButtonProgressView_colorText = 6;

  public static final int ButtonProgressView_progress = 7;

  public static final int ButtonProgressView_strokeWidth = 8;

  /**
   * The android_ indices are declared after the others but hold the lowest positions, so the order
   * of declarations here says nothing about the order in the array.
   */
  public static final int ButtonProgressView_android_textSize = 0;

  public static final int ButtonProgressView_android_textStyle = 1;

  public static final int ButtonProgressView_android_text = 2;

  /**
   * CircleCheckView shares the checkedColor and checkedIcon ids with ButtonProgressView, but here
   * they are 2 and 3 rather than 3 and 4, so each index reads the right id only in its own array.
   */
  public static final int CircleCheckView_animationReversed = 0;

  public static final int CircleCheckView_checkedArcEnding = 1;

  public static final int CircleCheckView_checkedColor = 2;

  public static final int CircleCheckView_checkedIcon = 3;

  public static final int CircleCheckView_checkedIconPosition = 4;

  public static final int CircleCheckView_checkedSegments = 5;

  public static final int CircleCheckView_duration = 6;

  /**
   * strokeWidthMultiplier at 7 is the last of CircleCheckView's eight entries and has its own id,
   * distinct from the strokeWidth id used by ButtonProgressView and CircleView.
   */
  public static final int CircleCheckView_strokeWidthMultiplier = 7;

  public static final int CircleView_circleSize = 5;

  public static final int CircleView_circleSpacing = 6;

  public static final int CircleView_colorInner = 7;

  /**
   * colorOuter at 8 reads the same id that ButtonProgressView reaches at index 5, and
   * CircleView_strokeWidth at 11 matches ButtonProgressView's 8.
   */
  public static final int CircleView_colorOuter = 8;

  public static final int CircleView_colorText = 9;

  /**
   * badgeId is declared after colorText but holds index 4, just after the four android_ entries,
   * so CircleView's twelve ids run 0 to 11 with no gaps.
   */
  public static final int CircleView_badgeId = 4;

  public static final int CircleView_contentSpacing = 10;

  public static final int CircleView_strokeWidth = 11;

  public static final int CircleView_android_textSize = 0;

  public static final int CircleView_android_textStyle = 1;

  public static final int CircleView_android_src = 2;

  public static final int CircleView_android_text = 3;

  public static final int ContentResizeLayout_sizeAdjustableViewId = 0;

  public static final int CustomFontSPS_fontSPS = 0;

  public static final int EditTextWithDelete_clearDrawable = 0;

  /**
   * ExtendedNetworkImageView's indices 0 to 8 follow its nine ids in ascending order, which here
   * is also alphabetical by attribute name.
   */
  public static final int ExtendedNetworkImageView_crop = 0;

  public static final int ExtendedNetworkImageView_errorBackground = 1;

  public static final int ExtendedNetworkImageView_errorImage = 2;

  public static final int ExtendedNetworkImageView_fadeIn = 3;

  public static final int ExtendedNetworkImageView_loadingBackground = 4;

  public static final int ExtendedNetworkImageView_loadingImage = 5;

  public static final int ExtendedNetworkImageView_maxScale = 6;

  public static final int ExtendedNetworkImageView_minScale = 7;

  public static final int ExtendedNetworkImageView_successBackground = 8;

  public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

  public static final int FullscreenAttrs_fullscreenTextColor = 1;

  public static final int HintableView_hintString = 0;

  /**
   * HomeStubImageView, HomeStubRankingListItem and HomeStubScrollableView have identical arrays
   * and the same five indices, so actionTitle 0 through title 4 line up across all three.
   */
  public static final int HomeStubImageView_actionTitle = 0;

  public static final int HomeStubImageView_icon = 1;

  public static final int HomeStubImageView_size = 2;

  public static final int HomeStubImageView_span = 3;

  public static final int HomeStubImageView_title = 4;

  public static final int HomeStubRankingListItem_actionTitle = 0;

  public static final int HomeStubRankingListItem_icon = 1;

  public static final int HomeStubRankingListItem_size = 2;

  public static final int HomeStubRankingListItem_span = 3;

  public static final int HomeStubRankingListItem_title = 4;

  public static final int HomeStubScrollableView_actionTitle = 0;

  public static final int HomeStubScrollableView_icon = 1;

  public static final int HomeStubScrollableView_size = 2;

  public static final int HomeStubScrollableView_span = 3;

  public static final int HomeStubScrollableView_title = 4;

  public static final int HomeStubTextView_actionTitle = 0;

  /**
   * HomeStubTextView inserts contentText at 1, which shifts icon, size, span and title up by one
   * compared with the other HomeStub arrays, so title is 5 here, not 4.
   */
  public static final int HomeStubTextView_contentText = 1;

  public static final int HomeStubTextView_icon = 2;

  public static final int HomeStubTextView_size = 3;

  public static final int HomeStubTextView_span = 4;

  public static final int HomeStubTextView_title = 5;

  public static final int HomeStubTitleView_actionTitle = 0;

  public static final int HomeStubTitleView_icon = 1;

  /**
   * isUserTitle takes index 2 and moves title to 3 in this four-entry array.
   */
  public static final int HomeStubTitleView_isUserTitle = 2;

  public static final int HomeStubTitleView_title = 3;

  /**
   * IconTextView_src is 1 because android_text takes slot 0, and the same id appears in
   * OptionIconView at index 3.
   */
  public static final int IconTextView_src = 1;

  public static final int IconTextView_android_text = 0;

  /**
   * ItemDetailActivity's only entry is an android_ attribute, so it sits at 0.
   */
  public static final int ItemDetailActivity_android_galleryItemBackground = 0;

  public static final int ListItemSelectedTagGenreView_closeButtonId = 0;

  public static final int ListItemTagGenreView_backButtonId = 0;

  public static final int ListItemTagGenreView_drillDownButtonId = 1;

  /**
   * ListItemView reuses the HomeStub icon and title ids at indices 0 and 2, with subtitle between
   * them.
   */
  public static final int ListItemView_icon = 0;

  public static final int ListItemView_subtitle = 1;

  public static final int ListItemView_title = 2;

  public static final int MaskedImageView_maskImage = 0;

  public static final int MaskedImageView_originalImage = 1;

  public static final int MaskedImageView_overlayImage = 2;

  /**
   * matchChildWidth is 2 because the two android_ size limits take slots 0 and 1.
   */
  public static final int MultiViewPager_matchChildWidth = 2;

  public static final int MultiViewPager_android_maxWidth = 0;

  public static final int MultiViewPager_android_maxHeight = 1;

  public static final int MultiView_progressResource = 0;

  /**
   * The four Option views all keep android_text at 0 and end with understate and value, whose ids
   * are shared among them. Only the middle entries differ, so value is 4 in OptionActionView, 3 in
   * OptionCheckView and 5 in OptionIconView.
   */
  public static final int OptionActionView_actionDrawable = 1;

  public static final int OptionActionView_layout = 2;

  public static final int OptionActionView_understate = 3;

  public static final int OptionActionView_value = 4;

  public static final int OptionActionView_android_text = 0;

  /**
   * OptionCheckView has no drawable entry, so layout, understate and value sit one lower than in
   * OptionActionView.
   */
  public static final int OptionCheckView_layout = 1;

  public static final int OptionCheckView_understate = 2;

  public static final int OptionCheckView_value = 3;

  public static final int OptionCheckView_android_text = 0;

  /**
   * OptionIconView's two image size entries and src fill slots 1 to 3, which pushes understate and
   * value to 4 and 5.
   */
  public static final int OptionIconView_imageHeight = 1;

  public static final int OptionIconView_imageWidth = 2;

  public static final int OptionIconView_src = 3;

  public static final int OptionIconView_understate = 4;

  public static final int OptionIconView_value = 5;

  public static final int OptionIconView_android_text = 0;

  public static final int OptionTextView_indicatorDrawable = 1;

  public static final int OptionTextView_layout = 2;

  public static final int OptionTextView_understate = 3;

  public static final int OptionTextView_value = 4;

  public static final int OptionTextView_android_text = 0;

  /**
   * The three view-id attributes follow ascending id order, giving content 0, footer 1 and header
   * 2.
   */
  public static final int OverlayHeaderAndFooterLayout_contentViewId = 0;

  public static final int OverlayHeaderAndFooterLayout_footerViewId = 1;

  public static final int OverlayHeaderAndFooterLayout_headerViewId = 2;

  public static final int PagerCarouselIndicator_drawOverLine = 0;

  public static final int PagerCarouselIndicator_overLineColor = 1;

  /**
   * PagerSlidingTabStrip's eleven ids are consecutive values, so its indices 0 to 10 map one to
   * one onto them in the same order.
   */
  public static final int PagerSlidingTabStrip_pstsDividerColor = 0;

  public static final int PagerSlidingTabStrip_pstsDividerPadding = 1;

  public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;

  public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;

  public static final int PagerSlidingTabStrip_pstsScrollOffset = 4;

  public static final int PagerSlidingTabStrip_pstsShouldExpand = 5;

  public static final int PagerSlidingTabStrip_pstsTabBackground = 6;

  public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 7;

  public static final int PagerSlidingTabStrip_pstsTextAllCaps = 8;

  public static final int PagerSlidingTabStrip_pstsUnderlineColor = 9;

  public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 10;

  public static final int PointsProgressBar_thumbDrawable = 0;

  /**
   * StatedCheckable has two entries, the checked colour at 0 and the unchecked colour at 1.
   */
  public static final int StatedCheckable_checkedBgColor = 0;

  public static final int StatedCheckable_uncheckedBgColor = 1;

  /**
   * TextClock holds three entries: the 12-hour and 24-hour formats at 0 and 1, and timeZone at 2.
   */
  public static final int TextClock_format12Hour = 0;

  public static final int TextClock_format24Hour = 1;

  public static final int TextClock_timeZone = 2;

  public static final int ViewModeSwitcher_margins = 0;

  public static final int ViewModeSwitcher_singleButton = 1;

  /**
   * In twowayview_DividerItemDecoration the android_divider entry takes 0, so the horizontal and
   * vertical divider attributes sit at 1 and 2.
   */
  public static final int twowayview_DividerItemDecoration_twowayview_horizontalDivider = 1;

  public static final int twowayview_DividerItemDecoration_twowayview_verticalDivider = 2;

  public static final int twowayview_DividerItemDecoration_android_divider = 0;

  public static final int twowayview_GridLayoutManager_twowayview_numColumns = 0;

  public static final int twowayview_GridLayoutManager_twowayview_numRows = 1;

  public static final int twowayview_SpacingItemDecoration_android_horizontalSpacing = 0;

  public static final int twowayview_SpacingItemDecoration_android_verticalSpacing = 1;

  /**
   * colSpan and rowSpan are 0 and 1 in SpannableGridViewChild, while StaggeredGridViewChild keeps
   * a single span at 0 under a different id.
   */
  public static final int twowayview_SpannableGridViewChild_twowayview_colSpan = 0;

  public static final int twowayview_SpannableGridViewChild_twowayview_rowSpan = 1;

  public static final int twowayview_StaggeredGridViewChild_twowayview_span = 0;

  public static final int twowayview_TwoWayView_twowayview_layoutManager = 0;

  /**
   * AutoResizeTextView holds a single id, so AutoResizeTextView_minTextSize can only be 0.
   */
  public static final int[] AutoResizeTextView = new int[] { 2130969560 };

  public static final int[] BadgedProgressBar = new int[] { 2130968724, 2130969037 };

  public static final int[] ButtonProgressView = new int[] { 16842901, 16842903, 16843087, 2130968805, 2130968806, 2130968907, 2130968939, 2130969718, 2130969910 };

  public static final int[] CircleCheckView = new int[] { 2130968653, 2130968801, 2130968805, 2130968806, 2130968810, 2130968814, 2130969069, 2130969911 };

  public static final int[] CircleView = new int[] { 16842901, 16842903, 16843033, 16843087, 2130968689, 2130968839, 2130968840, 2130968885, 2130968907, 2130968939, 2130968967, 2130969910 };

  public static final int[] ContentResizeLayout = new int[] { 2130969846 };

  public static final int[] CustomFontSPS = new int[] { 2130969194 };

  public static final int[] EditTextWithDelete = new int[] { 2130968847 };

  public static final int[] ExtendedNetworkImageView = new int[] { 2130968993, 2130969099, 2130969105, 2130969139, 2130969447, 2130969448, 2130969539, 2130969558, 2130969925 };

  public static final int[] FullscreenAttrs = new int[] { 2130969206, 2130969207 };

  public static final int[] HintableView = new int[] { 2130969246 };

  public static final int[] HomeStubImageView = new int[] { 2130968615, 2130969254, 2130969845, 2130969852, 2130970073 };

  public static final int[] HomeStubRankingListItem = new int[] { 2130968615, 2130969254, 2130969845, 2130969852, 2130970073 };

  public static final int[] HomeStubScrollableView = new int[] { 2130968615, 2130969254, 2130969845, 2130969852, 2130970073 };

  public static final int[] HomeStubTextView = new int[] { 2130968615, 2130968968, 2130969254, 2130969845, 2130969852, 2130970073 };

  public static final int[] HomeStubTitleView = new int[] { 2130968615, 2130969254, 2130969296, 2130970073 };

  public static final int[] IconTextView = new int[] { 16843087, 2130969884 };

  public static final int[] ItemDetailActivity = new int[] { 16842828 };

  public static final int[] ListItemSelectedTagGenreView = new int[] { 2130968855 };

  public static final int[] ListItemTagGenreView = new int[] { 2130968674, 2130969064 };

  public static final int[] ListItemView = new int[] { 2130969254, 2130969918, 2130970073 };

  public static final int[] MaskedImageView = new int[] { 2130969481, 2130969647, 2130969651 };

  public static final int[] MultiView = new int[] { 2130969721 };

  public static final int[] MultiViewPager = new int[] { 16843039, 16843040, 2130969482 };

  public static final int[] OptionActionView = new int[] { 16843087, 2130968591, 2130969344, 2130970143, 2130970157 };

  public static final int[] OptionCheckView = new int[] { 16843087, 2130969344, 2130970143, 2130970157 };

  public static final int[] OptionIconView = new int[] { 16843087, 2130969269, 2130969273, 2130969884, 2130970143, 2130970157 };

  public static final int[] OptionTextView = new int[] { 16843087, 2130969282, 2130969344, 2130970143, 2130970157 };

  public static final int[] OverlayHeaderAndFooterLayout = new int[] { 2130968969, 2130969198, 2130969230 };

  public static final int[] PagerCarouselIndicator = new int[] { 2130969050, 2130969648 };

  public static final int[] PagerSlidingTabStrip = new int[] { 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732 };

  public static final int[] PointsProgressBar = new int[] { 2130970044 };

  public static final int[] StatedCheckable = new int[] { 2130968802, 2130970142 };

  public static final int[] TextClock = new int[] { 2130969202, 2130969203, 2130970068 };

  public static final int[] ViewModeSwitcher = new int[] { 2130969480, 2130969840 };

  public static final int[] twowayview_DividerItemDecoration = new int[] { 16843049, 2130970127, 2130970133 };

  public static final int[] twowayview_GridLayoutManager = new int[] { 2130970129, 2130970130 };

  public static final int[] twowayview_SpacingItemDecoration = new int[] { 16843028, 16843029 };

  public static final int[] twowayview_SpannableGridViewChild = new int[] { 2130970126, 2130970131 };

  public static final int[] twowayview_StaggeredGridViewChild = new int[] { 2130970132 };

  public static final int[] twowayview_TwoWayView = new int[] { 2130970128 };

  /**
   * The private constructor blocks instantiation, leaving the class as a holder of static tables.
   */
  private R$styleable() {}
}
