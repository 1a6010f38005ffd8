/*
 * Int identifiers of two colour resources in the link-share package.
 */
package jp.co.valvilio.slide.feature.linkshare;

public final class R$color {
   public static final int text_clor_grey = 2131100678;
   public static final int text_color = 2131100679;

   private R$color() {
   }
}
