/*
 * Wraps one in-app messaging campaign so it can serve as an RxJava Consumer or Function. Each call
 * passes the campaign and the incoming Boolean to a static method of InAppMessageStreamManager.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

// ThickContent bridge for Consumer.accept (void) and Function.apply (value-returning)
public final class ThickContentHandler implements Consumer, Function {
    public final int kind;

    public final CampaignProto.ThickContent content;

    public ThickContentHandler(CampaignProto.ThickContent content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    /**
     * accept ignores kind and always calls G.
     */
    @Override
    public void accept(Object obj) {
        CampaignProto.ThickContent thickContent = this.content;
        InAppMessageStreamManager.G(thickContent, (Boolean) obj);
    }

    @Override
    public Object apply(Object obj) {
        // apply calls o only for kind 1, while kind 0 and every other kind call C. The input must
        // be a Boolean or the cast fails.
        switch (this.kind) {
            case 1:
                CampaignProto.ThickContent thickContent = this.content;
                return InAppMessageStreamManager.o(thickContent, (Boolean) obj);
            default:
                CampaignProto.ThickContent thickContent2 = this.content;
                return InAppMessageStreamManager.C(thickContent2, (Boolean) obj);
        }
    }
}
