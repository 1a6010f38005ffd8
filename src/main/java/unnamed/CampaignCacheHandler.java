/*
 * Serves the campaign cache client as both an RxJava consumer and filter. accept routes a fetched
 * response (kind 0) or an error (any other kind) to a static method of the client, and test
 * delegates to c whatever the kind.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.CampaignCacheClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class CampaignCacheHandler implements Consumer, Predicate {
    public final int kind;
    public final CampaignCacheClient client;

    public CampaignCacheHandler(CampaignCacheClient campaignCacheClient, int kind) {
        this.kind = kind;
        this.client = campaignCacheClient;
    }

    @Override
    public void accept(Object object) {
        // Kind decides the cast, so a mismatch such as a Throwable with kind 0 throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                CampaignCacheClient.b(this.client, (FetchEligibleCampaignsResponse) object);
                return;
            default:
                CampaignCacheClient.d(this.client, (Throwable) object);
                return;
        }
    }

    @Override
    public boolean test(Object object) {
        return CampaignCacheClient.c(this.client, (FetchEligibleCampaignsResponse) object);
    }
}
