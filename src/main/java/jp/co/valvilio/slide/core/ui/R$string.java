/*
 * Holds one string resource ID as a named constant; no instance can be made.
 */
package jp.co.valvilio.slide.core.ui;

public final class R$string {
    public static final int no_available_browser = 2132083336;
    
    private R$string() {
        super();
    }
}
