/*
 * RxJava mapping function that turns a campaign's ThickContent into a result through one of two
 * static InAppMessageStreamManager helpers, each also given the stored manager and string. Mode 0
 * uses d and any other mode uses p. The input must be a ThickContent, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Function;

public final class InAppContentMapper implements Function {
    public final InAppMessageStreamManager manager;
    public final int mode;
    public final String campaignId;

    public InAppContentMapper(InAppMessageStreamManager inAppMessageStreamManager, String str, int i) {
        this.mode = i;
        this.manager = inAppMessageStreamManager;
        this.campaignId = str;
    }

    @Override
    public final Object apply(Object obj) {
        int mode = this.mode;
        String str = this.campaignId;
        CampaignProto.ThickContent thickContent = (CampaignProto.ThickContent) obj;
        switch (mode) {
            case 0:
                return InAppMessageStreamManager.d(this.manager, str, thickContent);
            default:
                return InAppMessageStreamManager.p(this.manager, str, thickContent);
        }
    }
}
