/*
 * Int identifiers of the link-share string resources: the conditions and retry buttons and the
 * network error title, message and code.
 */
package jp.co.valvilio.slide.feature.linkshare;

public final class R$string {
   public static final int linkshare_item_conditions_button = 2132083025;
   public static final int linkshare_network_error_code = 2132083026;
   public static final int linkshare_network_error_message = 2132083027;
   public static final int linkshare_network_error_title = 2132083028;
   public static final int linkshare_retry_button = 2132083029;

   private R$string() {
   }
}
