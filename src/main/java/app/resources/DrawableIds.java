/*
 * Holds drawable resource identifiers as public static final int fields, with no methods or state
 * beyond them. A caller passes one of these numbers wherever a drawable identifier is expected.
 * Most fields are compile-time constants whose value is copied into each class that reads them.
 * Six blank finals are set by the static block at the end and are read from this class at run
 * time. No two fields share a value, and values rise in declaration order.
 */
package app.resources;

public final class DrawableIds {
  /**
   * A literal-initialized field like this one is inlined at compile time. A caller that reads
   * abc_ab_share_pack_mtrl_alpha holds the literal 2131230727 in its own bytecode, so changing the
   * number here only takes effect in callers after they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_star_black_16dp = 2131230760;

  public static final int abc_ic_star_black_36dp = 2131230761;

  public static final int abc_ic_star_black_48dp = 2131230762;

  public static final int abc_ic_star_half_black_16dp = 2131230763;

  public static final int abc_ic_star_half_black_36dp = 2131230764;

  public static final int abc_ic_star_half_black_48dp = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_switch_thumb_material = 2131230796;

  public static final int abc_switch_track_mtrl_alpha = 2131230797;

  public static final int abc_tab_indicator_material = 2131230798;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

  public static final int abc_text_cursor_material = 2131230800;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

  public static final int abc_textfield_default_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

  public static final int abc_textfield_search_material = 2131230811;

  /**
   * From abc_ab_share_pack_mtrl_alpha at 2131230727 up to this field at 2131230812, each field is
   * exactly one more than the one before: 812 minus 727 plus 1 gives 86 fields in an unbroken run.
   */
  public static final int abc_vector_test = 2131230812;

  /**
   * The sequence jumps from 2131230812 to 2131230817 here, so the fields are not contiguous. A
   * range taken from the first and last field would include numbers that no field holds.
   */
  public static final int avd_hide_password = 2131230817;

  public static final int avd_show_password = 2131230818;

  public static final int btn_checkbox_checked_mtrl = 2131230832;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230833;

  public static final int btn_checkbox_unchecked_mtrl = 2131230834;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230835;

  public static final int btn_radio_off_mtrl = 2131230836;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230837;

  public static final int btn_radio_on_mtrl = 2131230838;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230839;

  /**
   * Not a constant expression, so it cannot serve as a switch case label, unlike
   * design_fab_background below. The static block gives it 2131230900, one less than
   * design_fab_background's 2131230901.
   */
  public static final int design_bottom_navigation_item_background;

  public static final int design_fab_background = 2131230901;

  public static final int design_ic_visibility = 2131230902;

  public static final int design_ic_visibility_off = 2131230903;

  /**
   * Set in the static block to 2131230904, which fits between design_ic_visibility_off
   * (2131230903) and design_snackbar_background (2131230905).
   */
  public static final int design_password_eye;

  public static final int design_snackbar_background = 2131230905;

  /**
   * The four ic_mtrl_ fields run consecutively from 2131230974 to 2131230977.
   */
  public static final int ic_mtrl_checked_circle = 2131230974;

  public static final int ic_mtrl_chip_checked_black = 2131230975;

  public static final int ic_mtrl_chip_checked_circle = 2131230976;

  public static final int ic_mtrl_chip_close_circle = 2131230977;

  /**
   * The seven material_ic_ fields run consecutively from 2131231022 to 2131231028.
   */
  public static final int material_ic_calendar_black_24dp = 2131231022;

  public static final int material_ic_clear_black_24dp = 2131231023;

  public static final int material_ic_edit_black_24dp = 2131231024;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231025;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231026;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231027;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231028;

  public static final int mtrl_dialog_background = 2131231038;

  /**
   * The span from mtrl_dialog_background (2131231038) to mtrl_ic_error (2131231043) mixes the two
   * styles. This field gets 2131231039 and mtrl_ic_arrow_drop_down gets 2131231040 from the static
   * block, while mtrl_ic_arrow_drop_up keeps its literal 2131231041.
   */
  public static final int mtrl_dropdown_arrow;

  public static final int mtrl_ic_arrow_drop_down;

  public static final int mtrl_ic_arrow_drop_up = 2131231041;

  /**
   * Assigned 2131231042 in the static block, between the literals of mtrl_ic_arrow_drop_up and
   * mtrl_ic_error.
   */
  public static final int mtrl_ic_cancel;

  public static final int mtrl_ic_error = 2131231043;

  public static final int mtrl_popupmenu_background = 2131231044;

  public static final int mtrl_popupmenu_background_dark = 2131231045;

  public static final int mtrl_tabs_default_indicator = 2131231046;

  /**
   * Receives 2131231047 in the static block, right after mtrl_tabs_default_indicator (2131231046)
   * and before notification_action_background (2131231048).
   */
  public static final int navigation_empty_icon;

  /**
   * From here to notify_panel_notification_icon_bg, twelve fields run consecutively from
   * 2131231048 to 2131231059.
   */
  public static final int notification_action_background = 2131231048;

  public static final int notification_bg = 2131231049;

  public static final int notification_bg_low = 2131231050;

  public static final int notification_bg_low_normal = 2131231051;

  public static final int notification_bg_low_pressed = 2131231052;

  public static final int notification_bg_normal = 2131231053;

  public static final int notification_bg_normal_pressed = 2131231054;

  public static final int notification_icon_background = 2131231055;

  public static final int notification_template_icon_bg = 2131231056;

  public static final int notification_template_icon_low_bg = 2131231057;

  public static final int notification_tile_bg = 2131231058;

  public static final int notify_panel_notification_icon_bg = 2131231059;

  public static final int test_custom_background = 2131231078;

  /**
   * tooltip_frame_dark and tooltip_frame_light hold the adjacent values 2131231080 and 2131231081.
   */
  public static final int tooltip_frame_dark = 2131231080;

  public static final int tooltip_frame_light = 2131231081;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // This block runs once, when the class is first initialized. Reading a literal-initialized
    // field such as design_fab_background does not trigger it, because that value was inlined.
    // Reading design_password_eye does trigger it. None of the six assignments reads another
    // field, so their order here has no effect.
    design_bottom_navigation_item_background = 2131230900;
    design_password_eye = 2131230904;
    mtrl_dropdown_arrow = 2131231039;
    mtrl_ic_arrow_drop_down = 2131231040;
    mtrl_ic_cancel = 2131231042;
    navigation_empty_icon = 2131231047;
  }
}
