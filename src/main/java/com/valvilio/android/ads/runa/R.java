package com.valvilio.android.ads.runa;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int indicator_dot_default = 0x7f0600c7;
        public static final int indicator_dot_selected = 0x7f0600c8;
        public static final int transparent = 0x7f060411;
    }

    public static final class drawable {
        private drawable() {}

        public static final int close_ad = 0x7f080108;
        public static final int runa_ad_indicator_default_dot = 0x7f080431;
        public static final int runa_ad_indicator_selected_dot = 0x7f080432;
        public static final int runa_ad_indicator_selector = 0x7f080433;
    }

    public static final class dimen {
        private dimen() {}

        public static final int runa_indicator_default_height = 0x7f0703bd;
        public static final int runa_indicator_dot_size = 0x7f0703be;
        public static final int runa_indicator_margin_top = 0x7f0703bf;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] CarouselAdView_Layout =
            {
                    0x7f040031,
                    0x7f040038,
                    0x7f040039,
                    0x7f0402be,
                    0x7f0402c3,
                    0x7f040418,
                    0x7f040419,
                    0x7f04041a,
                    0x7f040423,
                    0x7f040424,
                    0x7f04043d
            };
        public static final int CarouselAdView_Layout_adSpotIds = 0;
        public static final int CarouselAdView_Layout_adsOverhangWidth = 1;
        public static final int CarouselAdView_Layout_adsSeparatorWidth = 2;
        public static final int CarouselAdView_Layout_indicatorBackground = 3;
        public static final int CarouselAdView_Layout_indicatorEnabled = 4;
        public static final int CarouselAdView_Layout_nestedAdsCustomHeight = 5;
        public static final int CarouselAdView_Layout_nestedAdsCustomWidth = 6;
        public static final int CarouselAdView_Layout_nestedAdsSize = 7;
        public static final int CarouselAdView_Layout_offsetEnd = 8;
        public static final int CarouselAdView_Layout_offsetStart = 9;
        public static final int CarouselAdView_Layout_pagerSnapEnabled = 10;
        public static final int[] AdView_Layout =
            {
                    0x7f04002f,
                    0x7f040030,
                    0x7f040032
            };
        public static final int AdView_Layout_adSpotCode = 0;
        public static final int AdView_Layout_adSpotId = 1;
        public static final int AdView_Layout_adSpotSize = 2;
        public static final int[] RunaAdViewGroup_Layout = new int[0];
    }

    public static final class id {
        private id() {}


        public static final int AspectFit = 0x7f0b0001;
        public static final int Custom = 0x7f0b0005;
        public static final int Default = 0x7f0b0006;
        public static final int UnsafeCustom = 0x7f0b0013;
        public static final int fill_parent = 0x7f0b01cd;
        public static final int match_parent = 0x7f0b0276;
        public static final int wrap_content = 0x7f0b05b3;
    }

    public static final class attr {
        private attr() {}


        public static final int adSpotCode = 0x7f04002f;
        public static final int adSpotId = 0x7f040030;
        public static final int adSpotSize = 0x7f040032;
        public static final int adsOverhangWidth = 0x7f040038;
        public static final int adsSeparatorWidth = 0x7f040039;
        public static final int indicatorBackground = 0x7f0402be;
        public static final int indicatorEnabled = 0x7f0402c3;
        public static final int nestedAdsCustomHeight = 0x7f040418;
        public static final int nestedAdsCustomWidth = 0x7f040419;
        public static final int nestedAdsSize = 0x7f04041a;
        public static final int offsetEnd = 0x7f040423;
        public static final int offsetStart = 0x7f040424;
        public static final int pagerSnapEnabled = 0x7f04043d;
        public static final int adSpotIds = 0x7f040031;
    }
}
