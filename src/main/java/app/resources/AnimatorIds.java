/*
 * Holds animator resource identifiers as public static final int fields. There are no methods, and
 * callers just read a field by name. Eleven fields get their value in the declaration. The other
 * four are blank finals that the static block assigns when the class is initialized.
 */
package app.resources;

public final class AnimatorIds {
  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int design_fab_hide_motion_spec;

  public static final int design_fab_show_motion_spec;

  public static final int mtrl_btn_state_list_anim = 2130837510;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837511;

  public static final int mtrl_card_state_list_anim = 2130837512;

  public static final int mtrl_chip_state_list_anim = 2130837513;

  public static final int mtrl_extended_fab_change_size_motion_spec = 2130837514;

  public static final int mtrl_extended_fab_hide_motion_spec = 2130837515;

  public static final int mtrl_extended_fab_show_motion_spec = 2130837516;

  public static final int mtrl_extended_fab_state_list_animator = 2130837517;

  public static final int mtrl_fab_hide_motion_spec = 2130837518;

  public static final int mtrl_fab_show_motion_spec = 2130837519;

  public static final int mtrl_fab_transformation_sheet_collapse_spec;

  public static final int mtrl_fab_transformation_sheet_expand_spec;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // 2130837505 falls between design_appbar_state_list_animator (2130837504) and
    // mtrl_btn_state_list_anim (2130837510), so values still rise in declaration order.
    design_fab_hide_motion_spec = 2130837505;
    design_fab_show_motion_spec = 2130837506;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837520;
    mtrl_fab_transformation_sheet_expand_spec = 2130837521;
  }
}
