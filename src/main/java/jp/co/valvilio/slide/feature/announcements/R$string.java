/*
 * Resource id constants for the announcement strings; the class cannot be instantiated.
 */
package jp.co.valvilio.slide.feature.announcements;

public final class R$string {
  public static final int menu_announcement_read_all = 2132083255;

  public static final int title_announcement = 2132083628;

  private R$string() {
  }
}
