/*
 * RxJava Action that defers one call on an ImpressionStorageClient with a captured
 * CampaignImpressionList until run, picking between two static client methods by kind.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.ImpressionStorageClient;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;

public final class ImpressionCleanupAction implements io.reactivex.functions.Action {
    public final ImpressionStorageClient client;
    public final CampaignImpressionList impressions;
    public final int kind;

    public ImpressionCleanupAction(ImpressionStorageClient client, CampaignImpressionList impressions, int kind) {
        this.kind = kind;
        this.client = client;
        this.impressions = impressions;
    }

    @Override
    public final void run() {
        // Kind 0 calls f; any other kind calls e, both with the client first and the list second.
        switch (kind) {
            case 0:
                ImpressionStorageClient.f(client, impressions);
                return;
            default:
                ImpressionStorageClient.e(client, impressions);
                return;
        }
    }
}
