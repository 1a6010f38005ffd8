/*
 * Integer identifiers for layouts, such as the fragment view and the list header inflated by the
 * settings dialog; no instances.
 */
package jp.co.valvilio.sdtd.mock;

public final class R$layout {
  public static final int mock_fragment = 2131624160;
  public static final int mock_list_category_tile = 2131624161;
  public static final int mock_list_definition_tile = 2131624162;
  public static final int mock_list_header = 2131624163;

  private R$layout() {
  }
}
