/*
 * Holds the int resource IDs of drawables as named constants; the private constructor blocks
 * instances.
 */
package jp.co.valvilio.slide.core.ui;

public final class R$drawable {
    public static final int ic_back_arrow_chevron = 2131231163;
    public static final int ic_back_arrow_red = 2131231168;
    public static final int ic_close_webview = 2131231199;
    public static final int ic_points = 2131231284;
    
    private R$drawable() {
        super();
    }
}
