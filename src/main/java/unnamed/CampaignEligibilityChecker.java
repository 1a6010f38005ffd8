/*
 * One object plays three RxJava roles for the in-app message stream manager: a consumer of fetched
 * campaign responses, a mapper, and a filter over campaign content. Each method casts its argument
 * and passes it, with the manager, to a static method of the manager class, and kind picks the
 * method where a role has two.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class CampaignEligibilityChecker implements Predicate, Function, Consumer {
    public final int kind;
    public final InAppMessageStreamManager manager;

    public CampaignEligibilityChecker(InAppMessageStreamManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void accept(Object fetchEligibleCampaignsResponse) {
        // Kind 0 passes the response to B; any other kind passes it to v.
        switch (kind) {
            case 0: {
                InAppMessageStreamManager.B(manager, (FetchEligibleCampaignsResponse)fetchEligibleCampaignsResponse);
                return;
            }
            default: {
                InAppMessageStreamManager.v(manager, (FetchEligibleCampaignsResponse)fetchEligibleCampaignsResponse);
            }
        }
    }

    @Override
    public Object apply(Object object) {
        // Kind 1 treats the input as a String for e, and every other kind casts it to ThickContent
        // for c, so an input that does not match the kind fails the cast with ClassCastException.
        switch (kind) {
            case 1: {
                return InAppMessageStreamManager.e(manager, (String)object);
            }
            default: {
                return InAppMessageStreamManager.c(manager, (CampaignProto.ThickContent)object);
            }
        }
    }

    @Override
    public boolean test(Object object) {
        // The filter ignores kind: it always casts to ThickContent and returns the result of r.
        return InAppMessageStreamManager.r(manager, (CampaignProto.ThickContent)object);
    }
}
