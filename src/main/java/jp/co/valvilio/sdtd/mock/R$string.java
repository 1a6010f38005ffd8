/*
 * Integer identifiers for string resources, such as the dialog title, free-text button and restart
 * notice used by the settings dialog; the private constructor blocks instances.
 */
package jp.co.valvilio.sdtd.mock;

public final class R$string {
  public static final int mock_enabled = 2132083259;
  public static final int mock_freetext = 2132083260;
  public static final int mock_reconfigurationrequired = 2132083261;
  public static final int mock_title = 2132083262;
  public static final int mock_validate_number = 2132083263;
  public static final int mock_validate_range = 2132083264;

  private R$string() {
  }
}
