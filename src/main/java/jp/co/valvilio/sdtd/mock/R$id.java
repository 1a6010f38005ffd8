/*
 * Integer identifiers for views; the dialog finds its list and enable checkbox through the list
 * and enable values, and the private constructor blocks instances.
 */
package jp.co.valvilio.sdtd.mock;

public final class R$id {
  public static final int clear = 2131427610;
  public static final int clear_separator = 2131427611;
  public static final int enable = 2131427717;
  public static final int list = 2131427925;
  public static final int subtitle = 2131428614;
  public static final int text_container = 2131428661;
  public static final int title = 2131428705;

  private R$id() {
  }
}
