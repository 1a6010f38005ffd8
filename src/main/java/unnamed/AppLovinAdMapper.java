/*
 * Function that applies one of thirteen static methods on the ad's own type to the held ad and the
 * input, chosen by kind. Kind 10 casts the input to a JSONArray. Every other kind casts it to h5.
 * Passing the other input type for a kind throws ClassCastException when apply runs.
 */
package unnamed;

import androidx.arch.core.util.Function;

import org.json.JSONArray;

public final class AppLovinAdMapper implements Function {
    // selects which mapping apply() performs
    public final int kind;
    public final com.applovin.impl.sdk.ad.b ad;

    public AppLovinAdMapper(com.applovin.impl.sdk.ad.b ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                return com.applovin.impl.sdk.ad.b.L(this.ad, (com.applovin.impl.h5) input);
            case 1:
                return com.applovin.impl.sdk.ad.b.y(this.ad, (com.applovin.impl.h5) input);
            case 2:
                return com.applovin.impl.sdk.ad.b.c(this.ad, (com.applovin.impl.h5) input);
            case 3:
                return com.applovin.impl.sdk.ad.b.M(this.ad, (com.applovin.impl.h5) input);
            case 4:
                return com.applovin.impl.sdk.ad.b.w(this.ad, (com.applovin.impl.h5) input);
            case 5:
                return com.applovin.impl.sdk.ad.b.G(this.ad, (com.applovin.impl.h5) input);
            case 6:
                return com.applovin.impl.sdk.ad.b.K(this.ad, (com.applovin.impl.h5) input);
            case 7:
                return com.applovin.impl.sdk.ad.b.H(this.ad, (com.applovin.impl.h5) input);
            case 8:
                return com.applovin.impl.sdk.ad.b.F(this.ad, (com.applovin.impl.h5) input);
            case 9:
                return com.applovin.impl.sdk.ad.b.E(this.ad, (com.applovin.impl.h5) input);
            // The only branch whose input is not an h5, so callers using kind 10 must pass a
            // JSONArray.
            case 10:
                return com.applovin.impl.sdk.ad.b.B(this.ad, (JSONArray) input);
            case 11:
                return com.applovin.impl.sdk.ad.b.A(this.ad, (com.applovin.impl.h5) input);
            // Kind 12 and any unexpected value, including negatives, land here and call C.
            default:
                return com.applovin.impl.sdk.ad.b.C(this.ad, (com.applovin.impl.h5) input);
        }
    }
}
