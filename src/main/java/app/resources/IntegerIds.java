/*
 * Holds identifiers of integer resources as public static final int fields, with no methods.
 * Callers read a field and pass the number on. Two fields are blank finals assigned by the static
 * block, and the rest are compile-time constants inlined into callers. Values rise in declaration
 * order and never repeat.
 */
package app.resources;

public final class IntegerIds {
  public static final int abc_config_activityDefaultDur = 2131427328;

  public static final int abc_config_activityShortDur = 2131427329;

  /**
   * Blank final that gets 2131427330 in the static block, between abc_config_activityShortDur
   * (2131427329) and bottom_sheet_slide_duration (2131427331).
   */
  public static final int app_bar_elevation_anim_duration;

  public static final int bottom_sheet_slide_duration = 2131427331;

  public static final int cancel_button_image_alpha = 2131427332;

  public static final int config_tooltipAnimTime = 2131427334;

  public static final int design_snackbar_text_max_lines = 2131427335;

  public static final int design_tab_indicator_anim_duration_ms = 2131427336;

  public static final int hide_password_duration = 2131427338;

  public static final int mtrl_badge_max_character_count = 2131427339;

  public static final int mtrl_btn_anim_delay_ms = 2131427340;

  public static final int mtrl_btn_anim_duration_ms = 2131427341;

  public static final int mtrl_calendar_header_orientation = 2131427342;

  public static final int mtrl_calendar_selection_text_lines = 2131427343;

  /**
   * Assigned 2131427344 at class initialization, between mtrl_calendar_selection_text_lines
   * (2131427343) and mtrl_card_anim_delay_ms (2131427345).
   */
  public static final int mtrl_calendar_year_selector_span;

  public static final int mtrl_card_anim_delay_ms = 2131427345;

  public static final int mtrl_card_anim_duration_ms = 2131427346;

  public static final int mtrl_chip_anim_duration = 2131427347;

  public static final int mtrl_tab_indicator_anim_duration_ms = 2131427348;

  public static final int show_password_duration = 2131427349;

  public static final int status_bar_notification_info_maxnum = 2131427350;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Both assignments run once, on the first read of either blank final or at any other first
    // initialization of this class.
    app_bar_elevation_anim_duration = 2131427330;
    mtrl_calendar_year_selector_span = 2131427344;
  }
}
