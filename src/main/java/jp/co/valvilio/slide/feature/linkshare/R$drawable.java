/*
 * Int identifiers of two drawable resources in the link-share package.
 */
package jp.co.valvilio.slide.feature.linkshare;

public final class R$drawable {
   public static final int ic_network_error_grey = 2131231270;
   public static final int ic_reload = 2131231291;

   private R$drawable() {
   }
}
