/*
 * Click action for one shorts item: it wraps the captured content in the matching click-data type,
 * or takes a video's id, and hands the result to the callback. Kind must match the content's
 * subtype, because each branch casts the content to one type.
 */
package unnamed;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsContentClickData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShortsClickInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final ShortsContent content;

    public ShortsClickInvoker(Function1 function1, ShortsContent shortsContent, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.content = shortsContent;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 1 and 2 cover coupon, point and Rpp ads, and any other kind is read as a video;
        // content of a different type fails with ClassCastException.
        switch (this.kind) {
            case 0: {
                ShortsContent.CouponAd couponAd = (ShortsContent.CouponAd) this.content;
                ShortsContentClickData.CouponAd clickData = new ShortsContentClickData.CouponAd(couponAd);
                this.callback.invoke(clickData);
                return Unit.INSTANCE;
            }

            case 1: {
                ShortsContent.PointAd pointAd = (ShortsContent.PointAd) this.content;
                ShortsContentClickData.PointAd clickData = new ShortsContentClickData.PointAd(pointAd);
                this.callback.invoke(clickData);
                return Unit.INSTANCE;
            }

            case 2: {
                ShortsContent.RppAd rppAd = (ShortsContent.RppAd) this.content;
                ShortsContentClickData.RppAd clickData = new ShortsContentClickData.RppAd(rppAd);
                this.callback.invoke(clickData);
                return Unit.INSTANCE;
            }

            default: {
                // A video passes only its id string rather than a click-data object, so the same
                // callback receives values of different types depending on kind.
                String id = ((ShortsContent.Video) this.content).getId();
                this.callback.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
