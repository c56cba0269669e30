package app.resources;

public final class StringIds {
  /**
   * This is the only field here; its value 2131755008 is set when StringIds initializes.
   */
  public static final int mtrl_badge_content_description;

  // Assigned at class initialization, so this is not a compile-time constant.
  static {
    mtrl_badge_content_description = 2131755008;
  }
}
