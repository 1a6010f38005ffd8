/*
 * Holds the int resource IDs of six fonts as named constants, so code can look each font up by
 * name; the class carries only constants, and its private constructor keeps it from being
 * instantiated.
 */
package jp.co.valvilio.slide.core.ui;

public final class R$font {
    public static final int mplus_1p_bold = 2131296256;
    public static final int mplus_1p_medium = 2131296257;
    public static final int mplus_1p_regular = 2131296258;
    public static final int rakuten_rounded_bold = 2131296259;
    public static final int rakuten_rounded_regular = 2131296260;
    public static final int rakuten_rounded_semi_bold = 2131296261;
    
    private R$font() {
        super();
    }
}
