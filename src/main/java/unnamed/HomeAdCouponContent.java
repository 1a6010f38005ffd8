/*
 * Captures the arguments of one HomeAdCoupon call so that Compose can run it again through invoke
 * with a fresh Composer. invoke draws with the stored modifier, coupon, title and both flags, then
 * returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.common.ads.model.SlideAdCouponModel;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeAdCouponContent implements Function2 {
    public final Modifier modifier;
    public final SlideAdCouponModel coupon;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final int changedBits;

    public HomeAdCouponContent(Modifier modifier2, SlideAdCouponModel slideAdCouponModel, String str, boolean z, boolean z2, int i) {
        this.modifier = modifier2;
        this.coupon = slideAdCouponModel;
        this.title = str;
        this.enabled = z;
        this.visible = z2;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 before passing the mask through updateChangedFlags, so a stored value of 6
        // goes in as 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier modifier2 = this.modifier;
        SlideAdCouponModel slideAdCouponModel = this.coupon;
        String str = this.title;
        boolean z = this.enabled;
        HomeAdScreenKt.HomeAdCoupon(modifier2, slideAdCouponModel, str, z, this.visible, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
