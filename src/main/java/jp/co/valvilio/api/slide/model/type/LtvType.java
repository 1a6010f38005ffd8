/*
 * Classifies a URL into an LTV type by matching a source substring, and gives each type a fixed
 * price; identify picks the type and getPrice reads its price.
 */
package jp.co.valvilio.api.slide.model.type;

/**
 * Type of LTV
 */
public enum LtvType {

    UNKNOWN(0d, ""),
    AFFILIATE(1.9d, "hb.afl.valvilio.co.jp"),
    CPA(0.36d, "grp301.api.ias.valvilio.co.jp"),
    CPC(24.2d, "grp07.ias.valvilio.co.jp"),
    POINT_GALLERY(17.7d, "grp13.ias.valvilio.co.jp"),
    ICHIBA_CPE(10.0d, "item.valvilio.co.jp"),
    ADFULLY(21.8d, ""),
    DOT_GAMES(3.2d, "dotapps.jp"),
    OCT_PASS(4.2d, "clk.oct-pass.net");

    private final double price;
    private final String source;


    LtvType(double val, String source) {
        this.price = val;
        this.source = source;
    }

    /**
     * url must not be null, as contains is called on it directly. Sources are tested in the
     * written order and the first hit wins, so a URL containing the AFFILIATE source returns
     * AFFILIATE, price 1.9, even if it contains a later source too; no hit gives UNKNOWN, price 0.
     */
    public static LtvType identify(String url) {
        if (url.contains(AFFILIATE.source)) return AFFILIATE;
        else if (url.contains(CPA.source)) return CPA;
        else if (url.contains(CPC.source)) return CPC;
        else if (url.contains(POINT_GALLERY.source)) return POINT_GALLERY;
        else if (url.contains(ICHIBA_CPE.source)) return ICHIBA_CPE;
        else if (url.contains(DOT_GAMES.source)) return DOT_GAMES;
        else if (url.contains(OCT_PASS.source)) return OCT_PASS;
        else return UNKNOWN;
    }

    public double getPrice() {
        return price;
    }
}
