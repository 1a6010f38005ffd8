package jp.co.valvilio.reward.rewardsdk.ui.ads.api.v2;

/**
 * This enum defines Rakuten AD's size.
 */
public enum RAdSize {
    /**
     * size:320x50.
     */
    BANNER(320, 50, "banner"),
    /**
     * size:320x100.
     */
    LARGEBANNER(320, 100, "largebanner"),
    /**
     * size:300x250.
     */
    RECTANGLE(300, 250, "rectangle"),
    /**
     * size:300x400.
     */
    FULLSCREEN(300, 400, "fullscreen");

    /**
     * Width and height are in dp, and the views convert them to pixels. For example, RECTANGLE is
     * 300x250 dp.
     */
    public int width;
    public int height;
    public String apiName;

    RAdSize(final int w, final int h, final String name) {
        width = w;
        height = h;
        apiName = name;
    }

    /**
     * convert string to RAdSize.
     *
     * @param s string
     * @return RAdSize, BANNER if the string is not recognized
     */
    public static RAdSize fromValue(final String s) {
        // Matching is exact and case-sensitive on the upper-case constant names, not on apiName.
        // Null or any other string, such as "banner" or "Rectangle", yields BANNER.
        RAdSize result = BANNER;
        if (s != null) {
            if (s.equals("LARGEBANNER")) {
                result = LARGEBANNER;
            } else if (s.equals("RECTANGLE")) {
                result = RECTANGLE;
            } else if (s.equals("FULLCRESSN") || s.equals("FULLSCREEN")) {
                result = FULLSCREEN;
            }
        }
        return result;
    }

    /**
     * get size's Height.
     *
     * @return Height
     */
    public int getH() {
        return height;
    }

    /**
     * get size's width.
     *
     * @return Width
     */
    public int getW() {
        return width;
    }

    /**
     * convert size to API request format.
     *
     * @return enum's name defined in the API.
     */
    public String toAPI() {
        return apiName;
    }
}
