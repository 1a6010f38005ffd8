/*
 * Pairs each ad source with a fixed price and a host string, so that a redirect URL can be
 * classified and its price looked up. identify tests the URL against the host strings in a fixed
 * order, and getPrice returns the matched constant's value.
 */
package jp.co.valvilio.api.sps.slide.ads.model.type;

/**
 * Contains LTV of certain ad type
 */

public enum LtvType {
    UNKNOWN(0.0, ""),
    /** affiliate shopping */
    AFFILIATE(1.9, "host-a.example"),
    /** CPA */
    CPA(0.36, "host-b.example"),
    /** Cost Per Click */
    CPC(24.2, "host-c.example"),
    /** point gallery */
    POINT_GALLERY(17.7, "host-d.example"),
    /** ichiba CPE */
    ICHIBA_CPE(10.0, "host-e.example"),
    /** adfully */
    ADFULLY(21.8, ""),
    /** dot games */
    DOT_GAMES(3.2, "host-f.example"),
    /** OCT PASS */
    OCT_PASS(4.2, "host-g.example");

    private final double price;
    private final String source;

    LtvType(double price, String source) {
        this.price = price;
        this.source = source;
    }

    /* Identify the ad type from redirect URL */
    public static LtvType identify(String redirectUrl) {
        // Checks run top to bottom and the first substring match wins, so a URL containing several
        // host strings gets the earliest one. A null URL throws NullPointerException.
        if (redirectUrl.contains(LtvType.AFFILIATE.source)) { return LtvType.AFFILIATE; }
        if (redirectUrl.contains(LtvType.CPA.source)) { return LtvType.CPA; }
        if (redirectUrl.contains(LtvType.CPC.source)) { return LtvType.CPC; }
        if (redirectUrl.contains(LtvType.POINT_GALLERY.source)) { return LtvType.POINT_GALLERY; }
        if (redirectUrl.contains(LtvType.ICHIBA_CPE.source)) { return LtvType.ICHIBA_CPE; }
        if (redirectUrl.contains(LtvType.DOT_GAMES.source)) { return LtvType.DOT_GAMES; }
        if (redirectUrl.contains(LtvType.OCT_PASS.source)) { return LtvType.OCT_PASS; }

        // A URL matching none of the checked hosts maps to UNKNOWN, whose price is 0.0.
        return LtvType.UNKNOWN;
    }

    public double getPrice() {
        return price;
    }
}
