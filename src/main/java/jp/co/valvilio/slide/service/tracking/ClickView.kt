/*
 * Enumerates tap events for tracking, with one constant per button or menu entry, grouped by the
 * screen where the tap happens. Each constant carries the event tag, the screen name it is filed
 * under and the tracking targets listed for it. Every named constant reuses its own name as its
 * tag and lists only ALL as its target. UNKNOWN has an empty tag and no targets.
 */
package jp.co.valvilio.slide.service.tracking

import jp.co.valvilio.slide.service.tracking.TrackingTarget.ALL

/**
 * The constructor values are fixed per constant: tag is the event name, screenName is a group
 * label shared by several constants, such as HOME, and targets lists the TrackingTarget values
 * tied to the event.
 */
enum class ClickView(
  val tag: String,
  val screenName: String,
  val targets: Array<TrackingTarget>
) {
  // region Screen - Bottom Navigation
  footer_home_click("footer_home_click", "BOTTOM_NAVIGATION", arrayOf(ALL)),
  /**
   * All four footer constants share BOTTOM_NAVIGATION, so the screen name alone cannot tell them
   * apart; only the tag does.
   */
  footer_lucky_coin_click("footer_lucky_coin_click", "BOTTOM_NAVIGATION", arrayOf(ALL)),
  footer_flyer_click("footer_flyer_click", "BOTTOM_NAVIGATION", arrayOf(ALL)),
  footer_point_history_click(
    "footer_point_history_click",
    "BOTTOM_NAVIGATION",
    arrayOf(ALL)
  ),
  // endregion
  // region Screen - Home
  home_header_hamburger_menu_click("home_header_hamburger_menu_click", "HOME", arrayOf(ALL)),
  home_header_barcode_click("home_header_barcode_click", "HOME", arrayOf(ALL)),
  home_header_pay_click("home_header_pay_click", "HOME", arrayOf(ALL)),
  home_header_rank_click("home_header_rank_click", "HOME", arrayOf(ALL)),
  home_reward_click("home_reward_click", "HOME", arrayOf(ALL)),
  home_login_click("home_login_click", "HOME", arrayOf(ALL)),
  // endregion
  // region Screen - Lucky Coin
  lucky_coin_history_click("lucky_coin_history_click", "LUCKY_COIN", arrayOf(ALL)),
  lucky_coin_help_click("lucky_coin_help_click", "LUCKY_COIN", arrayOf(ALL)),
  lucky_coin_get_click("lucky_coin_get_click", "LUCKY_COIN", arrayOf(ALL)),
  lucky_coin_movie_click("lucky_coin_movie_click", "LUCKY_COIN", arrayOf(ALL)),
  lucky_coin_game_click("lucky_coin_game_click", "LUCKY_COIN", arrayOf(ALL)),
  // endregion
  // region Screen - Point History
  point_history_point_list_click(
    "point_history_point_list_click",
    "POINT_HISTORY",
    arrayOf(ALL)
  ),
  point_history_point_club_click(
    "point_history_point_club_click",
    "POINT_HISTORY",
    arrayOf(ALL)
  ),
  point_history_earned_ad_click(
    "point_history_earned_ad_click",
    "POINT_HISTORY",
    arrayOf(ALL)
  ),
  point_history_favorite_ad_click(
    "point_history_favorite_ad_click",
    "POINT_HISTORY",
    arrayOf(ALL)
  ),
  point_history_reward_portal_click(
    "point_history_reward_portal_click",
    "POINT_HISTORY",
    arrayOf(ALL)
  ),
  // endregion
  // region Drawer Menu
  menu_standby_setting_click("menu_standby_setting_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_home_click("menu_home_click", "DRAWER_MENU", arrayOf(ALL)),
  /**
   * menu_setting_open comes before its sub-item clicks, and the profile, interest and design
   * entries below share its menu_setting_ prefix.
   */
  menu_setting_open("menu_setting_open", "DRAWER_MENU", arrayOf(ALL)),
  menu_setting_profile_click("menu_setting_profile_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_setting_interest_click("menu_setting_interest_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_setting_design_click("menu_setting_design_click", "DRAWER_MENU", arrayOf(ALL)),
  /**
   * Help follows the same pattern: the open entry comes before the four menu_help_ item clicks.
   */
  menu_help_open("menu_help_open", "DRAWER_MENU", arrayOf(ALL)),
  menu_help_user_guide_click("menu_help_user_guide_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_help_question_click("menu_help_question_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_help_opinion_click("menu_help_opinion_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_help_tutorial_click("menu_help_tutorial_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_notice_click("menu_notice_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_rakuten_service_click("menu_rakuten_service_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_terms_click("menu_terms_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_license_click("menu_license_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_protection_click("menu_protection_click", "DRAWER_MENU", arrayOf(ALL)),
  menu_privacy_setting_click("menu_privacy_setting_click", "DRAWER_MENU", arrayOf(ALL)),
  // endregion
  // region Screen - Tutorial
  tutorial_1_next_click("tutorial_1_next_click", "TUTORIAL", arrayOf(ALL)),
  /**
   * Tutorial tags embed the page number, so page 3 has login and skip entries where pages 1 and 2
   * have next and skip.
   */
  tutorial_1_skip_click("tutorial_1_skip_click", "TUTORIAL", arrayOf(ALL)),
  tutorial_2_next_click("tutorial_2_next_click", "TUTORIAL", arrayOf(ALL)),
  tutorial_2_skip_click("tutorial_2_skip_click", "TUTORIAL", arrayOf(ALL)),
  tutorial_3_login_click("tutorial_3_login_click", "TUTORIAL", arrayOf(ALL)),
  tutorial_3_skip_click("tutorial_3_skip_click", "TUTORIAL", arrayOf(ALL)),
  // endregion
  UNKNOWN("", "UNKNOWN", emptyArray());

  /**
   * The empty companion object gives ClickView.Companion as a receiver on which extension
   * functions can be declared.
   */
  companion object
}
